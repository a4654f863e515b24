package com.quavifen.yjzhiyun.mvp.avator;

import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AvatorModel extends BaseModel {
    public void replaceHead(
            MultipartBody.Part uid,
            RequestBody file,
            int i,
            final Infohint infohint
    ) {
        // The upload runs on the RxJava io scheduler and its result is observed on the Android
        // main thread, so Infohint callbacks may update views directly.
        httpService.replaceHead(uid, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccees(String result) throws Exception {
                        infohint.sucEvent(result);
                    }

                    @Override
                    protected void onFailure(int errCode, String message) throws Exception {
                        infohint.failInfo(message);
                    }
                });
    }

    /**
     * The success hook passes the server string to sucEvent; the failure hook drops the error code
     * and passes only the message to failInfo.
     */
    public interface Infohint {
        void sucEvent(String result);

        void failInfo(String message);
    }
}
