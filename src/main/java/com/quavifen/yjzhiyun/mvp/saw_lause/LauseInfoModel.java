/*
 * Fetches a LauseDetInfo by id through the inherited httpService on the IO scheduler. The result
 * is reported on the Android main thread to a LauseInfoInfohint. On success the whole response
 * object is passed on, and on failure only the message is.
 */
package com.quavifen.yjzhiyun.mvp.saw_lause;

import com.quavifen.yjzhiyun.bean.LauseDetInfo;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LauseInfoModel extends BaseModel {

    public void sawLause(String id, LauseInfoInfohint infoHint) {
        httpService.sawLause(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LauseDetInfo>() {
                    @Override
                    protected void onSuccees(LauseDetInfo lauseDetInfo) throws Exception {
                        infoHint.sucLauseEmptyDet(lauseDetInfo);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        infoHint.failInfo(msg);
                    }
                });
    }

    public interface LauseInfoInfohint {
        void sucLauseEmptyDet(LauseDetInfo lauseDetInfo);

        void failInfo(String msg);
    }
}
