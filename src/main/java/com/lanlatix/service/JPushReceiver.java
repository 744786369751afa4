/*
 * Turns a tap on a JPush notification into a start of MainActivity. It copies messageValueType,
 * url and msgID from the push's JSON extras into that intent.
 */
package com.lanlatix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlatix.fragment.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送：用户点开通知后打开主页，主页按 messageValueType 打开消息网页、实名认证或订单
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other JPush broadcast reaching this receiver is ignored.
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        Intent main = new Intent(context, MainActivity.class);
        // A receiver's Context is not an Activity, so starting one from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (extras != null) {
            try {
                JSONObject json = new JSONObject(extras);
                // optString with a null fallback turns a missing key into a null extra.
                main.putExtra("messageValueType", json.optString("messageValueType", null));
                main.putExtra("url", json.optString("url", null));
                main.putExtra("msgID", json.optString("msgID", null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        context.startActivity(main);
    }
}
