package com.quavifen.yjzhiyun.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.quavifen.yjzhiyun.R;

/**
 * The last row of the app's paged lists: "loading…" while the next page comes, a retry prompt
 * when it failed, and "no more data" at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.widget_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.widget_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.widget_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.widget_load_more_end;
    }
}
