package com.dratetia.common_.log;

import android.util.Log;

/**
 * The SDK's log.
 */
public class LogHelper {

    public static void LogD(String tag, String msg) {
        Log.d(tag, msg);
    }
}
