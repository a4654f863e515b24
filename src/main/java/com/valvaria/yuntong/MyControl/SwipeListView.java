package com.valvaria.yuntong.MyControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.valvaria.yuntong.R;

/**
 * A ListView whose rows slide left to show their back view. A row holds its back view
 * (R.id.yt_swipe_back, the buttons) under its front view (R.id.yt_swipe_front); dragging the
 * front view left past half the open distance opens the row, which then keeps offsetLeft pixels
 * of the front view on screen. One row is open at a time. Events go to the SwipeListViewListener.
 */
public class SwipeListView extends ListView {
	private SwipeListViewListener swipeListViewListener;
	// 打开后前视图仍留在屏幕上的宽度
	private float offsetLeft = 0;
	private final int touchSlop;

	private float downX, downY;
	private int downPosition = INVALID_POSITION;
	private View downFront;
	private boolean swiping = false;
	private int openedPosition = INVALID_POSITION;

	private final OnClickListener frontClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = getPositionForView(v);
			if (position != INVALID_POSITION && getAdapter() != null) {
				performItemClick(v, position, getAdapter().getItemId(position));
			}
		}
	};

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setSwipeListViewListener(SwipeListViewListener swipeListViewListener) {
		this.swipeListViewListener = swipeListViewListener;
	}

	public void setOffsetLeft(float offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	/**
	 * Slides every open row back.
	 */
	public void closeOpenedItems() {
		for (int i = 0; i < getChildCount(); i++) {
			View front = getChildAt(i).findViewById(R.id.yt_swipe_front);
			if (front != null && front.getTranslationX() != 0) {
				front.setTranslationX(0);
			}
		}
		if (openedPosition != INVALID_POSITION) {
			int position = openedPosition;
			openedPosition = INVALID_POSITION;
			if (swipeListViewListener != null) {
				swipeListViewListener.onClosed(position, true);
			}
		}
	}

	@Override
	public void setAdapter(android.widget.ListAdapter adapter) {
		openedPosition = INVALID_POSITION;
		super.setAdapter(adapter);
	}

	/**
	 * A tap on a row's front view: closes an open row, else goes to the listener's
	 * onClickFrontView, or to the OnItemClickListener when no listener is set.
	 */
	@Override
	public boolean performItemClick(View view, int position, long id) {
		if (openedPosition != INVALID_POSITION) {
			closeOpenedItems();
			return true;
		}
		if (swipeListViewListener != null) {
			swipeListViewListener.onClickFrontView(position);
			return true;
		}
		return super.performItemClick(view, position, id);
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		// Recycled rows take the state of the position they now show.
		int first = getFirstVisiblePosition();
		for (int i = 0; i < getChildCount(); i++) {
			View front = getChildAt(i).findViewById(R.id.yt_swipe_front);
			if (front == null || (swiping && front == downFront)) {
				continue;
			}
			front.setOnClickListener(frontClick);
			float target = (first + i == openedPosition) ? -openDistance(front) : 0;
			front.setTranslationX(target);
		}
	}

	private float openDistance(View front) {
		float distance = front.getWidth() - offsetLeft;
		return distance > 0 ? distance : front.getWidth();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			downPosition = pointToPosition((int) downX, (int) downY);
			downFront = null;
			if (downPosition != INVALID_POSITION) {
				View row = getChildAt(downPosition - getFirstVisiblePosition());
				if (row != null) {
					downFront = row.findViewById(R.id.yt_swipe_front);
				}
			}
			// 触摸其它行时关闭已打开的行
			if (openedPosition != INVALID_POSITION && downPosition != openedPosition) {
				closeOpenedItems();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (startSwipe(ev)) {
				return true;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!swiping && ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
			// the list stops tracking a tap or a scroll
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		if (!swiping) {
			return super.onTouchEvent(ev);
		}
		float distance = openDistance(downFront);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			float base = (downPosition == openedPosition) ? -distance : 0;
			float x = Math.max(-distance, Math.min(0, base + ev.getX() - downX));
			downFront.setTranslationX(x);
			if (swipeListViewListener != null) {
				swipeListViewListener.onMove(downPosition, x);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			swiping = false;
			boolean open = downFront.getTranslationX() < -distance / 2;
			downFront.setTranslationX(open ? -distance : 0);
			if (open) {
				openedPosition = downPosition;
				if (swipeListViewListener != null) {
					swipeListViewListener.onOpened(downPosition, false);
				}
			} else if (openedPosition == downPosition) {
				openedPosition = INVALID_POSITION;
				if (swipeListViewListener != null) {
					swipeListViewListener.onClosed(downPosition, true);
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

	// 横向移动超过阈值时开始滑动
	private boolean startSwipe(MotionEvent ev) {
		if (swiping || downFront == null) {
			return swiping;
		}
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
			return false;
		}
		swiping = true;
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (swipeListViewListener != null) {
			if (downPosition == openedPosition) {
				swipeListViewListener.onStartClose(downPosition, false);
			} else {
				swipeListViewListener.onStartOpen(downPosition, 0, false);
			}
		}
		return true;
	}
}
