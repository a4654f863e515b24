/*
 * Paged list of another user's routes, fetched five at a time through a RouteListPresent built on
 * a RouteListModel. The user id comes from the "query_more_route" intent extra. initListener
 * builds the adapter, empty view and pull-to-refresh, and initData starts the first refresh. Every
 * fetch, whether first load, pull-down, empty-view tap or load-more, goes through queryRouteList,
 * which moves the page counter before calling the presenter. Results come back through
 * sucRouteList or Fail, which either settle the adapter's load-more state or roll the counter
 * back.
 */
package com.quavifen.yjzhiyun.view.evaluate;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.TruckRouteAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.AttentionRoute;
import com.quavifen.yjzhiyun.mvp.query_route.RouteListContract;
import com.quavifen.yjzhiyun.mvp.query_route.RouteListModel;
import com.quavifen.yjzhiyun.mvp.query_route.RouteListPresent;

import java.util.ArrayList;

public class RouteListActivityZY extends ZYBaseRActivity<RouteListContract.RouteListPresent> implements RouteListContract.RouteListView {


    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @BindView(R.id.rv_supply_list)
    RecyclerView rvSupplyList;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;


    private TruckRouteAdapter routeAdapter;
    private ArrayList<AttentionRoute.ListBean> routeList;
    /**
     * Page numbers are decimal strings that are parsed for arithmetic. lastPage holds the page in
     * force before the latest refresh so that Fail can restore it.
     */
    private String currentPage = "1";
    private String lastPage = "1";
    private View emptyView;
    private String userID;

    @Override
    protected RouteListContract.RouteListPresent onLoadPresenter() {
        return new RouteListPresent(new RouteListModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_route_list;
    }

    @Override
    protected void initData() {
        userID = getIntent().getStringExtra("query_more_route");
        tvTitle.setText("他的路线");

        queryRouteList(true);
    }


    /**
     * A refresh saves the current page, restarts at "1" and turns load-more off so a scroll cannot
     * fetch another page while page 1 is loading. Load-more advances the page first, so "2"
     * becomes "3". routeAdapter must already have been created by initAdapter.
     */
    private void queryRouteList(boolean isRefresh) {
        if (isRefresh) {
            lastPage = currentPage;
            currentPage = "1";
            routeAdapter.setEnableLoadMore(false);
        } else {
            currentPage = String.valueOf(Integer.valueOf(currentPage) + 1);
        }

        getPresenter().findMineRouteList(userID, currentPage, "5", isRefresh);
    }

    @Override
    protected void initListener() {
        rvSupplyList.setLayoutManager(new LinearLayoutManager(this));
        // The list's parent is passed only to get layout params, and the view is not attached
        // here. It is shown when a page returns no rows, and tapping it refreshes.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rvSupplyList.getParent(), false);
        SupportMultipleScreensUtil.scale(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                queryRouteList(true);
            }
        });

        initAdapter();
        initRefreshLayout();

        ivBtnBack.setOnClickListener(this);

    }

    private void initAdapter() {
        routeList = new ArrayList<>();
        routeAdapter = new TruckRouteAdapter(routeList);
        routeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryRouteList(false);
            }
        });
        routeAdapter.openLoadAnimation(4);
        rvSupplyList.setAdapter(routeAdapter);
        routeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initRefreshLayout() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                queryRouteList(true);
            }
        });
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {

            case R.id.iv_btn_back:
                finish();
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void sucRouteList(ArrayList<AttentionRoute.ListBean> listBeans, boolean isRefresh) {
        // A null result counts as zero rows. On refresh the list is replaced even when it is
        // empty; a later page is appended only when it has rows.
        int size = listBeans == null ? 0 : listBeans.size();

        if (isRefresh) {
            routeAdapter.setNewData(listBeans);
        } else {
            if (size > 0) {
                routeAdapter.addData(listBeans);
            }
        }

        // Fewer rows than the page size "5" means the end was reached. For example, 3 rows end
        // loading, while exactly 5 keep the footer ready for another page. loadMoreEnd receives
        // isRefresh, so the end footer is hidden after a short first page.
        if (size < Integer.valueOf("5")) {
            routeAdapter.loadMoreEnd(isRefresh);
            toast("没有更多数据了");
            if (size <= 0) routeAdapter.setEmptyView(emptyView);
        } else {
            routeAdapter.loadMoreComplete();
        }

        routeAdapter.setEnableLoadMore(true);
        refreshlayout.setRefreshing(false);


    }

    @Override
    public void startRefresh(boolean loadMore) {
        refreshlayout.setRefreshing(loadMore);
    }

    @Override
    public void Fail(String message, boolean isRefresh) {
        // A failed refresh restores the page from before it and stops the spinners. A failed page
        // leaves the adapter in its retry state.
        if (isRefresh) {
            // Example: a refresh from page "3" set currentPage to "1", and a failure puts it back
            // to "3". A failed load-more from "3" returns to "2", so the next attempt requests "3"
            // again.
            currentPage = lastPage;
            routeAdapter.setEnableLoadMore(true);
            refreshlayout.setRefreshing(false);
        } else {
            currentPage = String.valueOf(Integer.valueOf(currentPage) - 1);
            routeAdapter.loadMoreFail();
        }
    }
}
