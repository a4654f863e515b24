/*
 * Presenter for the order reply upload. ReplyOrder shows a loading dialog, converts the files and
 * two text values into multipart pieces via RequestParameter, and passes them to ReplyOrderModel.
 * successInfo or failInfo then hides the dialog and informs the view.
 */
package com.quavifen.yjzhiyun.mvp.reply_order;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.bean.Img1;
import com.quavifen.yjzhiyun.http.RequestParameter;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReplyOrderPresent extends BasePresenter<ReplyOrderContract.ReplyOrderView, ReplyOrderModel>
        implements ReplyOrderContract.ReplyOrderPresent, ReplyOrderModel.ReplyOrderInfohint {

    private ReplyOrderModel orderModel;

    public ReplyOrderPresent(ReplyOrderModel orderModel) {
        this.orderModel = orderModel;
    }

    @Override
    public void successInfo(BasicBean basicBean) {
        mView.hideLoadingDialog();
        // The view always gets the fixed text meaning "upload succeeded", not anything taken from
        // the BasicBean.
        mView.sucReplyOrder("上传成功");
    }

    @Override
    public void failInfo(String msg) {
        mView.hideLoadingDialog();
        mView.Fail(msg);
    }

    @Override
    public void ReplyOrder(List<Img1> fileList,String splyOperator, String id) {
        mView.showLoadingDialog();
        // Each Img1 becomes a part under the form field name attachment. The list order is kept as
        // given.
        List<MultipartBody.Part> files = RequestParameter.filesToMultipartBodyParts("attachment", fileList);
        RequestBody body2 = RequestParameter.getRequestBody(splyOperator);
        RequestBody body3 = RequestParameter.getRequestBody(id);
        // The operator body goes second and the id body third, matching the parameter order of
        // uploadReplyOrder. Swapping them would still compile, because both are RequestBody.
        orderModel.uploadReplyOrder(files, body2, body3, this);
    }

    @Override
    public void start() {


    }
}
