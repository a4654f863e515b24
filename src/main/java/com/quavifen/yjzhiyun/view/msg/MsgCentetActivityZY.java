package com.quavifen.yjzhiyun.view.msg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.DataGrid;
import com.quavifen.yjzhiyun.bean.MessageBean;
import com.quavifen.yjzhiyun.mvp.msg.MessageContract;
import com.quavifen.yjzhiyun.mvp.msg.MessageModel;
import com.quavifen.yjzhiyun.mvp.msg.MessagePresent;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: the user's messages by category (all, quote, waybill, system, push) through
 * MessagePresent, a page at a time; each tab shows its unread count. The server counts the
 * messages it hands out as read, so the counts are asked again after each page. It always
 * finishes with RESULT_OK so the screen that opened it reloads its unread badge.
 */
public class MsgCentetActivityZY extends ZYBaseRActivity<MessageContract.MessagePresent> implements MessageContract.MessageView {

    private static final String[] CATEGORIES = {"", "01", "02", "03", "04"};
    private static final String[] NAMES = {"全部", "报价", "运单", "系统", "推送"};
    private static final int PAGE_SIZE = 10;

    private LinearLayout llMsgCategory;
    private SwipeRefreshLayout refreshlayout;
    private BaseQuickAdapter<MessageBean, BaseViewHolder> msgAdapter;
    private View emptyView;
    private String userId;
    private String category = "";
    private int currentPage = 1;
    private int lastPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.act_msg_center;
    }

    @Override
    protected MessageContract.MessagePresent onLoadPresenter() {
        return new MessagePresent(new MessageModel());
    }

    @Override
    protected void initListener() {
        ((TextView) findViewById(R.id.tv_title)).setText("消息中心");
        findViewById(R.id.iv_btn_back).setOnClickListener(this);
        llMsgCategory = findViewById(R.id.ll_msg_category);
        for (int i = 0; i < CATEGORIES.length; i++) {
            llMsgCategory.getChildAt(i).setOnClickListener(this);
        }
        RecyclerView rvMsg = findViewById(R.id.rv_msg);
        rvMsg.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message, new ArrayList<MessageBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, MessageBean item) {
                helper.setText(R.id.tv_msg_title, item.getTitle())
                        .setText(R.id.tv_msg_content, item.getContent())
                        .setText(R.id.tv_msg_time, item.getCreateTime());
            }
        };
        msgAdapter.setLoadMoreView(new CustomLoadMoreView());
        msgAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryMessageList(false);
            }
        });
        rvMsg.setAdapter(msgAdapter);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rvMsg.getParent(), false);
        refreshlayout = findViewById(R.id.refreshlayout);
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryMessageList(true);
            }
        });
    }

    @Override
    protected void initData() {
        setResult(RESULT_OK);
        userId = SPUtils.getInstance().getString("user_id");
        selectCategory(0);
    }

    private void selectCategory(int index) {
        category = CATEGORIES[index];
        for (int i = 0; i < CATEGORIES.length; i++) {
            ((TextView) llMsgCategory.getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.main_color : R.color.black_text));
        }
        queryMessageList(true);
    }

    private void queryMessageList(boolean isRefresh) {
        if (isRefresh) {
            lastPage = currentPage;
            currentPage = 1;
            msgAdapter.setEnableLoadMore(false);
        } else {
            currentPage++;
        }
        getPresenter().getMessageList(userId, category, String.valueOf(currentPage), String.valueOf(PAGE_SIZE), !isRefresh);
    }

    @Override
    protected void otherViewClick(View v) {
        if (v.getId() == R.id.iv_btn_back) {
            finish();
            return;
        }
        int index = llMsgCategory.indexOfChild(v);
        if (index >= 0) {
            selectCategory(index);
        }
    }

    @Override
    public void sucgetUnReadNum(int num, String sortName) {
        for (int i = 0; i < CATEGORIES.length; i++) {
            if (CATEGORIES[i].equals(sortName)) {
                ((TextView) llMsgCategory.getChildAt(i)).setText(num > 0 ? NAMES[i] + "(" + num + ")" : NAMES[i]);
            }
        }
    }

    @Override
    public void Fail(String msg) {
        toast(msg);
    }

    @Override
    public void sucGetMessageList(DataGrid<MessageBean> info, boolean isLoadMore) {
        List<MessageBean> rows = info.getRows() == null ? new ArrayList<MessageBean>() : info.getRows();
        if (isLoadMore) {
            msgAdapter.addData(rows);
        } else {
            msgAdapter.setNewData(rows);
            if (rows.isEmpty()) {
                msgAdapter.setEmptyView(emptyView);
            }
        }
        if (rows.size() < PAGE_SIZE) {
            msgAdapter.loadMoreEnd(!isLoadMore);
        } else {
            msgAdapter.loadMoreComplete();
        }
        msgAdapter.setEnableLoadMore(true);
        refreshlayout.setRefreshing(false);
        for (String c : CATEGORIES) {
            getPresenter().getUnReadNum(userId, c);
        }
    }

    @Override
    public void FailGetMessageList(String msg, boolean isLoadMore) {
        toast(msg);
        if (isLoadMore) {
            currentPage--;
            msgAdapter.loadMoreFail();
        } else {
            currentPage = lastPage;
            msgAdapter.setEnableLoadMore(true);
            refreshlayout.setRefreshing(false);
        }
    }

    /** Called by the presenter before a next page is asked; the list's footer shows it loading. */
    @Override
    public void startRefresh(boolean isLoadMore) {
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }
}
