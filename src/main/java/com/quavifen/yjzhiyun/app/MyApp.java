package com.quavifen.yjzhiyun.app;

import android.app.Application;
import android.content.Context;

import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: keeps its context for the classes that have none (SPUtils, BaseObserver's
 * network check), sets up screen scaling and registers with push (JPush).
 */
public class MyApp extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        SupportMultipleScreensUtil.init(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    public static Context getmContext() {
        return mContext;
    }
}
