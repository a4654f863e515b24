/*
 * Shows a driver's header (route, plate, score, name and avatar, all read from the launching
 * Intent) above a paged, pull-to-refresh list of supply sources that can be pushed to that driver.
 * Every load goes through querySupplyList. A refresh resets to page "1" and remembers the old
 * page, while a load-more moves to the next page. The presenter answers through sucGetPushSource
 * or Fail with the same refresh flag, so the page counter is kept or rolled back. The push button
 * on an item calls pushSource with code 3007, and sucEvent reloads page 1 once that succeeds.
 */
package com.quavifen.yjzhiyun.view;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.PushSourceOneAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.SourcePush;
import com.quavifen.yjzhiyun.mvp.source_to_push.SourcePushContract;
import com.quavifen.yjzhiyun.mvp.source_to_push.SourcePushModel;
import com.quavifen.yjzhiyun.mvp.source_to_push.SourcePushPresent;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.widget.CustomLoadMoreView;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import java.util.ArrayList;

public class SourcePushActivityZY extends ZYBaseRActivity<SourcePushContract.SourcePushPresent> implements SourcePushContract.SourcePushView {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_push_supply)
    RecyclerView rv_push_supply;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    //适配器
    private PushSourceOneAdapter pushSourceOneAdapter;
    //空页面
    private View emptyView;
    //页码
    private String currentPage = "1";
    /**
     * Page that was current before the latest refresh; Fail restores currentPage from it when a
     * refresh request fails.
     */
    private String lastPage = "1";
    /**
     * Only the list created in initSupplyAdapter is handed to the adapter; the one created in
     * initData is not passed anywhere.
     */
    private ArrayList<SourcePush.ListBean> listBeans;
    @BindView(R.id.tv_driver_route)
    TextView tv_driver_route;
    @BindView(R.id.tv_car_details)
    TextView tv_car_details;
    @BindView(R.id.tv_driver_name)
    TextView tv_driver_name;
    @BindView(R.id.iv_driver_img)
    ImageView iv_driver_img;
    //第一页进来获取
    private String driverId;
    //车长
    private String carLength;
    //车型
    private String vehicleclassificationcode;
    //吨位
    private String carLoad;
    //车牌号
    private String licPlateNum;
    //分数
    private double score;
    //司机名称
    private String userName;
    //司机头像
    private String headPortrait;

    @Override
    protected SourcePushContract.SourcePushPresent onLoadPresenter() {
        return new SourcePushPresent(new SourcePushModel());
    }

    @Override
    protected void initData() {
        // pushSourceOneAdapter is only assigned in initSupplyAdapter, which initListener calls, so
        // initListener must already have run when this line executes.
        pushSourceOneAdapter.setContext(this);
        tvTitle.setText("推送货源");
        listBeans = new ArrayList<>();
        // Starts with a refresh of page 1, which also keeps load-more disabled until the first
        // response arrives.
        querySupplyList(true);
    }

    @Override
    protected void initListener() {
        ivBtnBack.setOnClickListener(this);
        // Missing string extras come back null and print as "null" inside the concatenated texts
        // below; a missing score falls back to 0.0.
        driverId = getIntent().getStringExtra("driverId");
        carLength = getIntent().getStringExtra("carLength");
        vehicleclassificationcode = getIntent().getStringExtra("vehicleclassificationcode");
        carLoad = getIntent().getStringExtra("carLoad");
        licPlateNum = getIntent().getStringExtra("licPlateNum");
        score = getIntent().getDoubleExtra("score", 0.0);
        userName = getIntent().getStringExtra("userName");
        headPortrait = getIntent().getStringExtra("headPortrait");
        tv_driver_route.setText(carLength + "/" + vehicleclassificationcode+ "/" +carLoad);
        // score is a double, so a score of 5 is shown as "5.0分" after the plate and a space.
        tv_car_details.setText(licPlateNum + " " + score + "分");
        tv_driver_name.setText(userName);
        // The avatar URL is BASE_IMG_URL plus "/" plus headPortrait, so headPortrait is expected
        // to be a path relative to that base.
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + "/" + headPortrait).apply(ImageUtils.getRequestOptions()).into(iv_driver_img);
        //设置空白页面的内容
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rv_push_supply.getParent(), false);
        SupportMultipleScreensUtil.scale(emptyView);
        // Tapping the empty page retries from page 1.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                querySupplyList(true);
            }
        });

        refreshlayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        rv_push_supply.setLayoutManager(new LinearLayoutManager(this));
        rv_push_supply.addItemDecoration(new LineItemDecoration(this, LinearLayout.VERTICAL, 2
        ));
        // Creates the adapter and sets it on the RecyclerView after the layout manager and divider
        // are in place, and before the refresh listener is wired.
        initSupplyAdapter();
        initRefreshLayout();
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
        }
    }

    /**
     * 刷新或者 添加
     *
     * @param beans
     */
    @Override
    public void sucGetPushSource(ArrayList<SourcePush.ListBean> beans, boolean refresh) {
        // A null result counts as zero items, so it takes the same path as an empty page.
        int size = beans == null ? 0 : beans.size();
        // A refresh replaces all rows with this page; a load-more appends only when the page has
        // items.
        if (refresh) {
            //清空原来数据
            pushSourceOneAdapter.setNewData(beans);
        } else {
            if (size > 0) {
                //添加尾部数据
                pushSourceOneAdapter.addData(beans);
            }
        }
        //判断是否还有数据
        if (size < Integer.valueOf("5")) {
            //数据全部加载完毕
            pushSourceOneAdapter.loadMoreEnd(refresh);
            toast("没有更多数据了");
            if (size <= 0) pushSourceOneAdapter.setEmptyView(emptyView);
        } else {
            //成功获取更多数据
            pushSourceOneAdapter.loadMoreComplete();
        }
        // Re-enables the load-more that querySupplyList switched off for a refresh.
        pushSourceOneAdapter.setEnableLoadMore(true);
        refreshlayout.setRefreshing(false);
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
     * 获取货货源
     *
     * @param refresh 是否是刷新
     */

    private void querySupplyList(boolean refresh) {
        // The page is kept as a string and parsed for each step. For example, a load-more from "2"
        // requests "3", and a refresh from "3" saves "3" in lastPage and requests "1"; load-more
        // stays off while page 1 loads.
        if (refresh) {
            lastPage = currentPage;
            currentPage = "1";
            //禁用上拉加载
            pushSourceOneAdapter.setEnableLoadMore(false);
        } else {
            currentPage = String.valueOf(Integer.valueOf(currentPage) + 1);
        }

        // The user id comes from shared preferences, 3006 is the request code, and "5" is the page
        // size; refresh is echoed back to sucGetPushSource or Fail.
        getPresenter().getPushSource(SPUtils.getInstance().getString("user_id"), driverId, 3006, currentPage, "5", refresh);
    }

    private void initSupplyAdapter() {
        listBeans = new ArrayList<>();
        pushSourceOneAdapter = new PushSourceOneAdapter(listBeans);
        //设置加载更多 的view
        pushSourceOneAdapter.setLoadMoreView(new CustomLoadMoreView());
        pushSourceOneAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Scrolling to the end asks for the next page, not a refresh.
                querySupplyList(false);
            }
        });
        //设置Item添加动画
        pushSourceOneAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        rv_push_supply.setAdapter(pushSourceOneAdapter);
        // Whole-row taps do nothing; only the push button inside a row reacts.
        pushSourceOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        pushSourceOneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_supply_offline) {
                    // pushOrNo "01" only shows a do-not-repeat toast, "02" sends a push request
                    // with code 3007, and any other value does nothing.
                    switch (pushSourceOneAdapter.getData().get(position).getPushOrNo()) {
                        case "01":
                            toast("勿重复推送");
                            break;
                        case "02":
                            getPresenter().pushSource(driverId, pushSourceOneAdapter.getData().get(position).getSourceId(), false, SPUtils.getInstance().getString("user_id"), 3007);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void Fail(String message, int code, boolean refresh) {
        // After a failed refresh, the page returns to its value before the refresh and the spinner
        // stops; both code branches re-enable load-more.
        if (refresh) {
            currentPage = lastPage;
            if (code == 4000) {
                pushSourceOneAdapter.setEnableLoadMore(true);
            } else {
                pushSourceOneAdapter.setEnableLoadMore(true);
            }
            refreshlayout.setRefreshing(false);
        } else {
            // The page was already advanced before the request, so a failure steps it back. For
            // example, "3" goes back to "2", and the retry asks for "3" again.
            currentPage = String.valueOf(Integer.valueOf(currentPage) - 1);
            if (code == 4000) {
                pushSourceOneAdapter.loadMoreFail();
            } else {
                pushSourceOneAdapter.loadMoreFail();
            }
        }
    }

    /**
     * 开始刷新数据
     *
     * @param refresh
     */
    @Override
    public void startRefresh(boolean refresh) {
        // Lets the presenter show or hide the pull-to-refresh spinner.
        refreshlayout.setRefreshing(refresh);
    }

    @Override
    public void sucEvent(String data, int code) {
        // Only the push result (3007) is handled: it shows the returned text, then reloads page 1
        // so the pushed item's status updates.
        switch (code) {
            case 3007:
                toast(data);
                querySupplyList(true);
                break;
        }
    }

    @Override
    public void failEvent(String message, int code) {
        // Failures of one-off requests such as a push are only shown as a toast.
        toast(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_push_supply;
    }
}
