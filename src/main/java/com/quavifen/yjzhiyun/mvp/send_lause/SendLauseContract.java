/*
 * Defines the view and presenter roles for two submissions: a transport load with weight,
 * capacity, addresses, contact and remark, and a transport-info request.
 */
package com.quavifen.yjzhiyun.mvp.send_lause;

import com.quavifen.yjzhiyun.bean.LoadLause;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface SendLauseContract {

    interface SendLauseView extends IView {

        void sucSendLauseInfo(String info);

        void sucSendLoading(LoadLause loadLause);

        /**
         * reqCode echoes the value the caller passed into either presenter method, so one handler
         * can tell the two failures apart.
         */
        void failEvent(String errorMsg, int reqCode);
    }

    interface SendLausePresent extends IPresenter<SendLauseView> {

        void sendLauseForLauseInfo(String transportID, int reqCode);

        void sendLauseForLoading(String userId, String transportTypeId, String transportWeight, String transportCapacity, String transportStartLocationAddr, String transportEndLocationAddr, String transportContact, String transportRemark, int reqCode);
    }

}
