/*
 * Declares the view and presenter roles for this screen. The view takes a success message, a
 * success with a request tag, or a failure message; the presenter takes phone, password, code and
 * id.
 */
package com.quavifen.yjzhiyun.mvp.owner_verify;

import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface OwnerVerifyContract {
    interface UpdatePwdView extends IView {
        void sucUpdatePwd(String msg);
        void sucOwnerVerify(int reqTag);
        void Fail(String message);
    }

    interface UpdatePwdPresent extends IPresenter<UpdatePwdView> {

        void UpdatePwdPwd(String phone, String password, String yzm, String tranId);

    }

}
