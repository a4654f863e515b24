/*
 * Defines the set-password roles: the presenter takes a user id and a password typed twice; the
 * view gets a success or failure text.
 */
package com.quavifen.yjzhiyun.mvp.setpwd;

import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface SetPwdContract {

    interface SetPwdView extends IView {

        void sucSetPwd(String info);

        void Fail(String info);
    }

    interface SetPwdPresent extends IPresenter<SetPwdView> {
        void setpwd(String uid,String pwd, String confirmPwd);
    }

}
