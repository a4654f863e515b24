/*
 * Shows the signed-in user's name, avatar and stored score, then lists evaluations in two tabs
 * that share one paged RecyclerView. The radio group picks the tab: evaluateTag 0 asks the
 * presenter through queryEvaluationMineList with request code 20, and 1 asks through
 * queryMineEvaluationList with code 21. Pull-to-refresh, the empty view and the adapter's
 * load-more all go back to the query for the current tab, and the presenter answers through
 * sucEvaluationList, startRefresh and Fail. Both tabs share currentPage and lastPage, so each tab
 * switch starts again from page 1. initAdapter has to run before any query, because a refresh
 * calls setEnableLoadMore on evaluateAdapter.
 */
package com.quavifen.yjzhiyun.view.evaluate;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.graphics.Color;
import android.support.annotation.IdRes;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.EvaluateAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.EvaluateBean;
import com.quavifen.yjzhiyun.inter.Sign;
import com.quavifen.yjzhiyun.mvp.evaluation_info.EvaluationInfoContract;
import com.quavifen.yjzhiyun.mvp.evaluation_info.EvaluationInfoModel;
import com.quavifen.yjzhiyun.mvp.evaluation_info.EvaluationInfoPresent;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.widget.RatingBar;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import java.util.ArrayList;

/**
 * Describe: 评价信息
 */
public class EvaluateInfoActivityZY extends ZYBaseRActivity<EvaluationInfoContract.EvaluationInfoPresent> implements RadioGroup.OnCheckedChangeListener, EvaluationInfoContract.EvaluationInfoView {
    @BindView(R.id.iv_btn_back)//返回
            ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_Owner_avator)
    ImageView ivOwnerAvator;
    @BindView(R.id.tv_Owner_name)
    TextView tvOwnerName;
    @BindView(R.id.rat_score)
    RatingBar ratScore;
    @BindView(R.id.tv_evaluate_score)
    TextView tvEvaluateScore;
    @BindView(R.id.rb_evaluaton_left)
    RadioButton rbEvaluatonLeft;
    @BindView(R.id.rb_evaluaton_right)
    RadioButton rbEvaluatonRight;
    @BindView(R.id.rg_evaluate)
    RadioGroup rgEvaluate;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;

    private View emptyView;
    private ArrayList<EvaluateBean.ListBean> evaluateList;
    private EvaluateAdapter evaluateAdapter;
    /**
     * 0 selects the first tab (code 20) and 1 the second (code 21); only onCheckedChanged changes
     * it, and the refresh, empty-view and load-more handlers read it to choose the query.
     */
    private int evaluateTag = 0;
    /**
     * Page numbers are kept as decimal strings and parsed on each step; lastPage holds the page
     * that a refresh replaced, so Fail can restore it.
     */
    private String currentPage = "1";
    private String lastPage = "1";
    private String userID;

    @Override
    protected int getLayoutId() {
        return R.layout.act_evaluate_info;
    }

    @Override
    protected EvaluationInfoContract.EvaluationInfoPresent onLoadPresenter() {
        return new EvaluationInfoPresent(new EvaluationInfoModel());
    }

    @Override
    protected void initData() {
        userID = SPUtils.getInstance().getString("user_id");
        String userName=SPUtils.getInstance().getString("user_name");
        String headimgurl = SPUtils.getInstance().getString(Sign.PATH_IAMGE);
        String nickName = SPUtils.getInstance().getString("nick_name");
        String score = SPUtils.getInstance().getString("score");
        // A missing or empty stored score falls back to "5", so the label reads 5分 and setStar
        // receives 5.
        if (score==null||score.length()==0){
            score="5";
        }
        // The user name wins over the nickname; if both are empty the text view keeps whatever the
        // layout gave it.
        if (!KeyUtil.isEmpty(userName)){
            tvOwnerName.setText(userName);
        }else if (!KeyUtil.isEmpty(nickName)){
            tvOwnerName.setText(nickName);
        }
        tvEvaluateScore.setText(score+"分");
        // The stored score must be numeric text such as "4.5", because Float.valueOf throws on
        // anything else.
        ratScore.setStar(Float.valueOf(score));
        // The avatar URL joins the image base URL and the stored image path with a slash.
        Glide.with(this)
                .load(UrlHelper.BASE_IMG_URL + "/"+headimgurl)
                .apply(ImageUtils.getRequestOptions())
                .into(ivOwnerAvator);

            // evaluateTag is still 0 here unless onCheckedChanged has already run, so this
            // normally loads the first tab.
            if (evaluateTag == 0) {
                queryEvaluationMine(true);
            } else {
                queryMineEvaluation(true);
            }
    }

    /**
     * 评价我的
     *
     * @param isRefresh 是否是刷新
     */
    private void queryEvaluationMine(boolean isRefresh) {
        // A refresh remembers the current page in lastPage, restarts at page 1 and turns load-more
        // off so a scroll cannot ask for a next page while page 1 is on its way; sucEvaluationList
        // or Fail turns it back on. Example: on page 3, a refresh sets lastPage to "3" and
        // currentPage to "1".
        if (isRefresh) {
            lastPage = currentPage;
            currentPage = "1";
            evaluateAdapter.setEnableLoadMore(false);
        } else {
            // Load-more advances one page, for example "3" to "4"; Fail steps it back to "3" if
            // that request fails.
            currentPage = String.valueOf(Integer.valueOf(currentPage) + 1);
        }
        // Arguments are user id, request code 20, page, page size "5" and the refresh flag; the
        // code comes back in sucEvaluationList to pick which tab label to set.
        getPresenter().queryEvaluationMineList(userID, 20, currentPage, "5", isRefresh);
    }

    /**
     * 我的评价
     *
     * @param isRefresh 是否是刷新
     */
    private void queryMineEvaluation(boolean isRefresh) {
        // Same paging steps as queryEvaluationMine, but the request goes through
        // queryMineEvaluationList with request code 21.
        if (isRefresh) {
            lastPage = currentPage;
            currentPage = "1";
            evaluateAdapter.setEnableLoadMore(false);
        } else {
            currentPage = String.valueOf(Integer.valueOf(currentPage) + 1);
        }
        getPresenter().queryMineEvaluationList(userID, 21, currentPage, "5", isRefresh);
    }

    @Override
    protected void initListener() {
        tvTitle.setText("评价信息");
        refreshlayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        rvEvaluate.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        rvEvaluate.addItemDecoration(new LineItemDecoration(this,
                1,
                getResources().getDimensionPixelOffset(R.dimen.divder_line_height)));
        userID = SPUtils.getInstance().getString("user_id");
        // Inflated against the list's parent for layout params but not attached; sucEvaluationList
        // hands it to the adapter when a page comes back empty, and a tap refreshes the current
        // tab.
        emptyView=getLayoutInflater().inflate(R.layout.layout_empty_view,(ViewGroup)rvEvaluate.getParent(),false);
        SupportMultipleScreensUtil.scale(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (evaluateTag == 0) {
                    queryEvaluationMine(true);
                } else {
                    queryMineEvaluation(true);
                }
            }
        });
        initAdapter();
        initRefreshLayout();
        ivBtnBack.setOnClickListener(this);
        rgEvaluate.setOnCheckedChangeListener(this);
        // Checking the left button after the listener is registered goes through onCheckedChanged
        // whenever this changes the checked button, which sets evaluateTag to 0 and refreshes the
        // first tab.
        rbEvaluatonLeft.setChecked(true);
    }

    private void initAdapter() {
        evaluateList = new ArrayList<>();
        evaluateAdapter = new EvaluateAdapter(this, evaluateList);
        //上拉加载更多
        evaluateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (evaluateTag == 0) {
                    queryEvaluationMine(false);
                } else {
                    queryMineEvaluation(false);
                }
            }
        });
        evaluateAdapter.openLoadAnimation(4);
        rvEvaluate.setAdapter(evaluateAdapter);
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
                if (evaluateTag == 0) {
                    queryEvaluationMine(true);
                } else {
                    queryMineEvaluation(true);
                }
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
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // Each switch sets evaluateTag before querying, so later refreshes and load-mores stay on
        // the new tab, which always starts from page 1.
        switch (i) {
            case R.id.rb_evaluaton_left:
                evaluateTag = 0;
                queryEvaluationMine(true);
                break;
            case R.id.rb_evaluaton_right:
                evaluateTag = 1;
                queryMineEvaluation(true);
                break;
        }
    }


    @Override
    public void showLoadingDialog() {
        showLoadingDialog("请稍后");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void sucEvaluationList(EvaluateBean bean, int requestCode, boolean isRefresh) {
        // size stays 0 when the bean or its list is null, so that answer is handled like an empty
        // page.
        int size = 0;
        if (bean != null && bean.getList() != null) {
            size = bean.getList().size();
        }

        // A refresh replaces the shown list, passing null when no bean came back; a load-more
        // appends only when the page has items.
        if (isRefresh) {
            evaluateAdapter.setNewData(bean == null ? null : bean.getList());
        } else {
            if (size > 0) {
                evaluateAdapter.addData(bean.getList());
            }
        }

        // "5" matches the page size sent with each query, so a short page means there are no
        // further pages. Example: a load-more that returns 3 items appends them, ends load-more
        // and shows the toast; a refresh that returns 0 items also sets the empty view.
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

        // requestCode tells which query answered: 20 sets the left button's label, 21 the right
        // one's.
        switch (requestCode) {
            case 20:
                rbEvaluatonLeft.setText("评价我的");
                break;
            case 21:
                rbEvaluatonRight.setText("我评价的");
                break;
        }

    }

    /**
     * Lets the presenter show or hide the pull-to-refresh spinner.
     */
    @Override
    public void startRefresh(boolean isRefresh) {
        refreshlayout.setRefreshing(isRefresh);
    }

    /**
     * A failed refresh re-enables the load-more that was turned off when it started and stops the
     * spinner. A failed load-more steps the page back and puts the adapter in its failed state.
     * msg is not shown.
     */
    @Override
    public void Fail(String msg, boolean isRefresh) {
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
