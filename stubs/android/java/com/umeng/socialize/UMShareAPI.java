/*
 * Plain stand-in for UMeng's UMShareAPI (the UMeng sign-in service and the QQ/WeChat apps can't be
 * had here). Nothing leaves the machine: getPlatformInfo reports, asynchronously on the main looper,
 * onStart and then onError, since no platform account can be reached; onActivityResult has no
 * platform screen to hear from.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The action number reported for a user-info request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(platform, ACTION_GET_PROFILE,
                                new IllegalStateException(platform + " sign-in is not available here"));
                    }
                });
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
