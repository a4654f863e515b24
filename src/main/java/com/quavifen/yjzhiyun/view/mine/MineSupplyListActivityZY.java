/*
 * Shows the signed-in user's own supply listings in a pull-to-refresh list that loads five rows at
 * a time, filtered by a two-button radio group that sets the listing state to "01" or "03". Every
 * query goes through querySupplyList, which either restarts at page 1 or moves to the next page
 * before calling the presenter. The presenter answers through sucFindSupply or Fail, which fill
 * the adapter and correct the page counter and load-more state. Row buttons open the quote or
 * detail screens, or take a listing offline or back online, and success in sucEvent reloads page
 * 1.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.MineSupplyAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.EmptyTruck;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.mvp.find.FindContract;
import com.quavifen.yjzhiyun.mvp.find.FindModel;
import com.quavifen.yjzhiyun.mvp.find.FindPresent;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.widget.CustomLoadMoreView;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import java.util.ArrayList;

/*
* 我的货源列表
* */
public class MineSupplyListActivityZY extends ZYBaseRActivity<FindContract.FindPresent> implements FindContract.FindView {
    /**
     * Page numbers are kept as decimal strings; lastPage holds the page that was current before a
     * refresh, so Fail can restore it if that refresh fails.
     */
    private String currentPage = "1";
    private String lastPage = "1";
    private String destinationId;//目的地 code
    private String carLength;//车长
    private String goodsType;//货物类型
    private String vehicleclassificationcode;//车型
    private String carLoad;//装载量
    private String source;
    private String originId;//出发地 code
    private String releaseState;//发布状态，01已发布（交易中），02已成交，03已下架
    private String driverId;
    private String userid;
    private ArrayList<SupplyList.ListBean> supplyList;
    private MineSupplyAdapter supplyAdapter;
    private String keyWord;
    private View emptyView;
    private String userType;
    private String releasePeople;//发布人id


    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.rb_publish_onLine)
    RadioButton rbPublishOnLine;
    @BindView(R.id.rb_publish_offLine)
    RadioButton rbPublishOffLine;
    @BindView(R.id.rg_contract_title_nav)
    RadioGroup rgContractTitleNav;


    @BindView(R.id.rv_supply)
    RecyclerView rvSupply;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;

    @Override
    protected int getLayoutId() {
        return R.layout.act_supply_square;
    }

    @Override
    protected FindContract.FindPresent onLoadPresenter() {
        return new FindPresent(new FindModel());
    }

    @Override
    protected void initData() {
        // The user id read from shared preferences is sent as the publisher filter, which limits
        // results to this user's own listings.
        releasePeople =  SPUtils.getInstance().getString("user_id");
        // The initially checked button picks the state; if neither button is checked, releaseState
        // stays null.
        switch (rgContractTitleNav.getCheckedRadioButtonId()) {
            case R.id.rb_publish_offLine:
                releaseState = "03";
                break;
            case R.id.rb_publish_onLine:
                releaseState = "01";
                break;
        }
        querySupplyList(true);
    }

    /**
     * isRepeat true restarts from page 1. For example, with currentPage "3" a refresh sets
     * lastPage "3" and currentPage "1", and a later load-more asks for "2". Load-more is switched
     * off during a refresh so a scroll cannot move the page while page 1 is loading. The page size
     * "5" must match the threshold in sucFindSupply. supplyAdapter must already exist, so
     * initSupplyAdapter has to run before any query.
     */
    private void querySupplyList(boolean isRepeat) {
        if (isRepeat) {
            lastPage = currentPage;
            currentPage = "1";
            supplyAdapter.setEnableLoadMore(false);
        } else {
            // The page number is advanced before the request; Fail steps it back if the request
            // fails.
            currentPage = String.valueOf(Integer.valueOf(currentPage) + 1);
        }
        getPresenter().findSupplyList(userid, originId, destinationId, vehicleclassificationcode, carLength,
                goodsType, source, releasePeople, releaseState,
                keyWord, 4001, currentPage, "5", isRepeat);
    }

    @Override
    protected void initListener() {
        ivBtnBack.setOnClickListener(this);
        // The view is inflated with the RecyclerView's parent only to supply layout params and is
        // not attached. Tapping it reruns the page-1 query.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rvSupply.getParent(), false);
        SupportMultipleScreensUtil.scale(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                querySupplyList(true);
            }
        });
        refreshlayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        rvSupply.setLayoutManager(new LinearLayoutManager(this));
        rvSupply.addItemDecoration(new LineItemDecoration(this, LinearLayoutManager.VERTICAL, 2));
        initSupplyAdapter();
        initRefreshLayout();
        // Switching tabs changes the state filter and always reloads from page 1, replacing the
        // list.
        rgContractTitleNav.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_publish_offLine:
                        releaseState = "03";
                        break;
                    case R.id.rb_publish_onLine:
                        releaseState = "01";
                        break;
                }
                querySupplyList(true);
            }
        });
    }

    private void initSupplyAdapter() {
        supplyList = new ArrayList<>();
        supplyAdapter = new MineSupplyAdapter(supplyList);
        supplyAdapter.setLoadMoreView(new CustomLoadMoreView());

        // Fires when the list is scrolled to its end, and fetches the next page.
        supplyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                querySupplyList(false);
            }
        });
        supplyAdapter.openLoadAnimation(4);
        rvSupply.setAdapter(supplyAdapter);

        supplyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_saw_Quote:
                        Intent intent = new Intent();
                        intent.setClass(MineSupplyListActivityZY.this, MineSupplyQuoteInfoActivityZY.class);
                        // The tapped row's bean is passed to the next screen as a Parcelable
                        // extra.
                        intent.putExtra("mine_supply_quote", (Parcelable) supplyAdapter.getData().get(position));
                        startActivity(intent);
                        break;
                    case R.id.tv_supply_detail:
                        Intent intent2 = new Intent();
                        intent2.setClass(MineSupplyListActivityZY.this, SupplyDetailActivityZY.class);
                        intent2.putExtra("query_supply_det", (Parcelable) supplyAdapter.getData().get(position));
                        startActivity(intent2);
                        break;
                        // The action depends on the row's state. "01" sends soldOut with code
                        // 3004, "03" sends soldUp with code 3005, "02" only shows a toast, and any
                        // other state does nothing. sucEvent matches these codes.
                        case R.id.tv_supply_offline:
                            switch (supplyAdapter.getData().get(position).getReleaseState()) {
                                case "01":
                                    getPresenter().soldOut(supplyAdapter.getData().get(position).getId(), 3004);
                                    break;
                                case "02":
                                    toast("已成交，不可操作");
                                    break;
                                case "03":
                                    getPresenter().soldUp(supplyAdapter.getData().get(position).getId(), 3005);
                                    break;
                                default:
                                    break;
                            }
                }
            }
        });
        supplyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void initRefreshLayout() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                querySupplyList(true);
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            default:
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
    public void sucFindTruck(ArrayList<EmptyTruck.ListBean> truckArrayList, boolean isRefresh) {

    }


    /**
     * A refresh replaces the data and a load-more appends it, but only when rows arrived. Fewer
     * than five rows marks the end of the list and shows a "no more data" toast. For example, a
     * refresh returning 3 rows calls loadMoreEnd(true), and one returning 5 rows calls
     * loadMoreComplete. A null or empty result counts as 0 rows and also sets the empty view.
     */
    @Override
    public void sucFindSupply(ArrayList<SupplyList.ListBean> supplyListY, boolean isRefresh) {
        int tempSize;
        if (supplyListY == null) tempSize = 0;
        else tempSize = supplyListY.size();
        if (isRefresh) {
            supplyAdapter.setNewData(supplyListY);
        } else {
            if (tempSize > 0) {
                supplyAdapter.addData(supplyListY);
            }
        }
        if (tempSize < Integer.valueOf("5")) {
            //如果不够一页,显示没有更多数据布局
            supplyAdapter.loadMoreEnd(isRefresh);
            toast("没有更多数据了");
            if (tempSize <= 0) {
                supplyAdapter.setEmptyView(emptyView);
            }
        } else {
            supplyAdapter.loadMoreComplete();
        }
        // This turns load-more back on after querySupplyList switched it off for a refresh.
        supplyAdapter.setEnableLoadMore(true);
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void startRefresh(boolean isShow) {
        refreshlayout.setRefreshing(isShow);
    }

    /**
     * A failed refresh restores the page from before it. A failed load-more undoes the increment,
     * so a page "2" to "3" request that fails sets currentPage back to "2", and the next retry
     * asks for "3" again.
     */
    @Override
    public void Fail(String errMsg, int requestCode, boolean isRefresh) {
        if (isRefresh) {
            currentPage = lastPage;
            supplyAdapter.setEnableLoadMore(true);
            refreshlayout.setRefreshing(false);
        } else {
            currentPage = String.valueOf(Integer.valueOf(currentPage) - 1);
            supplyAdapter.loadMoreFail();
        }
    }

    @Override
    public void sucEvent(String msg, int requestCode) {
        switch (requestCode) {
            // After a listing goes offline (3004) or back online (3005), page 1 is reloaded so the
            // moved row leaves the current tab.
            case 3004:
                toast(msg);
                querySupplyList(true);
                break;
            case 3005:
                toast(msg);
                querySupplyList(true);
                break;
            default:
                break;
        }


    }

    @Override
    public void failEvent(String errMsg, int requestCode) {
        // Failures of the offline and online actions only show the message; the list is left
        // unchanged.
        toast(errMsg);
    }
}
