/*
 * Declares the view and presenter contract for requesting a phone verification code: the presenter
 * takes a mobile number, and the view receives countdown control, the code result or an error
 * message.
 */
package com.quavifen.yjzhiyun.mvp.update_pwd;

import com.quavifen.yjzhiyun.bean.PhoneCode;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface UpdatePwdContract {
    // 定义View必须实现的接口
    interface UpdatePwdView extends IView {
        void startCount();

        void stopCount();

        void sucPhoneCode(PhoneCode phoneCode);

        void Fail(String mes);
    }

    interface UpdatePwdPresent extends IPresenter<UpdatePwdView> {
        void getPhoneCode(String mobile);
    }
}
