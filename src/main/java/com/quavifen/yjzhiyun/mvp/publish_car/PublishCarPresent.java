/*
 * Shows a loading dialog and starts the publish request with itself as callback. On either result
 * it hides the dialog before passing data on to the view. The three success strings reach
 * sucPublishCar in the order the model gives them: sourcesId, msg, title. mView must be attached
 * first.
 */
package com.quavifen.yjzhiyun.mvp.publish_car;

import com.quavifen.yjzhiyun.inter.BasePresenter;

public class PublishCarPresent extends BasePresenter<PublishCarContract.PublishCarView, PublishCarModel>
        implements PublishCarContract.PublishCarPresent, PublishCarModel.PublishCarInfohint {

    /**
     * The field shares its type's name; inside this class PublishCarModel.PublishCar resolves to
     * the field, not the type.
     */
    private PublishCarModel PublishCarModel;

    public PublishCarPresent(PublishCarModel model) {
        this.PublishCarModel = model;
    }

    @Override
    public void successInfo(String driverId, String msg, String title) {
        mView.hideLoadingDialog();
        mView.sucPublishCar(driverId,msg, title);
    }

    @Override
    public void failInfo(String message) {
        mView.hideLoadingDialog();
        mView.Fail(message);
    }

    @Override
    public void start() {

    }

    @Override
    public void PublishCar(String driverId, String vehicleL, String carType,
                           String endArea, String acceptTime, String truckAreaMax) {
        mView.showLoadingDialog();
        // The six values pass through unchecked.
        PublishCarModel.PublishCar(driverId, vehicleL, carType,
                endArea, acceptTime, truckAreaMax, this);
    }

}
