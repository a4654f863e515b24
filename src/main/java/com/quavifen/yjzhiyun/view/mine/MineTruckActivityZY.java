/*
 * Lists the signed-in user's trucks in pages of 5, with pull-to-refresh and load-more, and opens a
 * truck's details on tap. The user id is read from SPUtils under "user_id" and sent with every
 * request. queryTruckList moves the currentPage and lastPage strings before each presenter call.
 * sucMineTruck or Fail then replace or append rows, or roll the counters back, depending on the
 * isRefresh flag passed through. All setup happens in initListener, which builds the adapter
 * before issuing the first refresh.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.content.Intent;
import android.graphics.Color;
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
import com.quavifen.yjzhiyun.adapter.MineTruckAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.MineTruck;
import com.quavifen.yjzhiyun.mvp.mine_truck.MineTruckContract;
import com.quavifen.yjzhiyun.mvp.mine_truck.MineTruckModel;
import com.quavifen.yjzhiyun.mvp.mine_truck.MineTruckPresent;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.widget.CustomLoadMoreView;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import java.util.ArrayList;

public class MineTruckActivityZY extends ZYBaseRActivity<MineTruckContract.MineTruckPresent> implements MineTruckContract.MineTruckView {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rv_mine_truck)
    RecyclerView rvMineTruck;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;

    /**
     * Read once in initListener; if nothing is stored under "user_id", whatever SPUtils returns is
     * sent as is.
     */
    private String userid;
    private View emptyView;
    private MineTruckAdapter truckAdapter;
    private ArrayList<MineTruck.ListBean> truckList;
    /**
     * Page counters kept as decimal strings; lastPage is where a failed refresh returns to.
     */
    private String currentPage = "1";
    private String lastPage = "1";

    @Override
    protected com.quavifen.yjzhiyun.mvp.mine_truck.MineTruckContract.MineTruckPresent onLoadPresenter() {
        return new MineTruckPresent(new MineTruckModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_truck;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvTitle.setText("我的车辆");
        userid = SPUtils.getInstance().getString("user_id");
        refreshlayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        rvMineTruck.setLayoutManager(new LinearLayoutManager(this));
        rvMineTruck.addItemDecoration(new LineItemDecoration(this, LinearLayoutManager.VERTICAL, 2));
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rvMineTruck.getParent(), false);
        SupportMultipleScreensUtil.scale(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryTruckList(true);
            }
        });

        initTruckAdapter();
        initRefreshLayout();
        ivBtnBack.setOnClickListener(this);
        // Comes after initTruckAdapter because queryTruckList dereferences truckAdapter.
        queryTruckList(true);
    }

    private void initTruckAdapter() {
        truckList = new ArrayList<>();
        truckAdapter = new MineTruckAdapter(this, truckList);
        truckAdapter.setLoadMoreView(new CustomLoadMoreView());
        truckAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryTruckList(false);
            }
        });

        truckAdapter.openLoadAnimation(4);
        rvMineTruck.setAdapter(truckAdapter);
        truckAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent truckDet = new Intent();
                truckDet.setClass(MineTruckActivityZY.this,MineTruckInfoActivityZY.class);
                // The cast selects the Parcelable overload of putExtra, and the details screen
                // reads the truck back under "truck_det_value".
                truckDet.putExtra("truck_det_value",(Parcelable) truckAdapter.getData().get(position));
                startActivity(truckDet);
            }
        });
    }

    private void initRefreshLayout() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryTruckList(true);
            }
        });
    }

    /**
     * A refresh stores the current page and restarts at "1", with load-more off until a callback
     * re-enables it. A load-more advances one page, so "2" becomes "3".
     */
    private void queryTruckList(boolean isRefresh){
        if (isRefresh){
            lastPage = currentPage;
            currentPage = "1";
            truckAdapter.setEnableLoadMore(false);
        }else{
            currentPage = String.valueOf(Integer.valueOf(currentPage)+1);
        }
        getPresenter().findMineTruckList(userid,currentPage,"5",isRefresh);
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
    public void sucMineTruck(ArrayList<MineTruck.ListBean> listBeans, boolean isRefresh) {
        // A null page counts as 0 rows; on refresh it is still handed to setNewData.
        int size = listBeans == null ? 0 : listBeans.size();

        if (isRefresh) {
            truckAdapter.setNewData(listBeans);
        } else {
            if (size > 0) {
                truckAdapter.addData(listBeans);
            }
        }

        // A page shorter than 5 rows ends paging and shows a toast; with 0 rows the empty view is
        // set, and tapping it refreshes.
        if (size < Integer.valueOf("5")) {
            truckAdapter.loadMoreEnd(isRefresh);
            toast("没有更多数据了");
            if (size <= 0) {
                truckAdapter.setEmptyView(emptyView);
            }
        } else {
            truckAdapter.loadMoreComplete();
        }
        truckAdapter.setEnableLoadMore(true);
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void startRefresh(boolean isRefresh) {
        refreshlayout.setRefreshing(isRefresh);
    }

    @Override
    public void Fail(String tip, boolean isRefresh) {
        if (isRefresh) {
            // A failed refresh restores the page held before it. A failed load-more undoes its
            // increment so a retry requests the same page.
            currentPage = lastPage;
            truckAdapter.setEnableLoadMore(true);
            refreshlayout.setRefreshing(false);
        } else {
            currentPage = String.valueOf(Integer.valueOf(currentPage)-1);
            truckAdapter.loadMoreFail();
        }
    }
}
