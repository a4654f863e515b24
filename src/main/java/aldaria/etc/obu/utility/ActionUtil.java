package aldaria.etc.obu.utility;

import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public class ActionUtil {

    private static final String TAG = "WJOBU";

    public static void showLogI(String msg) {
        Log.i(TAG, msg);
    }

    public static void showLogW(String msg) {
        Log.w(TAG, msg);
    }
}
