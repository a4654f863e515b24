/*
 * Uploads an owner certification as a multipart request through the shared httpService on RxJava's
 * IO scheduler. It reports back on the Android main thread through an OwnerVerifyInfohint
 * callback, which OwnerVerifyPresent implements. The caller builds the request parts, and they are
 * passed through in the same order they arrive.
 */
package com.quavifen.yjzhiyun.mvp.verify_owner;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OwnerVerifyModel extends BaseModel {

    //货主验证
    public void ownerCertified(RequestBody traderId, RequestBody traderType, MultipartBody.Part path1, MultipartBody.Part part2,RequestBody auditRemark, final OwnerVerifyInfohint infoHint) {
        httpService.ownerCertified(traderId,traderType, path1, part2,auditRemark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    // The BasicBean body is not inspected: any reply that BaseObserver treats as
                    // success yields a fixed confirmation message, while a failure passes only
                    // errorMsg and drops errorCode.
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        infoHint.sucEvent("提交成功");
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
    public interface OwnerVerifyInfohint {

        void sucEvent(String mes);

        void failInfo(String mes);
    }
}
