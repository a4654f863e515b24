/*
 * Requests a user's profile through UserInfoModel and, when it arrives, stores the head image and
 * audit state through SPUtils before handing the User to the view. The presenter registers itself
 * as the model callback, shows no loading dialog for this request, and sends errors straight to
 * the view.
 */
package com.quavifen.yjzhiyun.mvp.user_info;

import com.quavifen.yjzhiyun.bean.User;
import com.quavifen.yjzhiyun.inter.BasePresenter;
import com.quavifen.yjzhiyun.inter.Sign;
import com.quavifen.yjzhiyun.utils.SPUtils;

public class UserInfoPresent extends BasePresenter<UserInfoContract.UserInfoView, UserInfoModel> implements UserInfoContract.UserInfoPresent, UserInfoModel.UserInfoInfohint {


    private UserInfoModel userInfoModel;

    public UserInfoPresent(UserInfoModel model) {
        this.userInfoModel = model;
    }

    @Override
    public void start() {

    }

    /**
     * 获取用户信息
     *
     * @param mUserId
     */
    @Override
    public void getUserInfo(String mUserId) {
        userInfoModel.getUserInfo(mUserId, this);
    }

    @Override
    public void sucGetUserInfo(User user) {
        // These values are stored before the view is told, so anything reading the keys from the
        // view's callback already sees them. The head image is written without a null check,
        // unlike the audit state below.
        SPUtils.getInstance().put(Sign.PATH_IAMGE, user.getHeadImg()); // 用户图像
        // A null audit state leaves any previously stored role_certified_status untouched.
        if (null != user.getAuditState()) {
            SPUtils.getInstance().put("role_certified_status", user.getAuditState()); // 货主认证状态
        }
        mView.sucGetUserInfo(user);
    }

    @Override
    public void failInfo(String mes) {
        mView.Fail(mes);
    }
}
