package com.quavifen.yjzhiyun.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.quavifen.yjzhiyun.view.ZYMainActivity;

/**
 * Handles push broadcasts by action; only messages and notifications reach the user, as a Toast,
 * and every action is logged.
 */
public class JPushService extends BroadcastReceiver {
    private static final String TAG = "JPushService";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction());

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // The registration ID is only logged, not stored.
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // ZYMainActivity.activity is a static reference; when it is null the Toast is skipped
            // and the message is only logged.
            if(ZYMainActivity.activity!=null){
                Toast.makeText(ZYMainActivity.activity, "收到了推送的自定义消息。消息内容是：" +
                        bundle.getString("cn.jpush.android.MESSAGE"), Toast.LENGTH_LONG).show();
            }
            Log.d(TAG, "收到了自定义消息。消息内容是：" +
                    bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            if(ZYMainActivity.activity!=null){
                Toast.makeText(ZYMainActivity.activity, "收到了推送通知！", Toast.LENGTH_LONG).show();
            }
            Log.d(TAG, "收到了通知");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }
}
