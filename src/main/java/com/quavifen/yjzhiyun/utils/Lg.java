package com.quavifen.yjzhiyun.utils;

import android.util.Log;

/**
 * The app's log (as com.elterio.util.Lg.e, which the ETC readers' code uses).
 */
public class Lg {

    private static final String TAG = "MyLog";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
