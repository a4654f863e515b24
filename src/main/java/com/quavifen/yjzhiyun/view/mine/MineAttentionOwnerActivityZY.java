/*
 * Shows the owners the signed-in driver follows, five per page, with pull-to-refresh and load-more
 * at the end of the list. queryattentionList moves the page counter and asks the presenter for
 * that page. The presenter answers through sucAttentionOwner or Fail, which update the adapter and
 * keep or roll back the counter. queryattentionList uses the adapter that initAdapter creates, so
 * the adapter must exist before any query.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.graphics.Color;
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
import com.quavifen.yjzhiyun.adapter.MineAttentionSupplyAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.AttentionOwner;
import com.quavifen.yjzhiyun.mvp.attention_owner.AttentionOwnerContract;
import com.quavifen.yjzhiyun.mvp.attention_owner.AttentionOwnerModel;
import com.quavifen.yjzhiyun.mvp.attention_owner.AttentionOwnerPresent;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.widget.CustomLoadMoreView;
import com.quavifen.yjzhiyun.widget.itemdecoration.LineItemDecoration;

import java.util.ArrayList;

/**
 *司机关注的货主
 */

public class MineAttentionOwnerActivityZY extends ZYBaseRActivity<AttentionOwnerContract.AttentionOwnerPresent> implements AttentionOwnerContract.AttentionOwnerView {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rv_mine_attention)
    RecyclerView rvMineAttention;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    private MineAttentionSupplyAdapter attentionAdapter;
    private ArrayList<AttentionOwner.ListBean> attentionList;
    /**
     * currentPage is the page last requested, as a decimal string; lastPage keeps the page in
     * effect before a refresh so Fail can restore it.
     */
    private String currentPage = "1";
    private String lastPage = "1";
    private String userID;
    private View emptyView;

    @Override
    protected AttentionOwnerContract.AttentionOwnerPresent onLoadPresenter() {
        return new AttentionOwnerPresent(new AttentionOwnerModel());
    }

    @Override
    protected void initData() {
        userID = getIntent().getStringExtra("query_more_evaluation");
        queryattentionList(true);
    }

    private void queryattentionList( boolean isRefresh) {
        // A refresh restarts at page 1 and turns load-more off so a scroll can't request a page
        // while page 1 loads; load-more advances the counter first, e.g. from "2" to "3".
        if(isRefresh ==true){
            lastPage = currentPage;
            currentPage = "1";
            attentionAdapter.setEnableLoadMore(false);
        }else{
            int page = Integer.valueOf(currentPage).intValue()+1;
            currentPage = String.valueOf(page);

        }
        // Asks for five items per page for the user id in preferences; isRefresh travels with the
        // request so the callbacks know which path they answer.
        getPresenter().attentionDriverToOwner(SPUtils.getInstance().getString("user_id") ,currentPage ,
                "5" ,isRefresh);
    }

    @Override
    protected void initListener() {
        tvTitle.setText("我关注的貨主");
        refreshlayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        rvMineAttention.setLayoutManager(new LinearLayoutManager(this));
        rvMineAttention.addItemDecoration(new LineItemDecoration(this, LinearLayoutManager
                .VERTICAL, getResources().getDimensionPixelOffset(R.dimen.divder_line_height)));
        // Inflated with the list's parent for layout params but not attached; it is set as the
        // empty view when a page comes back empty, and tapping it refreshes.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view,
                (ViewGroup) rvMineAttention.getParent(),
                false);
        SupportMultipleScreensUtil.scale(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryattentionList(true);
            }
        });
        initAdapter();
        initRefreshLayout();
        ivBtnBack.setOnClickListener(this);
    }

    private void initAdapter() {
        attentionList = new ArrayList<>();
        attentionAdapter = new MineAttentionSupplyAdapter(this, attentionList);
        attentionAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Fires when the list reaches its end while load-more is on.
        attentionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryattentionList(false);
            }
        });
        attentionAdapter.openLoadAnimation(4);
        rvMineAttention.setAdapter(attentionAdapter);
        attentionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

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
    protected int getLayoutId() {
        return R.layout.act_mine_attention_owner;
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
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
    public void sucAttentionOwner(ArrayList<AttentionOwner.ListBean> attentionData,  boolean isRefresh) {
        // A null list counts as zero items.
        int size = attentionData == null ? 0 : attentionData.size();
        if (isRefresh) {
            // A refresh replaces all rows; on load-more an empty page adds nothing.
            attentionAdapter.setNewData(attentionData);
        } else {
            if (size > 0) {
                attentionAdapter.addData(attentionData);
            }
        }
        // Fewer rows than the page size of 5 marks the last page. Example: a refresh returning 3
        // rows calls loadMoreEnd(true) and shows the toast, while 5 rows calls loadMoreComplete so
        // the next scroll asks for page 2.
        if (size < Integer.valueOf("5").intValue()) {
            //第一页如果不够一页就不显示没有更多数据布局
            attentionAdapter.loadMoreEnd(isRefresh);
            toast("没有更多数据了");
            // The empty view is set for any empty page, whether from a refresh or a load-more.
            if (size <= 0) {
                attentionAdapter.setEmptyView(emptyView);
            }
        } else {
            attentionAdapter.loadMoreComplete();
        }
        // Turns load-more back on after queryattentionList turned it off for a refresh.
        attentionAdapter.setEnableLoadMore(true);
        refreshlayout.setRefreshing(false);
    }
    @Override
    public void startRefresh(boolean isRefresh) {
        refreshlayout.setRefreshing(isRefresh);
    }

    @Override
    public void Fail(String error, boolean isRefresh) {
        // A failed refresh restores the page from before it; a failed load-more steps back one,
        // e.g. "3" to "2", so the next scroll asks for the same page again.
        if (isRefresh) {
            currentPage = lastPage;
            attentionAdapter.setEnableLoadMore(true);
            refreshlayout.setRefreshing(false);
        } else {
            currentPage = String.valueOf(Integer.valueOf(currentPage).intValue() - 1);
            attentionAdapter.loadMoreFail();
        }

    }
}
