/*
 * Shows one paged evaluation list for an id taken from the starting intent, with pull-to-refresh,
 * load-more and a tappable empty view. Every trigger goes through queryevaluateList, which updates
 * currentPage and lastPage and asks the presenter; the presenter answers through
 * sucEvaluationList, startRefresh and Fail. initAdapter must have run before the first query,
 * because a refresh calls setEnableLoadMore on evaluateAdapter.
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
import com.quavifen.yjzhiyun.adapter.EvaluateAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.EvaluateBean;
import com.quavifen.yjzhiyun.mvp.query_evaluation.EvaluationListContract;
import com.quavifen.yjzhiyun.mvp.query_evaluation.EvaluationListModel;
import com.quavifen.yjzhiyun.mvp.query_evaluation.EvaluationListPresent;
import com.quavifen.yjzhiyun.widget.CustomLoadMoreView;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import java.util.ArrayList;

/**
 * Describe:查看更多
 */
public class EvaluationListActivityZY extends ZYBaseRActivity<EvaluationListContract.EvaluationListPresent> implements EvaluationListContract.EvaluationListView {

    @BindView(R.id.iv_btn_back)//返回
            ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rv_evaluate_list)
    RecyclerView rvEvaluateList;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;

    private View emptyView;
    private EvaluateAdapter evaluateAdapter;
    private ArrayList<EvaluateBean.ListBean> evaluateList;

    /**
     * Pages are decimal strings; lastPage keeps the page a refresh replaced so that a failed
     * refresh can restore it.
     */
    private String currentPage = "1";
    private String lastPage = "1";
    private String userID;

    @Override
    protected int getLayoutId() {
        return R.layout.act_evaluation_list;
    }

    @Override
    protected EvaluationListContract.EvaluationListPresent onLoadPresenter() {
        return new EvaluationListPresent(new EvaluationListModel());
    }

    @Override
    protected void initData() {
        // The string extra becomes userID, the first argument of every query; getStringExtra gives
        // null when the intent lacks it.
        userID = getIntent().getStringExtra("query_more_evaluation");
        tvTitle.setText("评价信息");
        queryevaluateList(true);
    }

    /**
     * 查询评价列表
     *
     * @param isRefresh 是否是刷新
     */
    private void queryevaluateList(boolean isRefresh) {
        // A refresh saves the page, restarts at 1 and blocks load-more until the answer arrives;
        // load-more advances by one, for example "2" to "3", and Fail undoes that step.
        if (isRefresh) {
            lastPage = currentPage;
            currentPage = "1";
            evaluateAdapter.setEnableLoadMore(false);
        } else {
            currentPage = String.valueOf(Integer.valueOf(currentPage) + 1);
        }
        // Page size "5" matches the "5" that sucEvaluationList uses to decide that the list has
        // ended.
        getPresenter().queryEvaluationMineList(userID, currentPage, "5", isRefresh);
    }

    @Override
    protected void initListener() {
        rvEvaluateList.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        rvEvaluateList.addItemDecoration(new LineItemDecoration(this,
                1,
                getResources().getDimensionPixelOffset(R.dimen.divder_line_height)));
        // Inflated with the list's parent for layout params but left unattached; the adapter shows
        // it once a page comes back empty, and a tap reloads from page 1.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rvEvaluateList.getParent(), false);
        SupportMultipleScreensUtil.scale(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryevaluateList(true);
            }
        });
        initAdapter();
        initRefreshLayout();
        ivBtnBack.setOnClickListener(this);
    }

    private void initAdapter() {
        evaluateList = new ArrayList<>();
        evaluateAdapter = new EvaluateAdapter(this, evaluateList);
        // CustomLoadMoreView replaces the adapter's default load-more footer.
        evaluateAdapter.setLoadMoreView(new CustomLoadMoreView());
        //上拉加载更多
        evaluateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryevaluateList(false);
            }
        });
        evaluateAdapter.openLoadAnimation(4);
        rvEvaluateList.setAdapter(evaluateAdapter);
        evaluateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initRefreshLayout() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryevaluateList(true);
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

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void sucEvaluationList(ArrayList<EvaluateBean.ListBean> list, boolean isRefresh) {
        int size = 0;
        if (list != null) {
            size = list.size();
        }

        // A refresh replaces the data even when list is null; load-more appends only a non-empty
        // page.
        if (isRefresh) {
            evaluateAdapter.setNewData(list);
        } else {
            if (size > 0) {
                evaluateAdapter.addData(list);
            }
        }

        // Fewer than 5 items means the last page. Example: a load-more returning 2 items appends
        // them, ends load-more and shows the toast; a refresh with 0 items also shows the empty
        // view.
        if (size < Integer.valueOf("5")) {
            //第一页如果不够一页就不显示没有更多数据布局
            evaluateAdapter.loadMoreEnd(isRefresh);
            toast("没有更多数据了");
            if (size <= 0) {
                evaluateAdapter.setEmptyView(emptyView);
            }
        } else {
            evaluateAdapter.loadMoreComplete();
        }
        //刷新和自动加载结束后恢复
        evaluateAdapter.setEnableLoadMore(true);
        refreshlayout.setRefreshing(false);

    }

    @Override
    public void startRefresh(boolean isRefresh) {
        refreshlayout.setRefreshing(isRefresh);
    }

    @Override
    public void Fail(String msg, boolean isRefresh) {
        // A failed refresh goes back to the saved page and re-enables load-more; a failed
        // load-more steps back one page, for example "3" to "2", and shows the adapter's failed
        // footer. msg is not shown.
        if (isRefresh) {
            currentPage = lastPage;
            evaluateAdapter.setEnableLoadMore(true);
            refreshlayout.setRefreshing(false);
        } else {
            currentPage = String.valueOf(Integer.valueOf(currentPage) - 1);
            evaluateAdapter.loadMoreFail();
        }
    }
}
