package com.quavifen.yjzhiyun.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavifen.yjzhiyun.app.MyApp;
import com.quavifen.yjzhiyun.inter.Sign;

/**
 * The app's stored settings and session (SharedPreferences file Sign.FILE_NAME). A missing key
 * reads as "".
 */
public class SPUtils {

    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences(Sign.FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils(MyApp.getmContext());
        }
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
