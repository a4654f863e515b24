/*
 * 我关注的车辆 is a paged, searchable list of the vehicles the logged-in user follows. Every request
 * goes through queryattentionList. On load-more it moves currentPage forward. On refresh it resets
 * currentPage to "1"; a refresh comes from a swipe, a search, a tap on the empty view or a
 * cancelled follow. The presenter then calls back sucAttentionDriver, which puts the rows into the
 * adapter, or Fail, which rolls currentPage back. Tapping a row opens TruckInfoActivityZY, and
 * tapping a row's ll_attention child cancels that follow and then refreshes.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.MineAttentionTruckAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.AttentionDriver;
import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.http.Http;
import com.quavifen.yjzhiyun.mvp.attention_driver.AttentionDriverContract;
import com.quavifen.yjzhiyun.mvp.attention_driver.AttentionDriverModel;
import com.quavifen.yjzhiyun.mvp.attention_driver.AttentionDriverPresent;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.evaluate.TruckInfoActivityZY;
import com.quavifen.yjzhiyun.widget.CustomLoadMoreView;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Description 我关注的车辆
 */
public class MineAttentionTruckActivityZY extends ZYBaseRActivity<AttentionDriverContract.AttentionDriverPresent> implements AttentionDriverContract.AttentionDriverView {
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_search_truck)
    EditText etSearchTruck;
    @BindView(R.id.tv_btn_search)
    TextView tvBtnSearch;
    @BindView(R.id.rv_mine_attention)
    RecyclerView rvMineAttention;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;

    /**
     * Page number kept as a decimal string: "1" after every refresh, raised by one per load-more
     * and lowered again by Fail.
     */
    private String currentPage = "1";
    /**
     * Page held just before the latest refresh, so a failed refresh can restore it. Example: on
     * page 3 a refresh sets this to "3" and currentPage to "1"; if that refresh fails, currentPage
     * goes back to "3".
     */
    private String lastPage = "1";
    /**
     * Stays null until the first search; a search with a blank box sends "" instead.
     */
    private String carNum; //查询车辆的车牌号
    private String userID; //用户ID，查询

    /**
     * Set on the adapter only when a page comes back with no rows; tapping it reloads from page 1.
     */
    private View emptyView;
    /**
     * Only the first backing list given to the adapter; after that, setNewData and addData work on
     * the adapter's own data.
     */
    private ArrayList<AttentionDriver.ListBean> attentionList;
    private MineAttentionTruckAdapter attentionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_attention_truck;
    }

    @Override
    protected AttentionDriverContract.AttentionDriverPresent onLoadPresenter() {
        return new AttentionDriverPresent(new AttentionDriverModel());
    }

    @Override
    protected void initData() {
        // Read once here; the cancel-follow handler reads user_id again for each cancel.
        userID = SPUtils.getInstance().getString("user_id");
        Log.i("gggg", "userId:" + userID);
        // Relies on attentionAdapter already existing, since a refresh calls setEnableLoadMore on
        // it; the adapter is created by initAdapter inside initListener.
        queryattentionList(true);
    }

    /**
     * 查询我关注的车辆
     */
    private void queryattentionList(boolean isRefresh) {
        // Load-more is switched off during a refresh so reaching the list's end cannot start a
        // second request while page 1 loads; both sucAttentionDriver and Fail switch it back on.
        if (isRefresh) {
            lastPage = currentPage;
            currentPage = "1";
            attentionAdapter.setEnableLoadMore(false);
        } else {
            // Parses and increments the page, for example "2" becomes "3"; a non-numeric
            // currentPage would throw NumberFormatException.
            currentPage = String.valueOf(Integer.valueOf(currentPage) + 1);
        }
        // "5" is the page size, and the same 5 decides end-of-data in sucAttentionDriver, so the
        // two must change together.
        getPresenter().queryEvaluationMineList(userID, carNum ,currentPage, "5", isRefresh);
    }

    @Override
    protected void initListener() {
        tvTitle.setText("我关注的车辆");
        refreshlayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        rvMineAttention.setLayoutManager(new LinearLayoutManager(this));
        rvMineAttention.addItemDecoration(new LineItemDecoration(this, 1, getResources().getDimensionPixelOffset(R.dimen.divder_line_height)));
        // Inflated against the RecyclerView's parent for layout params but not attached (false),
        // so it can later be handed to the adapter as its empty view.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rvMineAttention.getParent(), false);
        SupportMultipleScreensUtil.scale(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryattentionList(true);
            }
        });
        initAdapter();
        initRefreshLayout();
        // Both views pass this activity as listener; otherViewClick handles their two ids.
        ivBtnBack.setOnClickListener(this);
        tvBtnSearch.setOnClickListener(this);
    }

    private void initAdapter() {
        attentionList = new ArrayList<>();
        attentionAdapter = new MineAttentionTruckAdapter(this, attentionList);
        attentionAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Called when the list reaches its end while load-more is enabled; it requests the next
        // page.
        attentionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryattentionList(false);
            }
        });
        //动画效果
        attentionAdapter.openLoadAnimation(4);
        rvMineAttention.setAdapter(attentionAdapter);
        attentionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(MineAttentionTruckActivityZY.this, TruckInfoActivityZY.class);
                // position indexes the adapter's current data, and the row's carId travels under
                // the "query_truck_id" key.
                intent.putExtra("query_truck_id", attentionAdapter.getData().get(position).getCarId());
                startActivity(intent);
            }
        });
        attentionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the ll_attention child is handled; clicks on other children are ignored.
                if (view.getId() == R.id.ll_attention) {
                    AttentionDriver.ListBean data = attentionAdapter.getData().get(position);
                    // Cancels using the row's getUserId, not its carId, with null as the first
                    // argument. On success the list reloads from page 1 so the removed row
                    // disappears; on failure only the server message is shown and the list is left
                    // as is.
                    Http.getHttpService()
                            .attentionCancel(null, SPUtils.getInstance().getString("user_id"), data.getUserId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<BasicBean>() {
                                @Override
                                protected void onSuccees(BasicBean data) throws Exception {
                                    toast("取消关注成功");
                                    queryattentionList(true);
                                }

                                @Override
                                protected void onFailure(int code, String msg) throws Exception {
                                    toast(msg);
                                }
                            });
                }
            }
        });
    }

    private void initRefreshLayout() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryattentionList(true);
            }
        });
    }


    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_search:
                // Stores the trimmed search text, then refreshes so results start again from page
                // 1 with this filter.
                carNum = etSearchTruck.getText().toString().trim();
                queryattentionList(true);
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

    /**
     * 请求成功回调
     */
    @Override
    public void sucAttentionDriver(ArrayList<AttentionDriver.ListBean> list, boolean isRefresh) {
        // A null list counts as zero rows.
        int length = list == null ? 0 : list.size();
        // A refresh replaces all rows, even with an empty or null list; a load-more appends only
        // non-empty pages.
        if (isRefresh) {
            attentionAdapter.setNewData(list);
        } else {
            if (length > 0) {
                attentionAdapter.addData(list);
            }
        }
        // Fewer than 5 rows marks the last page. Example: a refresh returning 3 rows calls
        // loadMoreEnd(true), which hides the footer, and shows the toast. A load-more returning 0
        // calls loadMoreEnd(false) and also sets the empty view.
        if (length < Integer.valueOf("5")) {
            attentionAdapter.loadMoreEnd(isRefresh);
            toast("没有更多数据了");
            if(length <= 0){
                attentionAdapter.setEmptyView(emptyView);
            }
        } else {
            attentionAdapter.loadMoreComplete();
        }
        // Undoes the switch-off made in queryattentionList for refreshes.
        attentionAdapter.setEnableLoadMore(true);
        refreshlayout.setRefreshing(false);
    }

    @Override
    public void startRefresh(boolean isRefreshing) {
        refreshlayout.setRefreshing(isRefreshing);
    }

    @Override
    public void Fail(String msg, boolean isRefresh) {
        // A failed refresh restores the page held before it and ends the spinner.
        if (isRefresh) {
            currentPage = lastPage;
            attentionAdapter.setEnableLoadMore(true);
            refreshlayout.setRefreshing(false);
        } else {
            // A failed load-more steps back one page so the retry asks for the same page again.
            // Example: "4" drops to "3", and the retry raises it to "4".
            currentPage = String.valueOf(Integer.valueOf(currentPage) - 1);
            attentionAdapter.loadMoreFail();
        }
    }

}
