/*
 * Declares callbacks for a swipable list: opening and closing of swipes, clicks on front and back
 * views, dismissals, movement, choice changes and reaching the list's ends. onChangeSwipeMode
 * returns an int mode for a position.
 */
package com.valvaria.yuntong.MyControl;

public interface SwipeListViewListener
{

	void onOpened(int position, boolean toRight);

	void onClosed(int position, boolean fromRight);

	int onChangeSwipeMode(int position);

	void onClickFrontView(int position);

	void onClickBackView(int position);

	void onDismiss(int[] reverseSortedPositions);

	void onMove(int position, float x);

	void onStartOpen(int position, int action, boolean right);

	void onStartClose(int position, boolean right);

	void onChoiceChanged(int position, boolean selected);

	void onChoiceStarted();

	void onChoiceEnded();

	void onFirstListItem();

	void onListChanged();

	void onLastListItem();

}
