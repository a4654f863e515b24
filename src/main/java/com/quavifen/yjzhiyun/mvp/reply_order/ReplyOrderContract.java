/*
 * Contract for uploading an order reply. The presenter takes a list of Img1 files, an operator
 * string and an id, and the view receives a success text or a failure message.
 */
package com.quavifen.yjzhiyun.mvp.reply_order;

import com.quavifen.yjzhiyun.bean.Img1;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.List;

public interface ReplyOrderContract {

    interface ReplyOrderView extends IView {
        void sucReplyOrder(String suc);

        void Fail(String message);

    }

    interface ReplyOrderPresent extends IPresenter<ReplyOrderView> {
        void ReplyOrder(List<Img1> fileList, String splyOperator, String id);
    }
}
