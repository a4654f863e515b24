/*
 * Declares the view and presenter pair for head-image replacement: the presenter takes a multipart
 * uid part, a file body and an int, and the view receives a success string or a failure message.
 */
package com.quavifen.yjzhiyun.mvp.avator;

import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface AvatorContract {
    interface AvatorView extends IView {
        void sucReset(String result);

        void Fail(String msg);
    }

    interface AvatorPresent extends IPresenter<AvatorView> {

        void replaceHead(
                MultipartBody.Part uid,
                RequestBody file,
                int i
                );
    }
}
