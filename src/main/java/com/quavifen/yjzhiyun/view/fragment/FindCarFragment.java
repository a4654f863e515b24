/*
 * Shows a paged list of either cargo offers or trucks, chosen by the user role stored in SPUtils,
 * with filters for origin, destination, source, vehicle type, length, goods type and a keyword.
 * initListener picks the mode and builds one of two adapters, which the query methods need to
 * exist. Each filter change calls querySupplyList or queryTruckList. These hand every filter field
 * to the presenter, whose results come back through sucFindSupply, sucFindTruck or Fail.
 * currentPage and lastPage are shared by both lists and let a failed request roll the page back.
 * Tapping a row's child view starts a phone call that passes through a confirm dialog and an
 * EasyPermissions CALL_PHONE check.
 */
package com.quavifen.yjzhiyun.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.FindCarAdapter;
import com.quavifen.yjzhiyun.adapter.FindSupplyAdapter;
import com.quavifen.yjzhiyun.base.BaseRFragment;
import com.quavifen.yjzhiyun.bean.AddressBean;
import com.quavifen.yjzhiyun.bean.CommonParameters;
import com.quavifen.yjzhiyun.bean.EmptyTruck;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.http.Http;
import com.quavifen.yjzhiyun.mvp.find.FindContract;
import com.quavifen.yjzhiyun.mvp.find.FindModel;
import com.quavifen.yjzhiyun.mvp.find.FindPresent;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.SelectAddActivityZY;
import com.quavifen.yjzhiyun.view.dialog.PromptDialog;
import com.quavifen.yjzhiyun.view.dialog.SourceDialog;
import com.quavifen.yjzhiyun.view.evaluate.TruckInfoActivityZY;
import com.quavifen.yjzhiyun.view.findcar.AttentionRouteActivityZY;
import com.quavifen.yjzhiyun.view.mine.GoodsDetDriverActivityZY;
import com.quavifen.yjzhiyun.view.msg.MsgCentetActivityZY;
import com.quavifen.yjzhiyun.view.publish.SelectTypeActivityZY;
import com.quavifen.yjzhiyun.view.verify.CompanyVerifyActivityZY;
import com.quavifen.yjzhiyun.view.verify.DriverVerifyActivityZY;
import com.quavifen.yjzhiyun.view.verify.OwnerVerifyActivityZY;
import com.quavifen.yjzhiyun.widget.CustomLoadMoreView;
import com.quavifen.yjzhiyun.widget.CustomPopWindow;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

//找车
public class FindCarFragment extends BaseRFragment<FindContract.FindPresent> implements FindContract.FindView, EasyPermissions.PermissionCallbacks {
    /**
     * Hosts whichever adapter initListener builds; the empty view is inflated against this view's
     * parent.
     */
    @BindView(R.id.rv_findcar)
    RecyclerView rvFindcar;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rb_findcar_nav1)
    RadioButton rbFindcarNav1;
    @BindView(R.id.rb_findcar_nav2)
    RadioButton rbFindcarNav2;
    @BindView(R.id.rb_findcar_nav3)
    RadioButton rbFindcarNav3;
    @BindView(R.id.rb_findcar_nav4)
    RadioButton rbFindcarNav4;
    @BindView(R.id.et_findcar_nav5)
    EditText etFindcarNav5;
    @BindView(R.id.tv_findcar_nav5)
    TextView tvFindCarNav5;
    @BindView(R.id.rg_findcar)
    RadioGroup rgFindcar;
    @BindView(R.id.v_actionBar)
    View vActionBar;
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    /**
     * Pull-to-refresh spinner; the success handlers and the failed-refresh path turn it off.
     */
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    private SourceDialog sourceDialog;//来源选择弹窗
    private PromptDialog promptDialog;//提示弹窗

    private static final int REQ_CODE_START_BEAN = 400;//出发地选择码

    private static final int REQ_CODE_END_BEAN = 401;//目的地选择码

    private static final int REQ_CODE_CHOSE_MORE = 402;//更多筛选

    private AddressBean.BeanListBean startBean, endBean;//出发地，目的地的地址

    /**
     * Sent as the origin filter; seeded from fragment arguments, replaced by the address picker
     * result and set to an empty string on pull-to-refresh.
     */
    private String originId;//出发地ID

    private String destinationId;//目的地ID

    private String source;//来源

    private String vehicleclassificationcode;//车辆类型

    private String carLength;//车长

    private String driverId;//司机ID

    private String carLoad;//载重

    private String releasePeople;//发布人

    private String goodsType;//货物类型

    /**
     * Fixed to "01" in initData and sent only with the supply query.
     */
    private String releaseState;//货源发布状态

    /**
     * Only one of the two adapters is built, depending on the role in initListener; the other
     * field stays null.
     */
    private FindCarAdapter findCarAdapter;

    private FindSupplyAdapter findSupplyAdapter;

    private String keyWord;//关键字查询

    private View emptyView;//空View

    /**
     * Kept as a string and parsed on each step, so a load-more from "2" sends "3"; both lists
     * share this one counter.
     */
    private String currentPage = "1";//当前页码，默认第一页

    private String lastPage = "1";//刷新前的页码

    private boolean isSupyOrTruck = false;//false 查询货源，true 查询车源，默认查询货源

    private String userType;//用户角色

    private CustomPopWindow popupWindow;

    Unbinder unbinder;

    /**
     * Backing lists handed to the adapters at construction; later data reaches the adapters
     * through setNewData and addData.
     */
    private ArrayList<EmptyTruck.ListBean> findCarList;

    private ArrayList<SupplyList.ListBean> findSupplyList;
    /**
     * Set by the row's call listener just before the call dialog opens and read by
     * applyPermissionsCamera, which takes no arguments and so can't receive the number across the
     * permission round trip.
     */
    private String phone = "";
    /**
     * Ties the permission request, the denial toast and the AfterPermissionGranted rerun together,
     * so all three must use this same code.
     */
    private static final int PERMISSIONS_CALL = 1000;
    private String userid;

    /**
     * Wires a FindPresent over a new FindModel as this view's presenter.
     */
    @Override
    protected FindContract.FindPresent onLoadPresenter() {
        return new FindPresent(new FindModel());
    }

    /**
     * Reads optional route arguments, fixes the supply release state, loads the user id, requests
     * page one of the list for the current mode, then fetches the unread message badge.
     */
    @Override
    protected void initData() {
        if (getArguments() != null) {
            originId = getArguments().getString("originId");
            destinationId = getArguments().getString("destinationId");
        }
        if (originId != null && destinationId != null) {
            Log.i("gcl", "destinationId:" + destinationId + " originId:" + originId);
        }
        releaseState = "01";//发布状态
        Log.i("hhhhh", "initData");
        // userid is needed by both the list queries and the unread-count call below, so it is read
        // before either runs.
        userid = SPUtils.getInstance().getString("user_id");
        // isSupyOrTruck and the adapters are set in initListener; this branch picks the query that
        // matches the adapter in use.
        if (isSupyOrTruck) {
            queryTruckList(true);
        } else {
            querySupplyList(true);
        }
        setTvMessageCount();
    }

    /**
     * Fetches the unread count on an IO thread and updates the badge on the main thread; zero
     * hides the badge and any other value shows it as text, so 3 shows "3". A failure only toasts
     * the server message.
     */
    private void setTvMessageCount() {
        Http.getHttpService().getUnReadNum(userid, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Integer>() {
            @Override
            protected void onSuccees(Integer integer) throws Exception {
                if (integer == 0) {
                    tvMessageCount.setVisibility(View.GONE);
                } else {
                    tvMessageCount.setVisibility(View.VISIBLE);
                    tvMessageCount.setText(integer + "");
                }
            }

            @Override
            protected void onFailure(int code, String message) throws Exception {
                toast(message);
            }
        });
    }

    /**
     * A refresh saves the page in lastPage, restarts at "1" and turns load-more off so the footer
     * can't request a page while page one loads; a load-more steps the page up by one. For
     * example, at page "2" a refresh sets lastPage to "2" and currentPage to "1", while a
     * load-more makes it "3".
     */
    private void querySupplyList(boolean isRefresh) {
        if (isRefresh) {
            lastPage = currentPage;
            currentPage = "1";
            findSupplyAdapter.setEnableLoadMore(false);
        } else {
            currentPage = String.valueOf(Integer.valueOf(currentPage) + 1);
        }
        // 4001 is the status tag that Fail compares with 4000 to choose the supply adapter, "5" is
        // the page size that sucFindSupply checks for a short page, and isRefresh is passed
        // through so the result handler knows whether to replace or append.
        getPresenter().findSupplyList(userid, originId, destinationId, vehicleclassificationcode,
                carLength, goodsType, source, releasePeople, releaseState, keyWord, 4001, currentPage, "5", isRefresh);
    }

    /**
     * Follows the same paging steps as querySupplyList, but for the truck adapter.
     */
    private void queryTruckList(boolean isRefresh) {
        if (isRefresh) {
            lastPage = currentPage;
            currentPage = "1";
            findCarAdapter.setEnableLoadMore(false);
        } else {
            currentPage = String.valueOf(Integer.valueOf(currentPage) + 1);
        }
        // 4000 marks this as the truck request for Fail; this query sends carLoad and driverId
        // instead of the supply-only goods type, publisher and release state.
        getPresenter().findTruckList(userid, originId, destinationId, source, vehicleclassificationcode,
                carLength, carLoad, driverId, keyWord, 4000, currentPage, "5", isRefresh);
    }

    /**
     * Sets up the title bar, empty view, list and click handlers, and decides from the stored role
     * which list this fragment searches.
     */
    @Override
    protected void initListener() {
        Log.i("hhhhh", "initListener");
        tvTitleRight.setText("我的路线");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setOnClickListener(this);
        // Inflated with the RecyclerView's parent for layout params but not attached; the success
        // handlers attach it through setEmptyView when a result is empty.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, (ViewGroup) rvFindcar.getParent(),
                false);
        SupportMultipleScreensUtil.scale(emptyView);
        // Tapping the empty view retries page one of the current list.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSupyOrTruck) {
                    queryTruckList(true);
                } else {
                    querySupplyList(true);
                }
            }
        });
        refreshlayout.setColorSchemeColors(Color.rgb(47, 223, 189));//设置刷新圈的颜色
        rvFindcar.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvFindcar.addItemDecoration(new LineItemDecoration(getActivity(), 1, 2));
        userType = SPUtils.getInstance().getString("user_role_type");
        // Roles "01", "02" and "04" search trucks and "03" searches cargo; any other value builds
        // no adapter and leaves isSupyOrTruck false.
        switch (userType) {
            case "01":
            case "02":
            case "04":
                isSupyOrTruck = true;
                tvTitle.setText("找车");
                initTruckAdapter();
                break;
            case "03":
                isSupyOrTruck = false;
                tvTitle.setText("找货");
                initSupplyAdapter();
                break;
        }
        initRefreshLayout();
        // The four filter buttons, the search action and the back icon share this fragment as
        // their listener, and each of their ids has a case in otherViewClick.
        rbFindcarNav1.setOnClickListener(this);
        rbFindcarNav2.setOnClickListener(this);
        rbFindcarNav3.setOnClickListener(this);
        rbFindcarNav4.setOnClickListener(this);
        tvFindCarNav5.setOnClickListener(this);
        ivBtnBack.setOnClickListener(this);
    }

    /**
     * A pull sets origin, destination, source, vehicle type and car length to empty strings, then
     * reloads page one; keyWord, goodsType and the other filters keep their values.
     */
    private void initRefreshLayout() {
        //设置刷新监听事件
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                originId = "";
                destinationId = "";
                source = "";
                vehicleclassificationcode = "";
                carLength = "";
                if (isSupyOrTruck) {
                    queryTruckList(true);
                } else {
                    querySupplyList(true);
                }
            }
        });
    }

    /**
     * Builds the cargo adapter with a custom load-more footer that asks for the next page, and
     * opens the cargo detail screen with the tapped item as an extra.
     */
    private void initSupplyAdapter() {
        findSupplyList = new ArrayList<>();
        findSupplyAdapter = new FindSupplyAdapter(findSupplyList);
        findSupplyAdapter.setLoadMoreView(new CustomLoadMoreView());
        findSupplyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                querySupplyList(false);
            }
        });
        findSupplyAdapter.openLoadAnimation(4);
        rvFindcar.setAdapter(findSupplyAdapter);
        findSupplyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        findSupplyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), GoodsDetDriverActivityZY.class);
                intent.putExtra("query_supply_det", findSupplyAdapter.getData().get(position));
                startActivity(intent);
            }
        });
        // Row child views open the call dialog with the publisher's phone number.
        findSupplyAdapter.setOnItemChildClickListener(new CallPhoneItemChildClickListener());
    }


    /**
     * Builds the truck adapter the same way; a row tap passes only the truck id to the truck info
     * screen.
     */
    private void initTruckAdapter() {//找车
        findCarList = new ArrayList<>();
        findCarAdapter = new FindCarAdapter(getActivity(), findCarList);
        findCarAdapter.setLoadMoreView(new CustomLoadMoreView());
        findCarAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryTruckList(false);
            }
        });
        findCarAdapter.openLoadAnimation(4);
        rvFindcar.setAdapter(findCarAdapter);
        findCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), TruckInfoActivityZY.class);
                intent.putExtra("query_truck_id", findCarAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        // Row child views open the call dialog with the truck row's phone number.
        findCarAdapter.setOnItemChildClickListener(new CallPhoneItemChildClickListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_findcar;
    }

    /**
     * Dispatches the title, filter, search and message clicks; the address and more-filter screens
     * report back through onActivityResult under their request codes.
     */
    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right://我的路线
                // Only status "01" opens the route screen, with role flag 0 for truck searchers
                // and 1 for role "03"; any other status shows the certification prompt.
                if (SPUtils.getInstance().getString("role_certified_status").equals("01")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), AttentionRouteActivityZY.class);
                    switch (userType) {
                        case "01":
                        case "04":
                        case "02":
                            intent.putExtra("attention_route_role", 0);
                            break;
                        case "03":
                            intent.putExtra("attention_route_role", 1);
                            break;
                    }
                    startActivity(intent);
                } else {
                    showPromptDialog();
                }

                break;
            case R.id.rb_findcar_nav1://出发地
                Intent intent1 = new Intent();
                // address_type "01" asks the picker for an origin and "02" for a destination; both
                // use level "01".
                intent1.putExtra("address_type", "01");
                intent1.putExtra("address_lv", "01");
                intent1.setClass(getActivity(), SelectAddActivityZY.class);
                startActivityForResult(intent1, REQ_CODE_START_BEAN);
                break;
            case R.id.rb_findcar_nav2://目的地
                Intent intent = new Intent();
                intent.putExtra("address_type", "02");
                intent.putExtra("address_lv", "01");
                intent.setClass(getActivity(), SelectAddActivityZY.class);
                startActivityForResult(intent, REQ_CODE_END_BEAN);
                break;
            case R.id.rb_findcar_nav3://来源
                showSelectSourceDialog();
                break;
            case R.id.rb_findcar_nav4://更多筛选
                Intent intent4 = new Intent();
                intent4.setClass(getActivity(), SelectTypeActivityZY.class);
                // select_type 3 requests truck filters and 4 cargo filters; the result comes back
                // under REQ_CODE_CHOSE_MORE.
                if (isSupyOrTruck) {
                    intent4.putExtra("select_type", 3);
                } else {
                    intent4.putExtra("select_type", 4);
                }
                startActivityForResult(intent4, REQ_CODE_CHOSE_MORE);
                break;
            case R.id.tv_findcar_nav5://搜索
                // keyWord is stored before the blank check, so even a rejected blank search clears
                // the keyword that later refreshes send.
                keyWord = etFindcarNav5.getText().toString().trim();
                if (!KeyUtil.isEmpty(keyWord)) {
                    if (isSupyOrTruck) {
                        queryTruckList(true);
                    } else {
                        querySupplyList(true);
                    }
                } else {
                    toast("请输入查询条件");
                }
                break;
            case R.id.iv_btn_back://消息按钮
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), MsgCentetActivityZY.class);
                // Request code 30 makes onActivityResult refresh the unread badge when the message
                // center returns OK.
                startActivityForResult(intent2, 30);
                break;
        }
    }


    private void showInputPop(String message, String defaultContent, boolean isglgpop) {
        //获取到布局的引用
        View view = getLayoutInflater().inflate(R.layout.act_half_dialog_view, null);

        final EditText editText = (EditText) view.findViewById(R.id.dialog_edit);

        //创建并显示AlertDialog的对象
        new AlertDialog.Builder(getActivity()).setIcon(R.mipmap.icon).setTitle(message).setView(view)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }


                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = editText.getText().toString();

                        Toast.makeText(getActivity(), name, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }).create().show();
    }

    //来源选择弹窗
    private void showSelectSourceDialog() {
        // Position 0 clears the source filter and 1 limits it to followed items; any other
        // position keeps the current source but still reloads page one before the dialog closes.
        sourceDialog = new SourceDialog(getActivity(), new SourceDialog.DgClickListener() {
            @Override
            public void chooseSource(int pos) {
                switch (pos) {
                    case 0://全部
                        source = "";
                        break;
                    case 1://我关注的
                        source = "我关注的";
                        break;
                }
                if (isSupyOrTruck) {
                    queryTruckList(true);
                } else {
                    querySupplyList(true);
                }
                sourceDialog.closeDialog();
            }
        });
        sourceDialog.showDialog();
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
     * A refresh replaces the adapter data with the list, while a load-more appends only non-empty
     * pages. Fewer than 5 items ends paging: a load-more returning 3 items appends them and shows
     * the end footer, and a refresh returning 0 items also sets the empty view. Load-more is
     * turned back on at the end because the refresh path turned it off.
     */
    @Override
    public void sucFindSupply(ArrayList<SupplyList.ListBean> list, boolean isRefresh) {
        // A null list counts as zero items.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            findSupplyAdapter.setNewData(list);
        } else {
            if (size > 0) {
                findSupplyAdapter.addData(list);
            }
        }

        if (size < Integer.valueOf("5")) {
            // Passing isRefresh hides the end footer when page one itself is short, while a short
            // later page shows it.
            findSupplyAdapter.loadMoreEnd(isRefresh);
            if (size <= 0) {//无数据时显示空布局
                findSupplyAdapter.setEmptyView(emptyView);
            }
        } else {
            findSupplyAdapter.loadMoreComplete();
        }
        findSupplyAdapter.setEnableLoadMore(true);
        refreshlayout.setRefreshing(false);
    }

    /**
     * Mirrors sucFindSupply for the truck adapter, with the same page size of 5.
     */
    @Override
    public void sucFindTruck(ArrayList<EmptyTruck.ListBean> list, boolean isRefresh) {
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            findCarAdapter.setNewData(list);
        } else {
            if (size > 0) {
                findCarAdapter.addData(list);
            }
        }

        if (size < Integer.valueOf("5")) {
            findCarAdapter.loadMoreEnd(isRefresh);
            if (size <= 0) {//无数据时显示空布局
                findCarAdapter.setEmptyView(emptyView);
            }
        } else {
            findCarAdapter.loadMoreComplete();
        }
        findCarAdapter.setEnableLoadMore(true);
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void startRefresh(boolean isShow) {//开始刷新
        refreshlayout.setRefreshing(isShow);
    }

    /**
     * status tells the two lists apart: 4000 is the truck list, and anything else goes to the
     * supply adapter. A failed refresh re-enables load-more, stops the spinner and restores the
     * page from before it. A failed page steps the page back and marks the load-more footer as
     * failed.
     */
    @Override
    public void Fail(String erroy, int status, boolean isRefresh) {
        if (isRefresh) {
            if (status == 4000) {
                findCarAdapter.setEnableLoadMore(true);
            } else {
                findSupplyAdapter.setEnableLoadMore(true);
            }
            refreshlayout.setRefreshing(false);
            // A refresh from page "3" that fails puts currentPage back to "3", so the next
            // load-more asks for "4".
            currentPage = lastPage;
        } else {
            // A failed load-more from "2" drops back to "1", so the retry asks for "2" again.
            currentPage = String.valueOf(Integer.valueOf(currentPage) - 1);
            if (status == 4000) {
                findCarAdapter.loadMoreFail();
            } else {
                findSupplyAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void sucEvent(String msg, int status) {

    }

    @Override
    public void failEvent(String erroy, int status) {

    }

    /**
     * Offers to open the certification screen for the user's role: OwnerVerifyActivityZY for "02",
     * CompanyVerifyActivityZY for "04" and DriverVerifyActivityZY for "03".
     */
    private void showPromptDialog() {
        promptDialog = new PromptDialog(getActivity(), "温馨提示", "暂未认证", "取消", "去认证", new PromptDialog.DgClickListener() {
            @Override
            public void leftClick() {
                promptDialog.closeDialog();
            }

            @Override
            public void rightClick() {
                //跳转到对应角色的认证页面
                Intent intent = new Intent();
                switch (userType) {
                    case "02":
                        intent.setClass(getActivity(), OwnerVerifyActivityZY.class);
                        break;
                    case "04":
                        intent.setClass(getActivity(), CompanyVerifyActivityZY.class);
                        break;
                    case "03":
                        intent.setClass(getActivity(), DriverVerifyActivityZY.class);
                        break;
                }
                // Role "01" and unknown roles have no case and leave the intent without a
                // component, so nothing starts and the dialog just closes.
                if (intent.getComponent() != null) {
                    startActivity(intent);
                }
                promptDialog.closeDialog();
            }
        });
        promptDialog.showDialog();
    }

    /**
     * Asks for confirmation before calling; confirming closes the dialog first, then the
     * permission check runs and dials the stored phone number.
     */
    private void showCallDialog() {
        promptDialog = new PromptDialog(getActivity(), "拨打电话", "确定要拨打电话么？", "取消", "确定", new PromptDialog.DgClickListener() {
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
     * Only RESULT_OK results are handled, so a cancelled picker leaves every filter unchanged;
     * each filter result stores its key and reloads page one of the current list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {//成功返回
            switch (requestCode) {
                case 30:
                    setTvMessageCount();
                    break;
                case REQ_CODE_START_BEAN://出发地
                    data.getStringExtra("select_add_result_det");
                    startBean = data.getParcelableExtra("select_add_result");
                    // Only the chosen bean's id is sent as the filter; the bean itself is kept in
                    // startBean.
                    originId = startBean.getId();
                    if (isSupyOrTruck) {
                        queryTruckList(true);
                    } else {
                        querySupplyList(true);
                    }
                    break;
                case REQ_CODE_END_BEAN://目的地
                    data.getStringExtra("select_add_result_det");
                    endBean = data.getParcelableExtra("select_add_result");
                    destinationId = endBean.getId();
                    if (isSupyOrTruck) {
                        queryTruckList(true);
                    } else {
                        querySupplyList(true);
                    }

                    break;
                case REQ_CODE_CHOSE_MORE:
                    // Vehicle type and length are each updated only when the picker returned them,
                    // so an absent value keeps the earlier filter.
                    truckModel = data.getParcelableExtra("select_type_result_1");//车型
                    truckLength = data.getParcelableExtra("select_type_result_2");//车长
                    if (truckLength != null) {
                        carLength = truckLength.getKey();
                    }
                    if (truckModel != null) {
                        vehicleclassificationcode = truckModel.getKey();
                    }
                    // Goods type is read only in cargo mode, because only the supply query sends
                    // it.
                    if (!isSupyOrTruck) {
                        supyType = data.getParcelableExtra("select_type_result_0");//货物类型
                        if (supyType != null) {
                            goodsType = supyType.getKey();
                        }
                    }
                    if (isSupyOrTruck) {
                        queryTruckList(true);
                    } else {
                        querySupplyList(true);
                    }

                    break;
            }
        }

    }

    /**
     * Latest results from the more-filter screen; their keys feed vehicleclassificationcode,
     * carLength and goodsType.
     */
    private CommonParameters.BeanListBean truckModel;//车型

    private CommonParameters.BeanListBean truckLength;//车长

    private CommonParameters.BeanListBean supyType;//货物类型

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {//授权成功
        // applyPermissionsCamera runs again after the grant and places the call.
    }

    /**
     * Only the call permission's request code gets a denial toast.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {//授权失败
        if (PERMISSIONS_CALL == requestCode) {
            toast("请授权拨打电话");
        }
    }

    /**
     * EasyPermissions runs this method again once PERMISSIONS_CALL is granted. Without the
     * permission it asks first, and the call is then placed when this method runs again.
     */
    @AfterPermissionGranted(PERMISSIONS_CALL)
    private void applyPermissionsCamera() {
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CALL_PHONE)) {
            callPhone(phone);
        } else {
            EasyPermissions.requestPermissions(this, "申请打电话权限",
                    PERMISSIONS_CALL, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * An empty number toasts instead of dialing; otherwise a tel: URI with ACTION_CALL dials
     * directly, which is why CALL_PHONE is checked first.
     */
    private void callPhone(String phone) {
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
     * Forwarding the result to EasyPermissions is what lets it call onPermissionsGranted or
     * onPermissionsDenied and rerun the AfterPermissionGranted method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Takes the phone number from whichever adapter the role built, the truck row's phone for
     * "01", "02" and "04" and the publisher's phone for "03", then opens the call dialog; an
     * unknown role leaves phone as it was.
     */
    private class CallPhoneItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (userType) {
                case "01":
                case "04":
                case "02":
                    phone = findCarAdapter.getData().get(position).getPhone();
                    break;
                case "03":
                    phone = findSupplyAdapter.getData().get(position).getReleasePeoplePhone();
                    break;
            }
            Log.i("hhhhh", "phone : " + phone);
            showCallDialog();
        }
    }

}
