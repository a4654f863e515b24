/*
 * Shows a paged list of return-freight supply rows and lets the user dial the poster of a row.
 * Pull-to-refresh, a tap on the empty view and the first load all call queryRouteSourceList(true);
 * scrolling to the end calls it with false. It adjusts the shared page counter and asks the
 * presenter for five rows. The presenter reports back through sucFindRouteSouce or Fail, which
 * update the adapter and either keep the counter or roll it back. Dialing runs in this order: call
 * icon, confirm dialog, CALL_PHONE permission check, then an ACTION_CALL intent.
 */
package com.quavifen.yjzhiyun.view.waybill;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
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
import com.quavifen.yjzhiyun.adapter.RouteSourceAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.AttentionRoute;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.mvp.RouteSource.RouteSourceContract;
import com.quavifen.yjzhiyun.mvp.RouteSource.RouteSourceModel;
import com.quavifen.yjzhiyun.mvp.RouteSource.RouteSourcePresent;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.dialog.PromptDialog;
import com.quavifen.yjzhiyun.view.mine.GoodsDetDriverActivityZY;
import com.quavifen.yjzhiyun.widget.CustomLoadMoreView;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class RouteSourceActivityZY extends ZYBaseRActivity<RouteSourceContract.RouteSoucePresent> implements RouteSourceContract.RouteSouceView {

    /**
     * Read from shared preferences in initData and sent with every page request.
     */
    private String userid;

    private String originId;
    private String destinationId;
    private String vehicleclassificationcode;
    private String carLength;
    private String carLoad;
    private String goodsType;
    private String source;
    private String releasePeople;
    private String driverId;
    private String releaseState;
    private PromptDialog promptDialog;
    private AttentionRoute.ListBean routeBean;


    /**
     * Kept as a string because it is passed to the presenter as one. Only queryRouteSourceList
     * and Fail write it and always with digits, so the parse on load-more cannot fail.
     */
    private String currentPage = "1";
    /**
     * Holds the page that was current before the latest refresh, so a failed refresh can restore
     * it.
     */
    private String lastPage = "1";
    /**
     * After a refresh the adapter holds the list passed to setNewData, so the handlers read rows
     * through routeSourceAdapter.getData() instead of this field.
     */
    private ArrayList<SupplyList.ListBean> findRouteSourceList;
    private RouteSourceAdapter routeSourceAdapter;
    private View emptyView;

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_findcar_result)
    RecyclerView rvFindcarResult;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;


    /**
     * Filled from the tapped row before the permission flow starts, because the permission
     * callback takes no arguments.
     */
    private String phone = "";
    private static final int PERMISSIONS_CALL = 1000;

    @Override
    protected void initData() {
        userid = SPUtils.getInstance().getString("user_id");
        // Loads the first page only after userid is set, because the request sends it.
        queryRouteSourceList(true);
    }

    @Override
    public void sucEvent(String msg, int code) {

    }

    @Override
    protected void initListener() {
        tvTitle.setText("回程货源");
        // Inflated against the list's parent only to get layout params and is not attached. The
        // adapter shows it once a page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rvFindcarResult.getParent(), false);
        SupportMultipleScreensUtil.scale(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries a full refresh from page 1.
                queryRouteSourceList(true);
            }
        });

        refreshlayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        rvFindcarResult.setLayoutManager(new LinearLayoutManager(this));
        rvFindcarResult.addItemDecoration(new LineItemDecoration(this, 1, 2));
        initRouteSourceAdapter();
        initRefreshLayout();
        // Back clicks end up in otherViewClick, which finishes the activity for this id.
        ivBtnBack.setOnClickListener(this);
    }

    private void initRefreshLayout() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryRouteSourceList(true);
            }
        });
    }

    private void initRouteSourceAdapter() {
        findRouteSourceList = new ArrayList<>();
        routeSourceAdapter = new RouteSourceAdapter(findRouteSourceList);
        routeSourceAdapter.setLoadMoreView(new CustomLoadMoreView());
        routeSourceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page after currentPage; for example, from "2" it asks for "3".
                queryRouteSourceList(false);
            }
        });
        routeSourceAdapter.openLoadAnimation(4); //设置动画
        rvFindcarResult.setAdapter(routeSourceAdapter);
        routeSourceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the call icon inside a row reacts; other child views are ignored.
                if (view.getId() == R.id.iv_driver_call) {
                    phone = routeSourceAdapter.getData().get(position).getReleasePeoplePhone();
                    showCallDialog();
                }
            }
        });
        routeSourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(RouteSourceActivityZY.this, GoodsDetDriverActivityZY.class);
                // The row is cast to Parcelable, so SupplyList.ListBean must implement it or this
                // tap throws ClassCastException.
                intent.putExtra("query_supply_det", (Parcelable) routeSourceAdapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    private void showCallDialog() {
        promptDialog = new PromptDialog(this, "拨打电话", "确定要拨打电话么？", "取消", "确定", new PromptDialog.DgClickListener() {
            @Override
            public void leftClick() {
                promptDialog.closeDialog();
            }

            @Override
            public void rightClick() {
                // Confirming closes the dialog first and then starts the permission check;
                // cancelling only closes it.
                promptDialog.closeDialog();
                applyPermissionsCamera();
            }
        });
        promptDialog.showDialog();
    }

    /**
     * EasyPermissions runs this method again once request code 1000 for CALL_PHONE is granted; on
     * that pass the first branch dials.
     */
    @AfterPermissionGranted(PERMISSIONS_CALL)
    private void applyPermissionsCamera() {
        // 已经申请过权限，做想做的事
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            callPhone(phone);
        } else {
            // 没有申请过权限，现在去申请
            EasyPermissions.requestPermissions(this, "申请打电话权限", PERMISSIONS_CALL, Manifest.permission.CALL_PHONE);
        }
    }

    private void callPhone(String phone) {
        // An empty number is refused with a toast instead of dialing "tel:".
        if ("".equals(phone)) {
            toast("电话号码不能为空");
        } else {
            Intent intent = new Intent();
            // ACTION_CALL dials without a further prompt, which is why CALL_PHONE must be held
            // before this point.
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    @Override
    protected void otherViewClick(View v) {
        if (v.getId() == R.id.iv_btn_back) {
            finish();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_route_source;
    }

    @Override
    protected RouteSourceContract.RouteSoucePresent onLoadPresenter() {
        return new RouteSourcePresent(new RouteSourceModel());
    }

    private int findType = 0;

    /**
     * 查询
     */
    private void queryRouteSourceList(boolean isRefresh) {
        if (isRefresh) {
            // A refresh saves the current page and restarts at "1"; for example, on page 3 it sets
            // lastPage to "3" and currentPage to "1". Load-more is turned off so a scroll can't
            // request a page while the refresh is running.
            lastPage = currentPage;
            currentPage = "1";
            // The null check lets a refresh start before initRouteSourceAdapter has created the
            // adapter.
            if (routeSourceAdapter != null) {
                routeSourceAdapter.setEnableLoadMore(false);
            }
        } else {
            int page = Integer.valueOf(currentPage);
            page += 1;
            currentPage = String.valueOf(page);
        }
        // The page size "5" must match pageCount in sucFindRouteSouce, or a full page would be
        // read as the last one.
        getPresenter().findRouteSouce(userid, 4001, currentPage, "5", isRefresh);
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
    public void sucFindRouteSouce(ArrayList<SupplyList.ListBean> find_data, boolean isRefresh) {
        int pageCount = 5;
        // A null result counts as zero rows.
        int size = find_data == null ? 0 : find_data.size();
        if (isRefresh) {
            routeSourceAdapter.setNewData(find_data);
        } else {
            // Load-more appends only when rows came back; a refresh replaces the whole list even
            // when it is empty.
            if (size > 0) {
                routeSourceAdapter.addData(find_data);
            }
        }
        // Fewer than five rows marks the end; for example, 3 rows end paging with a toast, and 0
        // rows also show the empty view. Exactly 5 rows completes the load, so the next scroll
        // asks for the following page.
        if (size < Integer.valueOf(pageCount)) {
            routeSourceAdapter.loadMoreEnd(isRefresh);
            toast("没有更多数据了");
            if (size <= 0) {
                routeSourceAdapter.setEmptyView(emptyView);
            }
        } else {
            routeSourceAdapter.loadMoreComplete();
        }
        // Turns load-more back on after the refresh switched it off, and stops the spinner in both
        // cases.
        routeSourceAdapter.setEnableLoadMore(true);
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void startRefresh(boolean isStart) {
        // Lets the presenter start or stop the pull-to-refresh spinner itself.
        refreshlayout.setRefreshing(isStart);
    }

    @Override
    public void Fail(String msg, int code, boolean isRefresh) {

        // A failed refresh restores load-more and the page from before it and stops the spinner,
        // keeping the current rows. A failed load-more shows the adapter's failure footer instead.
        if (isRefresh) {
            currentPage = lastPage;
            routeSourceAdapter.setEnableLoadMore(true);
            refreshlayout.setRefreshing(false);
        } else {
            // Undoes the increment from queryRouteSourceList; for example, a failed page "4" sets
            // the counter back to "3", so the next scroll asks for "4" again.
            currentPage = String.valueOf(Integer.valueOf(currentPage) - 1);
            routeSourceAdapter.loadMoreFail();
        }
    }

    @Override
    public void failEvent(String msg, int code) {

    }
}
