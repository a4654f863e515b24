package com.quavifen.yjzhiyun.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * 自定义接收器
 */
public class PushService extends BroadcastReceiver {
	private static final String TAG = "PushService";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Log-only counterpart of JPushService: the same actions are matched, but nothing is shown
		// to the user.
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "onReceive - " + intent.getAction());

		// The registration ID is only logged here.
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "收到了自定义消息。消息内容是：" +
                    bundle.getString("cn.jpush.android.MESSAGE"));

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			Log.d(TAG, "收到了通知");

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
		    Log.d(TAG, "用户点击打开了通知");

		} else {
		    Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}
}
