/*
 * Shows the signed-in user's waybills as a paged list, with five tabs that filter them by state.
 * The user's stored role picks one of two adapters: one for the owner roles and one for drivers.
 * That choice, held in isOwnerOrDriver, routes every query, paging step and row click to the owner
 * or driver path. currentPage and lastPage are shared by the query methods, the presenter's
 * success callbacks and Fail, which move the page forward or back in step. Row buttons act on the
 * row's waybill state: they open other screens, call the presenter, or show a contact dialog that
 * leads into the phone-call permission flow.
 */
package com.quavifen.yjzhiyun.view.waybill;

import android.os.Parcelable;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.MineWaybillDriverAdapter;
import com.quavifen.yjzhiyun.adapter.MineWaybillOwnerAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.WayBillDet;
import com.quavifen.yjzhiyun.mvp.waybill_contract.WaybillContract;
import com.quavifen.yjzhiyun.mvp.waybill_contract.WaybillModel;
import com.quavifen.yjzhiyun.mvp.waybill_contract.WaybillPresent;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.dialog.PromptDialog;
import com.quavifen.yjzhiyun.view.mine.ConfrimPayBeforeActivityZY;
import com.quavifen.yjzhiyun.view.mine.EvaluationActivityZY;
import com.quavifen.yjzhiyun.view.mine.InvoiceInfoActivityZY;
import com.quavifen.yjzhiyun.view.mine.LookMapDirverActivity;
import com.quavifen.yjzhiyun.view.mine.OpenInvoiceActivityZY;
import com.quavifen.yjzhiyun.widget.CustomLoadMoreView;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MineWaybillActivityZY extends ZYBaseRActivity<WaybillContract.WaybillPresent> implements
        RadioGroup.OnCheckedChangeListener, WaybillContract.WaybillView, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    private static final int PERMISSIONS_CALL = 1000;
    /**
     * Used to start every screen whose RESULT_OK should reload the list: cancel, pay confirmation,
     * owner details, receipt upload and evaluation. The map screen is started with 0, so coming
     * back from it never reloads.
     */
    private static final int REQ_EVALUATION_WAYBILL = 100;
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.rb_mine_waybill_1)
    RadioButton rbMineWaybill1;
    @BindView(R.id.rb_mine_waybill_2)
    RadioButton rbMineWaybill2;
    @BindView(R.id.rb_mine_waybill_3)
    RadioButton rbMineWaybill3;
    @BindView(R.id.rb_mine_waybill_4)
    RadioButton rbMineWaybill4;
    @BindView(R.id.rb_mine_waybill_5)
    RadioButton rbMineWaybill5;
    @BindView(R.id.rg_mine_waybill)
    RadioGroup rgMineWaybill;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.rv_mine_waybill)
    RecyclerView rvMineWaybill;
    /**
     * The number that callPhone dials. It has to be a field because after a grant EasyPermissions
     * runs applyPermissionsCamera again with no arguments, and that method reads the number from
     * here.
     */
    private String phone = "";
    /**
     * Set in initListener from the stored role. True for roles "01", "02" and "04", which use the
     * owner adapter and findWaybillByOwner; false for "03", which uses the driver adapter and
     * findWaybillByDriver.
     */
    private boolean isOwnerOrDriver = false;
    private MineWaybillOwnerAdapter waybillOwnerAdapter;
    private MineWaybillDriverAdapter waybillDriverAdapter;
    /**
     * Starting backing list handed to whichever adapter is created; a refresh replaces the
     * adapter's data through setNewData.
     */
    private ArrayList<WayBillDet> wayBillList;
    private String userType;
    // 记录当前页的tag
    private int currentTag = 0;
    /**
     * 当前加载的页数
     */
    private String currentPage = "1";
    /**
     * Copy of currentPage taken when a refresh starts, so Fail can restore it if the refresh
     * fails.
     */
    private String lastPage = "1";
    private PromptDialog promptDialog;
    /**
     * Tab filter values sent with every query; onCheckedChanged writes them before it starts a
     * refresh.
     */
    private String waybillState = "0";//运单状态
    private String evaluateState = "";//评价状态
    private String invoiceState = "01";//开票状态

    /**
     * Shared empty-state view, set on the active adapter only when a response has no rows. Tapping
     * it refreshes the list.
     */
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_waybill;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from screens started with REQ_EVALUATION_WAYBILL that report RESULT_OK
        // reload page 1 for the current role; any other result leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_EVALUATION_WAYBILL) {
            if (isOwnerOrDriver) {
                queryOwnerList(true);
            } else {
                queryDriverList(true);
            }
        }
    }

    @Override
    protected WaybillContract.WaybillPresent onLoadPresenter() {
        return new WaybillPresent(new WaybillModel());
    }

    @Override
    protected void initData() {
        // A non-null "currentTag" extra selects the second tab. If the checked-change listener is
        // already registered, this also starts a query through onCheckedChanged, in addition to
        // the one below.
        if (getIntent().getStringExtra("currentTag") != null) {
            rgMineWaybill.check(R.id.rb_mine_waybill_2);
        }
        // Loads the first page for the current tab's filter through the role's query method.
        if (isOwnerOrDriver) {
            queryOwnerList(true);
        } else {
            queryDriverList(true);
        }
    }

    /**
     * Builds the owner query. A refresh resets to page "1" and remembers the old page; load-more
     * moves one page forward. The page size "5" must stay in step with the size check in
     * sucWaybillOwner.
     */
    private void queryOwnerList(boolean isRefresh) {
        if (isRefresh) {
            // Saved before the reset so Fail can put the old page back; for example page "3" is
            // saved here while "1" is requested.
            lastPage = currentPage;
            currentPage = "1";
            // Turned off so a load-more cannot start while page 1 is being fetched.
            // sucWaybillOwner and Fail turn it back on.
            waybillOwnerAdapter.setEnableLoadMore(false);
        } else {
            // Evaluated left to right, so 1 + 2 gives the int 3, and + "" turns it into "3"; from
            // "1" the next request asks for "2".
            currentPage = 1 + Integer.valueOf(currentPage) + "";
        }
        // 8005 is the request code for owner queries; Fail compares against it to pick the owner
        // adapter, and any other code uses the driver adapter.
        getPresenter().findWaybillByOwner(SPUtils.getInstance().getString("user_id"), waybillState,
                evaluateState, 8005, currentPage, "5", isRefresh);
    }

    /**
     * Driver version of queryOwnerList with the same paging rules. It uses request code 8004,
     * which Fail treats as the driver adapter because it is not 8005.
     */
    private void queryDriverList(boolean isRefresh) {
        if (isRefresh) {
            lastPage = currentPage;
            currentPage = "1";
            waybillDriverAdapter.setEnableLoadMore(false);
        } else {
            currentPage = 1 + Integer.valueOf(currentPage) + "";
        }
        getPresenter().findWaybillByDriver(SPUtils.getInstance().getString("user_id"), waybillState,
                evaluateState, 8004, currentPage, "5", isRefresh);
    }


    /**
     * Sets up the list, the empty view and the adapter that matches the role. Both adapters are
     * used by the query and callback methods, so this setup has to run before any of them.
     */
    @Override
    protected void initListener() {
        refreshlayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        rvMineWaybill.setLayoutManager(new LinearLayoutManager(this));
        rvMineWaybill.addItemDecoration(new LineItemDecoration(this, 1, getResources().getDimensionPixelOffset(R.dimen.common_margin)));
        tvTitle.setText("我的运单");
        // 数据为空的界面
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rvMineWaybill.getParent(), false);
        // Applies the library's screen scaling to the empty view, because it is inflated on its
        // own and not as part of the activity layout.
        SupportMultipleScreensUtil.scale(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOwnerOrDriver) {
                    queryOwnerList(true);
                } else {
                    queryDriverList(true);
                }
            }
        });
        // The stored role string picks the path. A value other than the four cases creates neither
        // adapter.
        userType = SPUtils.getInstance().getString("user_role_type");
        switch (userType) {
            case "01"://个人车主
                isOwnerOrDriver = true;
                initOwnerAdapter();
                break;
            case "02"://企业车主
                isOwnerOrDriver = true;
                initOwnerAdapter();
                break;
            case "03"://司机
                isOwnerOrDriver = false;
                initDriverAdapter();
                break;
            case "04"://个人货主
                isOwnerOrDriver = true;
                initOwnerAdapter();
                break;
        }
        // The pull-to-refresh listener follows the same owner-or-driver dispatch as every other
        // entry point.
        initRefreshLayout();
        // The first tab is checked before the listener is attached, so this call starts no query.
        // The first load comes from initData.
        rbMineWaybill1.setChecked(true);
        rgMineWaybill.setOnCheckedChangeListener(this);
        ivBtnBack.setOnClickListener(this);
    }

    /**
     * Creates the driver adapter and its click routing. Each row button does something that
     * depends on the row's waybill state.
     */
    private void initDriverAdapter() {
        wayBillList = new ArrayList<>();
        waybillDriverAdapter = new MineWaybillDriverAdapter(wayBillList, this);
        waybillDriverAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more asks for the next page through the role dispatch, which moves currentPage
        // forward by one.
        waybillDriverAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isOwnerOrDriver) {
                    queryOwnerList(false);
                } else {
                    queryDriverList(false);
                }
            }
        });
        waybillDriverAdapter.openLoadAnimation(4);
        rvMineWaybill.setAdapter(waybillDriverAdapter);
        // Child clicks read the row's state and reviewed state, then choose an action by the
        // clicked view and that state.
        waybillDriverAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WayBillDet wayBillDet = (WayBillDet) waybillDriverAdapter.getData().get(position);
                String waybillStatus = wayBillDet.getWaybillState();// 运单状态
                String daiPingjia = wayBillDet.getReviewedState(); //待评价
                switch (view.getId()) {
                    case R.id.tv_event_1:
                        break;
                    // For states "00" through "20" this button opens the agreement screen for the
                    // row's agreement id; "30" does nothing.
                    case R.id.tv_event_2:
                        switch (waybillStatus) {
                            case "00"://待签章
                                sawLlause(wayBillDet.getWaybillAgId());
                                break;
                            case "01"://待装车
                                sawLlause(wayBillDet.getWaybillAgId());
                                break;
                            case "10"://待接单
                                sawLlause(wayBillDet.getWaybillAgId());
                                break;
                            case "11"://待送达
                                sawLlause(wayBillDet.getWaybillAgId());
                                break;
                            case "20"://待确认
                                sawLlause(wayBillDet.getWaybillAgId());
                                break;
                            case "30"://已完成
                                break;
                        }
                        break;
                    case R.id.tv_event_3:
                        // 联系货主
                        switch (waybillStatus) {
                            case "00"://待签章
                                phone = wayBillDet.getOwnerPhone();
                                showContractDialog(wayBillDet.getOwnerPhone(), false);
                                break;
                            case "01"://待装车
                                phone = wayBillDet.getOwnerPhone();
                                showContractDialog(wayBillDet.getOwnerPhone(), false);
                                break;
                            case "10"://待接单
                                phone = wayBillDet.getOwnerPhone();
                                showContractDialog(wayBillDet.getOwnerPhone(), false);
                                break;
                            case "11"://待送达
                                phone = wayBillDet.getOwnerPhone();
                                showContractDialog(wayBillDet.getOwnerPhone(), false);
                                break;
                            case "20"://待确认
                                phone = wayBillDet.getOwnerPhone();
                                showContractDialog(wayBillDet.getOwnerPhone(), false);
                                break;
                            case "30"://已完成
                                // A cancelled row shows 查看协议 here (see MineWaybillDriverAdapter).
                                sawLlause(wayBillDet.getWaybillAgId());
                                break;
                        }
                        break;
                    // In states "00" and "01" this sends the load confirmation straight to the
                    // presenter. In "10" and "11" it opens receipt upload, and a RESULT_OK from
                    // that screen reloads the list.
                    case R.id.tv_event_4:
                        switch (waybillStatus) {
                            case "00"://待签章
                                confrimTruckLoadingDriver(wayBillDet.getWaybillAwb());
                                break;
                            case "01"://待装车
                                confrimTruckLoadingDriver(wayBillDet.getWaybillAwb());
                                break;
                            case "10"://待接单
                                confrimAcceptSupyDriver(wayBillDet.getWaybillAwb(), wayBillDet.getOwnerPhone(), waybillStatus);
                                break;
                            case "11"://待送达
                                confrimAcceptSupyDriver(wayBillDet.getWaybillAwb(), wayBillDet.getOwnerPhone(), waybillStatus);
                                break;
                            case "20"://待确认
                                // Evaluation opens only when the row's reviewed state is "02"; any
                                // other value does nothing.
                                if (daiPingjia.equals("02")) {
                                    evaluationTo(wayBillDet, false);
                                }
                                break;
                            case "30"://已完成
                                // A cancelled row shows 联系货主 here.
                                showContractDialog(wayBillDet.getOwnerPhone(), false);
                                break;
                        }
                        break;
                    case R.id.tv_event_5:
                        // Invoice status "01" opens the invoice request screen. Any other status
                        // shows the existing invoice details for the row.
                        if (wayBillDet.getInvoiceStatus().equals("01")) {
                            openInvoice(wayBillDet);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("waybill_saw_det", (Parcelable) wayBillDet);
                            intent.setClass(MineWaybillActivityZY.this, InvoiceInfoActivityZY.class);
                            startActivity(intent);
                        }
                        break;
                    // Re-upload uses the same receipt screen as state "10" or "11" under
                    // tv_event_4 and passes the row's current state.
                    case R.id.tv_repeat_upload:
                        confrimAcceptSupyDriver(wayBillDet.getWaybillAwb(), wayBillDet.getOwnerPhone(), waybillStatus);
                        break;
                    // Route, driver and truck labels all open the details screen for the row,
                    // without a "supply_detail_go_to" extra and without waiting for a result.
                    case R.id.tv_waybill_route:
                    case R.id.tv_transport_driver:
                    case R.id.tv_transport_truck:
                        Intent intent = new Intent();
                        intent.setClass(MineWaybillActivityZY.this, WayBillDetailsActivityZY.class);
                        intent.putExtra("waybill_saw_det", (Parcelable) waybillDriverAdapter.getData().get(position));
                        startActivity(intent);
                        break;
                }
            }
        });

        waybillDriverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Creates the owner adapter. Its load-more and click wiring mirror the driver adapter, but
     * each state maps to owner actions.
     */
    private void initOwnerAdapter() {
        wayBillList = new ArrayList<>();
        waybillOwnerAdapter = new MineWaybillOwnerAdapter(wayBillList, this);
        waybillOwnerAdapter.setLoadMoreView(new CustomLoadMoreView());
        waybillOwnerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isOwnerOrDriver) {
                    queryOwnerList(false);
                } else {
                    queryDriverList(false);
                }
            }
        });
        waybillOwnerAdapter.openLoadAnimation(4);
        rvMineWaybill.setAdapter(waybillOwnerAdapter);
        waybillOwnerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WayBillDet wayBillDet = (WayBillDet) waybillOwnerAdapter.getData().get(position);
                String waybillStatus = wayBillDet.getWaybillState();// 运单状态
                // This local hides the evaluateState tab-filter field. Inside this handler the
                // name means the row's own evaluation state.
                String evaluateState = wayBillDet.getEvaluateState(); // 评价状态
                switch (view.getId()) {
                    // Cancelling is offered only in states "00" and "01"; "10" and "11" open the
                    // agreement here, and later states do nothing.
                    case R.id.tv_event_1:
                        switch (waybillStatus) {
                            case "00"://待签章
                                cancelWaybill(wayBillDet);
                                break;
                            case "01"://待装车
                                cancelWaybill(wayBillDet);
                                break;
                            case "10"://待接单
                                sawLlause(wayBillDet.getWaybillAgId());
                                break;
                            case "11"://待送达
                                sawLlause(wayBillDet.getWaybillAgId());
                                break;
                            case "20"://待确认
                                break;
                            case "30"://已完成
                                break;
                        }
                        break;
                    case R.id.tv_event_2:
                        switch (waybillStatus) {
                            case "00"://待签章
                                sawLlause(wayBillDet.getWaybillAgId());
                                break;
                            case "01"://待装车
                                sawLlause(wayBillDet.getWaybillAgId());
                                break;
                            case "10"://待接单
                                phone = wayBillDet.getDriverPhone();
                                showContractDialog(wayBillDet.getDriverPhone(), true);
                                break;
                            case "11"://待送达
                                showContractDialog(wayBillDet.getDriverPhone(), true);
                                break;
                            case "20"://待确认
                                sawLlause(wayBillDet.getWaybillAgId());
                                break;
                            case "30"://已完成
                                break;
                        }
                        break;
                    case R.id.tv_event_3:
                        switch (waybillStatus) {
                            case "00"://待签章
                                phone = wayBillDet.getDriverPhone();
                                showContractDialog(wayBillDet.getDriverPhone(), true);
                                break;
                            case "01"://待装车
                                phone = wayBillDet.getDriverPhone();
                                showContractDialog(wayBillDet.getDriverPhone(), true);
                                break;
                            case "10"://待接单
                                break;
                            // For "11" this button opens the details screen with
                            // "supply_detail_go_to" set to "02". It starts that screen for a
                            // result, so a RESULT_OK reloads the list.
                            case "11"://待送达
                                Intent intent = new Intent();
                                intent.putExtra("waybill_saw_det", (Parcelable) wayBillDet);
                                intent.putExtra("supply_detail_go_to", "02");
                                intent.setClass(MineWaybillActivityZY.this, WayBillDetailsActivityZY.class);
                                startActivityForResult(intent, REQ_EVALUATION_WAYBILL);
                                break;
                            case "20"://待确认
                                phone = wayBillDet.getDriverPhone();
                                showContractDialog(wayBillDet.getDriverPhone(), true);
                                break;
                            case "30"://已完成
                                sawLlause(wayBillDet.getWaybillAgId());
                                break;
                        }
                        break;
                    case R.id.tv_event_4:
                        // In state "01" this opens pay confirmation for a result. In "10" and "11"
                        // it opens the driver map, and in "20" it opens evaluation when the row's
                        // state is "02".
                        switch (waybillStatus) {
                            case "00"://待签章
                                toast("000");
                                break;
                            case "01"://待装车
                                // 付款前确认
                                Intent intent = new Intent();
                                intent.putExtra("waybill_saw_det", (Parcelable) wayBillDet);
                                intent.setClass(MineWaybillActivityZY.this, ConfrimPayBeforeActivityZY.class);
                                startActivityForResult(intent, REQ_EVALUATION_WAYBILL);
                                break;
                            // The location permission is only checked here, never requested. When
                            // it is missing, the user sees a toast and the map does not open.
                            case "10"://待接单
                                if (EasyPermissions.hasPermissions(MineWaybillActivityZY.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                    String DirverId = wayBillDet.getDriverId();
                                    Intent intent2 = new Intent(MineWaybillActivityZY.this, LookMapDirverActivity.class);
                                    intent2.putExtra("startPlace", wayBillDet.getStartPlace());
                                    intent2.putExtra("endPlace", wayBillDet.getEndPlace());
                                    intent2.putExtra("startTime", wayBillDet.getLoadingTime());
                                    intent2.putExtra("DirverId", DirverId);
                                    intent2.putExtra("start", wayBillDet.getOriginLatitude() + "," + wayBillDet.getOriginLongitude());
                                    intent2.putExtra("end", wayBillDet.getDestinationLatitude() + "," + wayBillDet.getDestinationLongitude());
                                    // The start and end extras are "latitude,longitude" strings
                                    // built from the row's coordinates.
                                    startActivityForResult(intent2, 0);
                                } else {
                                    toast("请授权位置信息");
                                }
                                break;
                            case "11"://待送达
                                if (EasyPermissions.hasPermissions(MineWaybillActivityZY.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                    String DirverId = wayBillDet.getDriverId();
                                    Intent intent2 = new Intent(MineWaybillActivityZY.this, LookMapDirverActivity.class);
                                    intent2.putExtra("startPlace", wayBillDet.getStartPlace());
                                    intent2.putExtra("endPlace", wayBillDet.getEndPlace());
                                    intent2.putExtra("startTime", wayBillDet.getLoadingTime());
                                    intent2.putExtra("DirverId", DirverId);
                                    intent2.putExtra("start", wayBillDet.getOriginLatitude() + "," + wayBillDet.getOriginLongitude());
                                    intent2.putExtra("end", wayBillDet.getDestinationLatitude() + "," + wayBillDet.getDestinationLongitude());
                                    startActivityForResult(intent2, 0);
                                } else {
                                    toast("请授权位置信息");
                                }
                                break;
                            case "20"://待确认
                                // evaluateState here is the item's own value, read into a local
                                // at the top of this handler.
                                if (evaluateState.equals("02")) {
                                    evaluationTo(wayBillDet, true);//true为货主
                                }
                                break;
                            case "30"://已完成
                                phone = wayBillDet.getOwnerPhone();
                                // showContractDialog stores its own argument into phone, so the
                                // driver phone passed here is the number that gets dialed.
                                showContractDialog(wayBillDet.getDriverPhone(), true);
                                break;
                        }
                        break;
                    // Owner rows open the details screen with "supply_detail_go_to" "01", which
                    // separates it from the "02" opened for state "11" above.
                    case R.id.tv_waybill_route:
                    case R.id.tv_transport_driver:
                    case R.id.tv_transport_truck:
                        Intent intent = new Intent();
                        intent.setClass(MineWaybillActivityZY.this, WayBillDetailsActivityZY.class);
                        intent.putExtra("supply_detail_go_to", "01");
                        intent.putExtra("waybill_saw_det", (Parcelable) waybillOwnerAdapter.getData().get(position));
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Back closes this screen. Other view ids that reach this method do nothing.
     */
    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back:
                this.finish();
                break;
        }
    }

    /**
     * Maps the tab to the filter pair sent with queries, then reloads page 1. Tab 1 gives ("0",
     * ""), tab 2 ("1", ""), tab 3 ("2", "02"), tab 4 ("3", "") and tab 5 ("2", "").
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_mine_waybill_1:
                waybillState = "0";
                evaluateState = "";
                currentTag = 0;
                break;
            case R.id.rb_mine_waybill_2:
                waybillState = "1";
                evaluateState = "";
                currentTag = 1;
                break;
            // Tabs 3 and 5 send the same waybill state "2"; only the evaluation filter "02" tells
            // them apart.
            case R.id.rb_mine_waybill_3:
                waybillState = "2";
                evaluateState = "02";
                currentTag = 2;
                break;
            case R.id.rb_mine_waybill_4:
                waybillState = "3";
                evaluateState = "";
                currentTag = 3;
                break;
            case R.id.rb_mine_waybill_5:
                waybillState = "2";
                evaluateState = "";
                currentTag = 4;
                break;
        }
        // Every tab change is a refresh, so paging starts again from page 1 for the new filter.
        if (isOwnerOrDriver) {
            queryOwnerList(true);
        } else {
            queryDriverList(true);
        }
    }

    /**
     * Swipe-to-refresh reloads page 1 for the current tab and role.
     */
    private void initRefreshLayout() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isOwnerOrDriver) {
                    queryOwnerList(true);
                } else {
                    queryDriverList(true);
                }
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    /**
     * A refresh replaces the adapter data, while load-more appends only non-empty pages. A page
     * shorter than the requested 5 rows ends load-more, and a full page leaves it open for the
     * next one.
     */
    @Override
    public void sucWaybillOwner(ArrayList<WayBillDet> wayBillDet, boolean isRefresh) {
        // A null response is treated as zero rows, so it ends load-more and shows the empty view.
        int size = wayBillDet == null ? 0 : wayBillDet.size();
        if (isRefresh) {
            waybillOwnerAdapter.setNewData(wayBillDet);
        } else {
            if (size > 0) {
                waybillOwnerAdapter.addData(wayBillDet);
            }
        }
        // Example: 5 rows calls loadMoreComplete and allows another request, while 3 rows calls
        // loadMoreEnd. isRefresh is passed to loadMoreEnd as the adapter's flag.
        if (size < Integer.valueOf("5")) {
            waybillOwnerAdapter.loadMoreEnd(isRefresh);
            // The empty view is set only when the response has no rows; a short but non-empty page
            // keeps its rows.
            if (size <= 0) {
                waybillOwnerAdapter.setEmptyView(emptyView);
            }
        } else {
            waybillOwnerAdapter.loadMoreComplete();
        }
        // Turns load-more back on after a refresh turned it off, and stops the swipe spinner in
        // both cases.
        waybillOwnerAdapter.setEnableLoadMore(true);
        refreshlayout.setRefreshing(false);
    }

    /**
     * Same handling as sucWaybillOwner, applied to the driver adapter.
     */
    @Override
    public void sucWaybillDriver(ArrayList<WayBillDet> wayBillDet, boolean isRefresh) {
        int size = wayBillDet == null ? 0 : wayBillDet.size();
        if (isRefresh) {
            waybillDriverAdapter.setNewData(wayBillDet);
        } else {
            if (size > 0) {
                waybillDriverAdapter.addData(wayBillDet);
            }
        }
        if (size < Integer.valueOf("5")) {
            waybillDriverAdapter.loadMoreEnd(isRefresh);
            if (size <= 0) {
                waybillDriverAdapter.setEmptyView(emptyView);
            }
        } else {
            waybillDriverAdapter.loadMoreComplete();
        }
        waybillDriverAdapter.setEnableLoadMore(true);
        refreshlayout.setRefreshing(false);
    }

    /**
     * Lets the presenter show or hide the swipe spinner.
     */
    @Override
    public void startRefresh(boolean isRefresh) {
        refreshlayout.setRefreshing(isRefresh);
    }

    /**
     * Undoes the page change made before the failed request, so a retry asks for the same page
     * again.
     */
    @Override
    public void Fail(String s, int requestCode, boolean isRefresh) {
        // Example: the user was on page "3" and refresh requested "1". lastPage restores "3", so
        // the next load-more asks for "4".
        if (isRefresh) {
            currentPage = lastPage;
            // 8005 marks owner queries; every other code, including 8004, is handled as the driver
            // list.
            if (requestCode == 8005) {
                waybillOwnerAdapter.setEnableLoadMore(true);
            } else {
                waybillDriverAdapter.setEnableLoadMore(true);
            }
            refreshlayout.setRefreshing(false);
        } else {
            // The page number was advanced before the request, so step it back for the retry.
            currentPage = Integer.valueOf(currentPage) - 1 + "";
            // loadMoreFail leaves the adapter able to retry; that retry moves the page forward
            // again from the restored value.
            if (requestCode == 8005) {
                waybillOwnerAdapter.loadMoreFail();
            } else {
                waybillDriverAdapter.loadMoreFail();
            }

        }
    }

    /**
     * Opens the cancel screen for the row; a RESULT_OK from it reloads the list.
     */
    private void cancelWaybill(WayBillDet wayBillDet) {
        Intent intent = new Intent();
        intent.putExtra("waybill_saw_det", (Parcelable) wayBillDet);
        intent.setClass(MineWaybillActivityZY.this, WaybillCancelActivityZY.class);
        startActivityForResult(intent, REQ_EVALUATION_WAYBILL);
    }

    private void confrimAcceptSupyOwner(String waybillAwb, String ownerPhone) {
    }

    /**
     * Sends the waybill number, owner phone and current state to the receipt upload screen; a
     * RESULT_OK reloads the list.
     */
    private void confrimAcceptSupyDriver(String waybillAwb, String ownerPhone, String waybillStatus) {
        Intent intent = new Intent();
        intent.putExtra("waybillAwb", waybillAwb);
        intent.putExtra("ownerPhone", ownerPhone);
        intent.putExtra("waybillStatus", waybillStatus);
        intent.setClass(MineWaybillActivityZY.this, UploadReceiptActivityZY.class);
        startActivityForResult(intent, REQ_EVALUATION_WAYBILL);

    }

    /**
     * Sends the load confirmation with request code 8008. After a success, sucEvent reloads the
     * list.
     */
    private void confrimTruckLoadingDriver(String wayBillDetLid) {
        getPresenter().confrimLoadTruckDriver(SPUtils.getInstance().getString("user_id"), wayBillDetLid, 8008);

    }

    private void confrimTruckLoadingOwner(String waybillAwb, String ownerPhone) {

    }

    /**
     * Opens the agreement screen with the id passed in, without waiting for a result.
     */
    private void sawLlause(String wayBillDetId) {
        Intent intent = new Intent();
        intent.setClass(MineWaybillActivityZY.this, WayBillLause1ActivityZY.class);
        intent.putExtra("waybill_saw_lause", wayBillDetId);
        startActivity(intent);
    }

    /**
     * Hands the whole row to the invoice request screen as a Parcelable, without waiting for a
     * result.
     */
    private void openInvoice(WayBillDet wayBillDet) {
        Intent intent = new Intent();
        intent.setClass(this, OpenInvoiceActivityZY.class);
        intent.putExtra("waybill_open_invoice", (Parcelable) wayBillDet);
        startActivity(intent);
    }

    // 联系司机或货主
    private void showContractDialog(String phoneNumber, boolean ownerOrdriver) {
        // Stores the number first, so that a later permission grant, which reruns
        // applyPermissionsCamera, dials this number.
        phone = phoneNumber;
        String s1;
        String s2;
        if (ownerOrdriver) {
            s1 = "联系司机";
            s2 = "确定要联系司机么?";
        } else {
            s1 = "联系货主";
            s2 = "确定要联系货主么?";
        }
        // The flag only chooses the wording: true asks about contacting the driver, false about
        // contacting the owner. A new dialog is built on every call.
        promptDialog = new PromptDialog(this, s1, s2, "取消", "确认", new PromptDialog.DgClickListener() {
            @Override
            public void leftClick() {
                promptDialog.closeDialog();
            }

            @Override
            public void rightClick() {
                // Confirm closes the dialog, then dials at once or asks for CALL_PHONE first.
                promptDialog.closeDialog();
                applyPermissionsCamera();
            }
        });
        promptDialog.showDialog();
    }

    /**
     * The boolean tells the evaluation screen whether the caller is the owner (true) or the driver
     * (false); a RESULT_OK reloads the list.
     */
    private void evaluationTo(WayBillDet wayBillDet, boolean aBoolean) {
        Intent intent = new Intent();
        intent.setClass(this, EvaluationActivityZY.class);
        intent.putExtra("evaluation_type", aBoolean);
        intent.putExtra("evaluation_waybill_data", (Parcelable) wayBillDet);
        startActivityForResult(intent, REQ_EVALUATION_WAYBILL);
    }

    /**
     * After a successful action, shows the message and reloads page 1 so the row's new state
     * appears.
     */
    @Override
    public void sucEvent(String s, int requestCode) {
        toast(s);
        if (isOwnerOrDriver) {
            queryOwnerList(true);
        } else {
            queryDriverList(true);
        }
    }

    /**
     * On failure, only the message is shown; the list and paging stay as they are.
     */
    @Override
    public void failEvent(String s, int requestCode) {
        toast(s);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (PERMISSIONS_CALL == requestCode) {
            // The call is placed by applyPermissionsCamera, which EasyPermissions runs after a grant.

        }
    }

    /**
     * Denial of the call permission only shows a toast, and no call is placed.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (PERMISSIONS_CALL == requestCode) {
            toast("请授权拨打电话");
        }
    }

    /**
     * With the permission already held this dials at once. Otherwise it asks for CALL_PHONE, and
     * after a grant EasyPermissions calls this method again, which now reaches callPhone with the
     * stored phone.
     */
    @AfterPermissionGranted(PERMISSIONS_CALL)
    private void applyPermissionsCamera() {
        //如果已经申请了该权限
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            callPhone(phone);
        } else {
            EasyPermissions.requestPermissions(this, "申请打电话权限", PERMISSIONS_CALL, Manifest.permission.CALL_PHONE);
        }
    }

    // 拨打电话
    private void callPhone(String phone) {
        // An empty number stops here with a toast, before any intent is built.
        if ("".equals(phone)) {
            toast("电话号码不能为空");
            return;
        }
        Intent intent = new Intent();
        // ACTION_CALL places the call directly instead of opening the dialer, which is why
        // CALL_PHONE must be granted first.
        intent.setAction(Intent.ACTION_CALL);
        Uri uri = Uri.parse("tel:" + phone);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the @AfterPermissionGranted method after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, MineWaybillActivityZY.this);

    }

}
