/*
 * Declares the view and presenter roles for setting a new password, either after the user has
 * forgotten it or by changing it with the old one.
 */
package com.quavifen.yjzhiyun.mvp.reset_new_pwd;

import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface NewPwdContract {

    interface NewPwdView extends IView {

        void sucNewPwd(String msg);

        void Fail(String msg);

    }

    interface NewPwdPresent extends IPresenter<NewPwdView> {

        void forgetSetPwd(String account, String pwd,String confirmPwd, int reqCode);

        void updateSetPwd(String account,String oldPwd, String pwd,String confirmPwd,  int reqCode);
    }

}
