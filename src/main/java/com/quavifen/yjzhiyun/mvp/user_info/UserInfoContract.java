/*
 * Declares the view and presenter contract for loading a user's profile: the presenter takes a
 * user id, and the view receives either the User object or an error message.
 */
package com.quavifen.yjzhiyun.mvp.user_info;

import com.quavifen.yjzhiyun.bean.User;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface UserInfoContract {


    // 定义View必须实现的接口
    interface UserInfoView extends IView {

        void Fail(String mes);

        void sucGetUserInfo(User user);
    }

    interface UserInfoPresent extends IPresenter<UserInfoView> {

        /**
         * 获取用户信息
         *
         * @param userId
         */
        void getUserInfo(String userId);
    }

}
