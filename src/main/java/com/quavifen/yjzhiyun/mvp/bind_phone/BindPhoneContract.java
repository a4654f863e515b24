package com.quavifen.yjzhiyun.mvp.bind_phone;

import com.quavifen.yjzhiyun.bean.PhoneCode;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface BindPhoneContract {
    /**
     * The int i on each call comes back unchanged in sucEvent, Fail or sucPhoneCode, so the view
     * can tell which request answered.
     */
    interface UpdatePwdPresent extends IPresenter<UpdatePwdView> {

        void bindPhoneNum(String phone, String newpWd, int i);

        void getPhoneCode(String phone, int i);
    }

    interface UpdatePwdView extends IView {

        void sucEvent(String result, int i);

        void Fail(String msg, int i);

        void sucPhoneCode(PhoneCode code, int i);

        void startCountNew();

        void stopCountNew();

        void startCountOld();

        void stopCountOld();
    }
}
