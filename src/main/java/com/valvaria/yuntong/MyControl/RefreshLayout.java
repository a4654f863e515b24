package com.valvaria.yuntong.MyControl;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * SwipeRefreshLayout around a ListView that also loads more: pulling up at the end of the list
 * calls OnLoadListener.onLoad and shows a "loading" footer until setLoading(false).
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

	public interface OnLoadListener {
		void onLoad();
	}

	private final int touchSlop;
	private ListView mListView;
	private TextView mFooterView;
	private OnLoadListener mOnLoadListener;
	private boolean isLoading = false;
	private float mDownY, mLastY;

	public RefreshLayout(Context context) {
		this(context, null);
	}

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mFooterView = new TextView(context);
		mFooterView.setText("正在加载…");
		mFooterView.setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		mFooterView.setPadding(padding, padding, padding, padding);
	}

	public void setOnLoadListener(OnLoadListener loadListener) {
		mOnLoadListener = loadListener;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mListView == null) {
			findListView();
		}
	}

	private void findListView() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof ListView) {
				mListView = (ListView) child;
				mListView.setOnScrollListener(this);
				return;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getRawY();
			mLastY = mDownY;
			break;
		case MotionEvent.ACTION_MOVE:
			mLastY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			mLastY = event.getRawY();
			if (canLoad()) {
				loadData();
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	// 上拉到列表底部且当前未在加载
	private boolean canLoad() {
		return mOnLoadListener != null && !isLoading && !isRefreshing()
				&& (mDownY - mLastY) >= touchSlop && isBottom();
	}

	private boolean isBottom() {
		if (mListView == null || mListView.getAdapter() == null) {
			return false;
		}
		return mListView.getLastVisiblePosition() == mListView.getAdapter().getCount() - 1;
	}

	private void loadData() {
		setLoading(true);
		mOnLoadListener.onLoad();
	}

	public void setLoading(boolean loading) {
		if (mListView == null) {
			findListView();
		}
		if (mListView != null && loading != isLoading) {
			if (loading) {
				mListView.addFooterView(mFooterView, null, false);
			} else {
				mListView.removeFooterView(mFooterView);
			}
		}
		isLoading = loading;
		if (!loading) {
			mDownY = 0;
			mLastY = 0;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (canLoad()) {
			loadData();
		}
	}
}
