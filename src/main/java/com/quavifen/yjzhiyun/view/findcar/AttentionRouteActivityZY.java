/*
 * Shows the user's saved routes as a paged list of 5 rows per page, loaded by truck (request code
 * 4005) or by supply (4006) depending on the role passed in the intent. initData reads the role
 * and starts the first load. Swipe-refresh, a tap on the empty view, a successful delete and a
 * successful return from the add-route screen all reload page 1, while the adapter's load-more
 * callback asks for the page after currentPage. The presenter answers through the suc/Fail
 * callbacks, which replace or append rows, advance currentPage and decide whether more pages
 * remain. The find methods use routeAdapter, so initAdapter must have run before the first load
 * starts.
 */
package com.quavifen.yjzhiyun.view.findcar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.AttentionRouteAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.AttentionRoute;
import com.quavifen.yjzhiyun.mvp.attention_route.AttentionRouteContract;
import com.quavifen.yjzhiyun.mvp.attention_route.AttentionRouteModel;
import com.quavifen.yjzhiyun.mvp.attention_route.AttentionRoutePresent;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.mine.NewAddedRouteActivityZY;
import com.quavifen.yjzhiyun.widget.CustomLoadMoreView;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import java.util.ArrayList;

/**
 * Description: 我的路线
 */
public class AttentionRouteActivityZY extends ZYBaseRActivity<AttentionRouteContract.AttentionRoutePresent> implements AttentionRouteContract.AttentionRouteView {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.tv_more1)
    TextView tvMore1;
    @BindView(R.id.ll_supply_type)
    LinearLayout llSupplyType;
    @BindView(R.id.rv_attention_route)
    RecyclerView rvAttentionRoute;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;

    /**
     * Role selector: 0 means truck routes and any other value means supply routes. It is also
     * forwarded to the detail screen.
     */
    private int findType = 0;
    private AttentionRouteAdapter routeAdapter;
    /**
     * Last page loaded successfully, kept as a decimal string. It is reset to "1" after a refresh
     * and incremented only in the success callbacks.
     */
    private String currentPage = "1";
    private View emptyView;
    private String userID;
    /**
     * Lets onActivityResult recognise the result coming back from the add-route screen.
     */
    private static final int REQ_CODE_ADD_ROUTE = 0x393;
    private ArrayList<AttentionRoute.ListBean> routeList;

    @Override
    protected void initData() {
        // A missing extra gives 0, so the truck list is the default.
        findType = getIntent().getIntExtra("attention_route_role", 0);
        userID = SPUtils.getInstance().getString("user_id");
        if (findType == 0) findAttentionRouteByTruck(true);
        else findAttentionRouteBySupply(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_attention_route;
    }

    /**
     * A refresh always asks for page 1 and disables load-more so the adapter cannot fire a second
     * request while page 1 is loading. Otherwise it asks for currentPage + 1, e.g. "2" becomes
     * "3". currentPage itself is not changed here, so a failed request leaves it as it was. The
     * page size "5" must match the threshold in the success callbacks.
     */
    private void findAttentionRouteBySupply(boolean isRefresh) {
        String page;
        if (isRefresh) {
            page = "1";
            routeAdapter.setEnableLoadMore(false);
        } else
            page = String.valueOf(Integer.valueOf(currentPage) + 1);
        getPresenter().findSupplyByRoute(userID, 4006, page, "5", isRefresh);
    }

    /**
     * Same paging rules as the supply variant, sent with code 4005.
     */
    private void findAttentionRouteByTruck(boolean isRefresh) {
        String page;
        if (isRefresh) {
            page = "1";
            routeAdapter.setEnableLoadMore(false);
        } else
            page = String.valueOf(Integer.valueOf(currentPage) + 1);
        getPresenter().findTruckByRoute(userID, 4005, page, "5", isRefresh);
    }

    @Override
    protected void initListener() {
        tvTitle.setText("我的路线");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("+　新增");

        refreshlayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        rvAttentionRoute.setLayoutManager(new LinearLayoutManager(this));
        rvAttentionRoute.addItemDecoration(new LineItemDecoration(this, 1, 2));
        // Inflated against the list's parent only for layout params and not attached. It is shown
        // only when a refresh returns no rows, and tapping it retries page 1.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rvAttentionRoute.getParent(), false);
        SupportMultipleScreensUtil.scale(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findType == 0) findAttentionRouteByTruck(true);
                else findAttentionRouteBySupply(true);
            }
        });
        initAdapter();
        initRefreshLayout();
        ivBtnBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
    }

    private void initAdapter() {
        routeList = new ArrayList<>();
        routeAdapter = new AttentionRouteAdapter(routeList);
        routeAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Runs when the list is scrolled to its end and requests the next page for the current
        // role.
        routeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (findType == 0) findAttentionRouteByTruck(false);
                else findAttentionRouteBySupply(false);
            }
        });
        routeAdapter.openLoadAnimation(4);
        rvAttentionRoute.setAdapter(routeAdapter);
        routeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete://删除
                        // Deletes by the tapped row's id; on success sucEvent reloads from page 1.
                        getPresenter().deleteAttentionRoute(routeAdapter.getData().get(position).getId(), 4007);
                        break;
                    case R.id.content:
                        Intent intent = new Intent();
                        intent.setClass(AttentionRouteActivityZY.this, FindCarByRouteActivityZY.class);
                        intent.putExtra("attention_route_role", findType);
                        // The cast requires ListBean to be Parcelable, or it throws
                        // ClassCastException.
                        intent.putExtra("attention_route_det", (Parcelable) routeAdapter.getData().get(position));
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void initRefreshLayout() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (findType == 0) findAttentionRouteByTruck(true);
                else findAttentionRouteBySupply(true);
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                Intent intent = new Intent();
                intent.setClass(this, NewAddedRouteActivityZY.class);
                startActivityForResult(intent, REQ_CODE_ADD_ROUTE);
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
    public void sucAttentionRouteSupply(ArrayList<AttentionRoute.ListBean> list, boolean isRefresh) {
        // A null list counts as zero rows.
        int len = list == null ? 0 : list.size();
        if (isRefresh)
            routeAdapter.setNewData(list);//下拉刷新
        else {
            if (len > 0) routeAdapter.addData(list);//加载更多
        }
        // After a refresh the counter is "1". After a load-more it is incremented even if that
        // page came back empty, e.g. currentPage "1" plus 3 returned rows gives "2".
        currentPage = isRefresh ? "1" : String.valueOf(Integer.valueOf(currentPage) + 1);
        // Fewer than 5 rows marks the last page. For example, 5 rows call loadMoreComplete and
        // allow another request, while 4 rows end paging and show the toast. The empty view is
        // installed only when nothing at all arrived.
        if (len < Integer.valueOf("5")) {
            routeAdapter.loadMoreEnd(isRefresh);
            toast("没有更多数据了");
            if (len <= 0) routeAdapter.setEmptyView(emptyView);
        } else routeAdapter.loadMoreComplete();
        // Re-enables the load-more that a refresh disabled before its request.
        routeAdapter.setEnableLoadMore(true);
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void sucAttentionRouteTruck(ArrayList<AttentionRoute.ListBean> list, boolean isRefresh) {
        Log.e("ZYBaseRActivity", (list == null ? 0 : list.size()) + "----返回到页面的数据长度---");
        int len = list == null ? 0 : list.size();
        // Here the counter is updated before the rows are applied, which gives the same end state
        // as the supply callback.
        currentPage = isRefresh ? "1" : String.valueOf(Integer.valueOf(currentPage) + 1);
        if (isRefresh)
            routeAdapter.setNewData(list);//下拉刷新
        else {
            if (len > 0) routeAdapter.addData(list);//加载更多
        }
        if (len < Integer.valueOf("5")) {
            routeAdapter.loadMoreEnd(isRefresh);
            toast("没有更多数据了");
            if (len <= 0) routeAdapter.setEmptyView(emptyView);
        } else routeAdapter.loadMoreComplete();
        routeAdapter.setEnableLoadMore(true);
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void startRefresh(boolean isRefresh) {
        refreshlayout.setRefreshing(isRefresh);
    }

    @Override
    public void Fail(String msg, int code, boolean isRefresh) {
        // A failed refresh re-enables load-more and stops the spinner, and a failed load-more
        // marks the footer as failed. Either code gets the same handling. currentPage is
        // untouched, so a retry requests the same page again.
        if (isRefresh) {
            if (code == 4005) routeAdapter.setEnableLoadMore(true);
            else routeAdapter.setEnableLoadMore(true);
            refreshlayout.setRefreshing(false);
        } else {
            if (code == 4005) routeAdapter.loadMoreFail();
            else routeAdapter.loadMoreFail();
        }
    }

    @Override
    public void sucEvent(String msg) {
        toast(msg);
        // Reloads page 1 after a successful event such as a delete, so the list matches the
        // server.
        if(findType==0) findAttentionRouteByTruck(true);
        else findAttentionRouteBySupply(true);
    }

    @Override
    public void failEvent(String msg) {
        toast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add-route screen reports RESULT_OK with this request code.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE_ADD_ROUTE) {
            //刷新路线页面
            if(findType==0) findAttentionRouteByTruck(true);
            else findAttentionRouteBySupply(true);
        }
    }

    @Override
    protected AttentionRouteContract.AttentionRoutePresent onLoadPresenter() {
        return new AttentionRoutePresent(new AttentionRouteModel());
    }

}
