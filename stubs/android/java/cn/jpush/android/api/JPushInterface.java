/*
 * Plain stand-in for JPush's JPushInterface (the JPush push service can't be had here). Nothing
 * leaves the machine: init gives the device a registration id once (kept in the "jpush" shared
 * preferences) and announces it to the app's own receivers with the REGISTRATION broadcast, as the
 * service does; setAlias keeps the alias in the same preferences. No message ever arrives.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush";

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String registrationId = prefs.getString("registration_id", null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", registrationId).apply();
        }
        if (debugMode) {
            Log.d(TAG, "init, registration id " + registrationId);
        }
        Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION");
        intent.setPackage(context.getPackageName());
        intent.putExtra("cn.jpush.android.REGISTRATION_ID", registrationId);
        context.sendBroadcast(intent);
    }

    /** sequence numbers the request, as the service's answer would carry it. */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        if (debugMode) {
            Log.d(TAG, "alias " + alias + " set (sequence " + sequence + ")");
        }
    }
}
