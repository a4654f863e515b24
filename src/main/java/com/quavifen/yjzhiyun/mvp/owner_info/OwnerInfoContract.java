/*
 * Declares the view and presenter roles for loading owner details: the presenter takes an id, and
 * the view receives either an OwnerInfo or a failure message.
 */
package com.quavifen.yjzhiyun.mvp.owner_info;

import com.quavifen.yjzhiyun.bean.OwnerInfo;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface OwnerInfoContract {
    interface OwnerInfoView extends IView {
        void sucOwnerInfo(OwnerInfo info);

        void Fail(String message);
    }

    interface OwnerInfoPresent extends IPresenter<OwnerInfoView> {

        void ownerVerifyDetInfo(String tranId);

    }

}
