/*
 * Presenter for publishing a supply. It shows a loading dialog, hands the form fields to
 * PublishSupyModel with itself as the callback, and then waits. When the model calls back, it
 * hides the dialog and forwards the result to the inherited mView.
 */
package com.quavifen.yjzhiyun.mvp.publish_supply;

import com.quavifen.yjzhiyun.inter.BasePresenter;

public class PublishSupyPresent extends BasePresenter<PublishSupyContract.PublishSupyView, PublishSupyModel>
        implements PublishSupyContract.PublishSupyPresent, PublishSupyModel.PublishSupyInfohint {

    /**
     * Supplied through the constructor and used for every publish request.
     */
    private PublishSupyModel publishSupyModel;

    public PublishSupyPresent(PublishSupyModel publishSupyModel) {
        this.publishSupyModel = publishSupyModel;
    }

    @Override
    public void publishSupply(String supplyId, String title, double price,
                              String unit, double weight, double length,
                              double width, double height, String contact,
                              String phone, String address, String provice,
                              String city, String remark, int from) {
        // The dialog goes up before the request starts; successInfo or failInfo takes it down.
        mView.showLoadingDialog();
        // Passing this makes successInfo and failInfo below the receivers of the network result.
        // mView must still be set when they run on the main thread, since both dereference it.
        publishSupyModel.publishSupply(supplyId, title, price, unit, weight,
                length, width, height, contact, phone, address, provice, city,
                remark, from, this);

    }

    @Override
    public void publishToKnow(String supplyId, String phone, int know) {

    }

    @Override
    public void start() {

    }


    @Override
    public void successInfo(String sourcesId, String msg, String title) {
        mView.hideLoadingDialog();
        // The dialog is hidden before the view is told, so the success handler sees no dialog
        // still showing.
        mView.sucPublishSupy(sourcesId, msg, title);

    }

    @Override
    public void failInfo(String msg, int code) {
        mView.hideLoadingDialog();
        // Only the message reaches the view; the numeric code from the model stops here.
        mView.Fail(msg);
    }
}
