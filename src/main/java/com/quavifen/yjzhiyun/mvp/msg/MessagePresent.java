/*
 * Forwards message requests to MessageModel with itself as the callback and relays each result
 * straight to mView. It uses no loading dialog, and only load-more list requests call startRefresh
 * beforehand.
 */
package com.quavifen.yjzhiyun.mvp.msg;

import com.quavifen.yjzhiyun.bean.DataGrid;
import com.quavifen.yjzhiyun.bean.MessageBean;
import com.quavifen.yjzhiyun.inter.BasePresenter;

public class MessagePresent extends BasePresenter<MessageContract.MessageView, MessageModel> implements MessageContract.MessagePresent, MessageModel.MessageInfohint {
    private MessageModel messageModel;
    public MessagePresent(MessageModel messageModel) {
        this.messageModel = messageModel;
    }

    @Override
    public void start() {

    }
    @Override
    public void getUnReadNum(String openId,String newsCategory) {
        messageModel.getUnReadNum(openId, newsCategory,this);
    }

    @Override
    public void getMessageList(String openId, String newsLabel, String showSize, String newsName, boolean isLoadMore) {
        if (isLoadMore)mView.startRefresh(true);
        messageModel.getMessageList(openId, newsLabel, showSize, newsName, isLoadMore, this);
    }

    @Override
    public void sucgetUnReadNum(int num,String sortName) {
        mView.sucgetUnReadNum(num,sortName);
    }
    @Override
    public void Fail(String msg) {
        mView.Fail(msg);
    }

    @Override
    public void sucGetMessageList(DataGrid<MessageBean> infos, boolean isLoadMore) {
        mView.sucGetMessageList(infos,isLoadMore);

    }

    @Override
    public void failGetMessageList(String msg, boolean isLoadMore) {
        mView.FailGetMessageList(msg,isLoadMore);
    }

}
