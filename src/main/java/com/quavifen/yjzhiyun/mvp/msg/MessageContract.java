/*
 * Declares the message screen contract with two independent requests: an unread count that returns
 * to sucgetUnReadNum or Fail, and a paged message list that returns to sucGetMessageList or
 * FailGetMessageList along with its isLoadMore flag.
 */
package com.quavifen.yjzhiyun.mvp.msg;

import com.quavifen.yjzhiyun.bean.DataGrid;
import com.quavifen.yjzhiyun.bean.MessageBean;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface MessageContract {
    interface MessageView extends IView {
        void sucgetUnReadNum(int num,String sortName);
        void Fail(String msg);
        void sucGetMessageList(DataGrid<MessageBean> info, boolean isLoadMore);
        void FailGetMessageList(String msg, boolean isLoadMore);
        void startRefresh(boolean isLoadMore);
    }
    interface MessagePresent extends IPresenter<MessageView> {
        void getUnReadNum(String openId,String newsLabel);
        void getMessageList(String openId,String showSize,String newsLabel,String newsName,boolean isLoadMore);
    }
}
