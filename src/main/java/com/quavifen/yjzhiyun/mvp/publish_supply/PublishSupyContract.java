/*
 * Declares the two interfaces for publishing a supply. The view receives either the sourcesId,
 * message and title of a published record, or a failure message. The presenter exposes the publish
 * call and publishToKnow.
 */
package com.quavifen.yjzhiyun.mvp.publish_supply;

import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface PublishSupyContract {
    interface PublishSupyView extends IView {
        void sucPublishSupy(String sourcesId, String msg, String title);

        void Fail(String message);
    }

    interface PublishSupyPresent extends IPresenter<PublishSupyView> {
        /**
         * from is accepted along with the form fields.
         */
        void publishSupply(String supplyId, String title, double price,
                           String unit, double weight, double length,
                           double width, double height, String contact,
                           String phone, String address, String province,
                           String city, String remark, int from);

        void publishToKnow(String supplyId, String phone, int know);
    }
}
