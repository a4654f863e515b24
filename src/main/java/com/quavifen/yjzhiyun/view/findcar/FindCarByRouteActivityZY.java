/*
 * Shows either empty trucks or supply listings along one saved route, paged five rows at a time
 * with pull-to-refresh and scroll-to-load-more. The intent extra "attention_route_role" picks the
 * mode (0 for trucks, anything else for supplies), and the parcelable route extra supplies the
 * origin and destination ids. Queries go through the presenter, which answers through
 * sucFindTruck, sucFindSupply, startRefresh or Fail, passing back the same isLoadMore flag and the
 * request serial (4000 for trucks, 4001 for supplies). The phone field carries a supply's number
 * from the row tap, through the confirm dialog and the permission grant, to the dial.
 */
package com.quavifen.yjzhiyun.view.findcar;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.quavifen.yjzhiyun.adapter.FindCarAdapter;
import com.quavifen.yjzhiyun.adapter.FindSupplyAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.AttentionRoute;
import com.quavifen.yjzhiyun.bean.EmptyTruck;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.mvp.find.FindContract;
import com.quavifen.yjzhiyun.mvp.find.FindModel;
import com.quavifen.yjzhiyun.mvp.find.FindPresent;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.dialog.PromptDialog;
import com.quavifen.yjzhiyun.view.evaluate.TruckInfoActivityZY;
import com.quavifen.yjzhiyun.view.mine.GoodsDetDriverActivityZY;
import com.quavifen.yjzhiyun.widget.CustomLoadMoreView;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description: 根据路线查询空车或货源
 */
public class FindCarByRouteActivityZY extends ZYBaseRActivity<FindContract.FindPresent> implements FindContract.FindView {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rv_findcar_result)
    RecyclerView rvFindcarResult;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;

    /**
     * Only one of the two adapters is built for a screen, chosen by findType, so the other field
     * stays null and code touching an adapter must branch on the mode or the serial first.
     */
    private FindCarAdapter findCarAdapter;

    private String userid, source, keyWord, originId, destinationId;
    private String vehicleclassificationcode, carLength, carLoad;
    private String driverId, goodsType, releasePeople, releaseState;

    private ArrayList<EmptyTruck.ListBean> findCarList;
    private ArrayList<SupplyList.ListBean> findSupplyList;
    private AttentionRoute.ListBean routeBean;
    private PromptDialog promptDialog;

    private FindSupplyAdapter findSupplyAdapter;

    private View emptyView;

    /**
     * 0 selects the truck list; any other value selects the supply list.
     */
    private int findType = 0;
    /**
     * Page numbers are kept as decimal strings because the presenter takes them that way; phone
     * holds the number of the supply row last tapped for a call.
     */
    private String currentPage = "1", phone = "";
    /**
     * The page that was current before the last refresh reset it to "1", restored by Fail if that
     * refresh fails.
     */
    private String lastPage = "1";
    /**
     * Request code that links the CALL_PHONE request to applyPermissionsCamera through
     * AfterPermissionGranted.
     */
    private final static int PERMISSIONS_CALL = 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.act_findcar_byroute;
    }

    @Override
    protected FindContract.FindPresent onLoadPresenter() {
        return new FindPresent(new FindModel());
    }

    @Override
    protected void initData() {
        findType = getIntent().getIntExtra("attention_route_role", 0);
        routeBean = getIntent().getParcelableExtra("attention_route_det");
        userid = SPUtils.getInstance().getString("user_id");//查询人：行的关注、报价状态按此人给出

        // The route extra is dereferenced without a check, so a missing "attention_route_det"
        // makes these lines throw NullPointerException.
        originId = routeBean.getOriginId();
        destinationId = routeBean.getDestinationId();

        // The adapter is built before the first query because queryTruckList calls
        // setEnableLoadMore on it without a null check.
        if (findType == 0) {
            initTruckAdapter();
            queryTruckList(true);
        } else {
            initSupplyAdapter();
            querySupplyList(true);
        }
    }

    //请求货源数据
    private void querySupplyList(boolean isLoadMore) {
        // A true flag means a refresh: the old page is saved in lastPage, the page resets to "1",
        // and load-more is turned off so a scroll cannot ask for page 2 while page 1 loads. A
        // false flag asks for the next page, e.g. "2" becomes "3".
        if (isLoadMore) {
            lastPage = currentPage;
            currentPage = "1";
            if (findSupplyAdapter != null) {
                findSupplyAdapter.setEnableLoadMore(false);
            }
        } else {
            currentPage = String.valueOf(Integer.valueOf(currentPage) + 1);
        }
        // The last arguments are the serial echoed back to Fail, the page, the page size "5" that
        // sucFindSupply compares against, and the flag returned to the callbacks.
        getPresenter().findSupplyList(userid, originId, destinationId, vehicleclassificationcode, carLength, goodsType,
                source, releasePeople, releaseState, keyWord, 4001, currentPage, "5", isLoadMore);
    }

    //请求空车数据
    private void queryTruckList(boolean isLoadMore) {
        // Same paging rule as querySupplyList, except that findCarAdapter must already exist here.
        if (isLoadMore) {
            lastPage = currentPage;
            currentPage = "1";
            findCarAdapter.setEnableLoadMore(false);
        } else {
            currentPage = String.valueOf(Integer.valueOf(currentPage) + 1);
        }
        // Serial 4000 lets Fail tell a truck failure from a supply failure.
        getPresenter().findTruckList(userid, originId, destinationId, source, vehicleclassificationcode,
                carLength, carLoad, driverId, keyWord, 4000, currentPage, "5", isLoadMore);
    }

    @Override
    protected void initListener() {
        // initListener reads the mode itself rather than relying on initData having set it.
        findType = getIntent().getIntExtra("attention_route_role", 0);
        if (findType == 0) {
            tvTitle.setText("路线空车");
        } else {
            tvTitle.setText("路线货源");
        }

        // Inflated against the list's parent for layout params without attaching it; tapping it
        // reruns a first-page query for the current mode.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view,
                (ViewGroup) rvFindcarResult.getParent(), false);
        SupportMultipleScreensUtil.scale(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findType == 0) {
                    queryTruckList(true);
                } else {
                    querySupplyList(true);
                }
            }
        });
        refreshlayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        rvFindcarResult.setLayoutManager(new LinearLayoutManager(this));
        rvFindcarResult.addItemDecoration(new LineItemDecoration(this,
                1, 2));
        // The adapter for the current mode is built again and attached, replacing the field, so
        // later callbacks use this instance.
        if (findType == 0) {
            initTruckAdapter();
        } else {
            initSupplyAdapter();
        }
        initRefreshLayout();
        ivBtnBack.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        // Only the back button is handled here; it closes the screen.
        if (view.getId() == R.id.iv_btn_back) {
            finish();
        }
    }

    @Override
    public void sucEvent(String message, int serial) {

    }

    @Override
    public void failEvent(String message, int serial) {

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
    public void sucFindSupply(ArrayList<SupplyList.ListBean> supplyList, boolean isLoadMore) {
        // size stays 0 for a null list, so a null response is handled as an empty page.
        int size = 0;
        if (supplyList != null) {
            size = supplyList.size();
        }
        // A refresh replaces all rows; a next-page result is appended only when it has rows.
        if (isLoadMore) {
            findSupplyAdapter.setNewData(supplyList);
        } else {
            if (size > 0) {
                findSupplyAdapter.addData(supplyList);
            }
        }

        // Fewer rows than the page size of 5 means there are no more: e.g. 3 rows end paging with
        // a toast, and 0 rows also show the empty view. Exactly 5 rows mark the load complete, so
        // a further scroll asks for the next page. loadMoreEnd gets isLoadMore, so the end footer
        // is hidden after a refresh.
        if (size < Integer.valueOf("5")) {
            findSupplyAdapter.loadMoreEnd(isLoadMore);
            toast("没有更多数据了");
            if (size <= 0) {
                findSupplyAdapter.setEmptyView(emptyView);
            }
        } else {
            findSupplyAdapter.loadMoreComplete();
        }
        // Re-enabled here because a refresh turned load-more off in the query method.
        findSupplyAdapter.setEnableLoadMore(true);

        //停止刷新
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void sucFindTruck(ArrayList<EmptyTruck.ListBean> truckList, boolean isLoadMore) {
        // Same handling as sucFindSupply, applied to the truck adapter.
        int size = 0;
        if (truckList != null) {
            size = truckList.size();
        }
        if (isLoadMore) {
            findCarAdapter.setNewData(truckList);
        } else {
            if (size > 0) {
                findCarAdapter.addData(truckList);
            }
        }

        if (size < Integer.valueOf("5")) {
            findCarAdapter.loadMoreEnd(isLoadMore);
            toast("没有更多数据了");
            if (size <= 0) {
                findCarAdapter.setEmptyView(emptyView);
            }
        } else {
            findCarAdapter.loadMoreComplete();
        }
        findCarAdapter.setEnableLoadMore(true);

        //停止刷新
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void startRefresh(boolean isLoadMore) {
        // Shows the pull spinner only for a refresh; next-page loads show the adapter's footer
        // instead.
        refreshlayout.setRefreshing(isLoadMore);
    }

    @Override
    public void Fail(String message, int serial, boolean isLoadMore) {
        // If a refresh fails, currentPage goes back to the page reached before it, so the next
        // scroll continues from there; load-more is re-enabled and the spinner stops. If a
        // next-page load fails, the page steps back, e.g. a failed "3" becomes "2", so the retry
        // footer asks for "3" again. Serial 4000 picks the truck adapter and any other serial
        // picks the supply adapter.
        if (isLoadMore) {
            currentPage = lastPage;
            if (serial == 4000) {
                findCarAdapter.setEnableLoadMore(true);
            } else {
                findSupplyAdapter.setEnableLoadMore(true);
            }
            refreshlayout.setRefreshing(false);
        } else {
            currentPage = String.valueOf(Integer.valueOf(currentPage) - 1);
            if (serial == 4000) {
                findCarAdapter.loadMoreFail();
            } else {
                findSupplyAdapter.loadMoreFail();
            }
        }
    }

    private void initRefreshLayout() {
        // Pulling down reruns the first-page query for the current mode.
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (findType == 0) {
                    queryTruckList(true);
                } else {
                    querySupplyList(true);
                }
            }
        });
    }

    private void initSupplyAdapter() {
        findSupplyList = new ArrayList<>();
        findSupplyAdapter = new FindSupplyAdapter(findSupplyList);

        findSupplyAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Reaching the footer calls querySupplyList(false) for the next page.
        findSupplyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                querySupplyList(false);
            }
        });

        findSupplyAdapter.openLoadAnimation(4);
        rvFindcarResult.setAdapter(findSupplyAdapter);

        //item 图标点击事件
        findSupplyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the call icon count. The row's publisher phone is stored in the
                // field before the dialog opens, because the permission path later reads the field
                // rather than a parameter.
                if (view.getId() == R.id.iv_driver_call) {
                    phone = findSupplyAdapter.getData().get(position).getReleasePeoplePhone();
                    showCallDialog();
                }
            }
        });

        //item内容点击事件
        findSupplyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(FindCarByRouteActivityZY.this, GoodsDetDriverActivityZY.class);
                // The whole row bean goes to the detail screen, while the truck list passes only
                // an id.
                intent.putExtra("query_supply_det", findSupplyAdapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    //显示询问拨打电话对话框
    private void showCallDialog() {
        // Cancel just closes the dialog; confirm closes it and moves on to the permission check.
        promptDialog = new PromptDialog(this, "拨打电话", "确定要拨打电话么？",
                "取消", "确定", new PromptDialog.DgClickListener() {
            @Override
            public void leftClick() {
                promptDialog.closeDialog();
            }

            @Override
            public void rightClick() {
                promptDialog.closeDialog();
                applyPermissionsCamera();
            }
        });

        promptDialog.showDialog();
    }

    /**
     * Runs from the confirm button and, through the annotation, again once CALL_PHONE is granted
     * under request code 1000; each time it dials the number held in phone.
     */
    @AfterPermissionGranted(PERMISSIONS_CALL)
    private void applyPermissionsCamera() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            callPhone(phone);
        } else {
            EasyPermissions.requestPermissions(this, "申请打电话权限",
                    PERMISSIONS_CALL, Manifest.permission.CALL_PHONE);
        }
    }

    //拨打电话
    private void callPhone(String phone) {
        // An empty number stops with a toast. Otherwise ACTION_CALL dials at once with a tel: URI,
        // which is why CALL_PHONE is checked first.
        if ("".equals(phone)) {
            toast("电话号码不能为空");
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    /**
     * Truck rows use the same footer paging; tapping a row opens the truck info screen with that
     * truck's id.
     */
    private void initTruckAdapter() {
        findCarList = new ArrayList<>();
        findCarAdapter = new FindCarAdapter(this, findCarList);
        findCarAdapter.setLoadMoreView(new CustomLoadMoreView());
        findCarAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryTruckList(false);
            }
        });

        findCarAdapter.openLoadAnimation(4);
        rvFindcarResult.setAdapter(findCarAdapter);
        findCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(FindCarByRouteActivityZY.this, TruckInfoActivityZY.class);
                intent.putExtra("query_truck_id", findCarAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }
}
