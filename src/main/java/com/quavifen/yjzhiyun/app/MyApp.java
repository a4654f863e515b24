package com.quavifen.yjzhiyun.app;

import android.app.Application;
import android.content.Context;

import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;

/**
 * The application: keeps its context for the classes that have none (SPUtils, BaseObserver's
 * network check) and sets up screen scaling.
 */
public class MyApp extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        SupportMultipleScreensUtil.init(this);
    }

    public static Context getmContext() {
        return mContext;
    }
}
