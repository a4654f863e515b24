/*
 * Fetches company verification details for a user through the shared HTTP service and reports the
 * result through a callback interface that the presenter implements. The request runs on an IO
 * thread, and the result is delivered on the Android main thread.
 */
package com.quavifen.yjzhiyun.mvp.company_info;

import com.quavifen.yjzhiyun.bean.CompanyInfo;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CompanyInfoModel extends BaseModel {
    public void companyVerifyDetInfo(String user,final CompanyInfoInfohint infoHint){
        httpService.companyVerifyDetInfo(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CompanyInfo>() {
                    @Override
                    protected void onSuccees(CompanyInfo mCompanyInfo) throws Exception {
                        infoHint.sucEvent(mCompanyInfo);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        // Only the message text is passed on; the numeric error code is dropped
                        // here.
                        infoHint.failInfo(msg);
                    }
                });

    }


    public interface CompanyInfoInfohint {
        void sucEvent(CompanyInfo mCompanyInfo);

        void failInfo(String msg);

    }
}
