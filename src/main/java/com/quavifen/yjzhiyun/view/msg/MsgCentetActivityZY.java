package com.quavifen.yjzhiyun.view.msg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import java.util.ArrayList;

/**
 * 消息中心: the user's messages through MessagePresent; it always finishes with RESULT_OK so the
 * screen that opened it reloads its unread badge.
 */
public class MsgCentetActivityZY extends ZYBaseRActivity<MessageContract.MessagePresent> implements MessageContract.MessageView {

    private BaseQuickAdapter<MessageBean, BaseViewHolder> msgAdapter;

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
        rvMsg.setAdapter(msgAdapter);
    }

    @Override
    protected void initData() {
        setResult(RESULT_OK);
        getPresenter().getMessageList(SPUtils.getInstance().getString("user_id"), "", "1", "20", false);
    }

    @Override
    protected void otherViewClick(View v) {
        if (v.getId() == R.id.iv_btn_back) {
            finish();
        }
    }

    @Override
    public void sucgetUnReadNum(int num, String sortName) {
    }

    @Override
    public void Fail(String msg) {
        toast(msg);
    }

    @Override
    public void sucGetMessageList(DataGrid<MessageBean> info, boolean isLoadMore) {
        msgAdapter.setNewData(info.getRows());
    }

    @Override
    public void FailGetMessageList(String msg, boolean isLoadMore) {
        toast(msg);
    }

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
