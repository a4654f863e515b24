/*
 * Fetches a user's profile through the shared httpService, running the request on RxJava's IO
 * scheduler and delivering results on the Android main thread to a UserInfoInfohint callback,
 * which UserInfoPresent implements. Each call opens its own subscription, and that subscription is
 * not stored here.
 */
package com.quavifen.yjzhiyun.mvp.user_info;

import com.quavifen.yjzhiyun.bean.User;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserInfoModel extends BaseModel {

    /**
     * 获取用户信息
     */
    public void getUserInfo(String mUserId, final UserInfoInfohint infoHint) {
        httpService.getUserInfo(mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<User>() {
                    // On success the parsed User goes to the callback as it is; on failure only
                    // errorMsg is passed on and errorCode is discarded.
                    @Override
                    protected void onSuccees(User user) throws Exception {
                        infoHint.sucGetUserInfo(user);
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) throws Exception {
                        infoHint.failInfo(errorMsg);
                    }
                });
    }


    /**
     * P层状态回调接口
     */
    public interface UserInfoInfohint {

        void sucGetUserInfo(User user);

        void failInfo(String mes);
    }
}
