/*
 * Contract for the truck detail screen: the presenter loads truck details and follows or unfollows
 * an account. The view gets the details, a success message with the request code, or an error with
 * the request code.
 */
package com.quavifen.yjzhiyun.mvp.truck_det_info;

import com.quavifen.yjzhiyun.bean.TruckDetInfo;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface TruckInfoContract {
    interface TruckInfoPresent extends IPresenter<TruckInfoView> {
        void TruckVerifyDetInfo(String userId, String truckId, int reqCode);

        void attentionUser(String userId, String accountId, int reqCode);

        void attentionCancel(String userId, String accountId, String pushToken, int reqCode);
    }

    interface TruckInfoView extends IView {
        void sucTruckInfo(TruckDetInfo detInfo);

        void sucEvent(String msg, int reqCode);

        void Fail(String errorMsg, int reqCode);
    }
}
