/*
 * Broadcast receiver that handles JPush intents by their action string. Every extra is first
 * logged through printBundle. A custom message is only logged and its EXTRA JSON parsed in
 * processCustomMessage1. A received notification makes processCustomMessage post a local
 * notification that opens MainActivity with the push's extras. Registration, opening, rich-push
 * and connection actions are only logged. mPlayer is the only instance state, and only playSound
 * sets it.
 */
package com.melrimex.chat.melrimex.jpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.ui.home.MainActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    MediaPlayer mPlayer;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            String s = intent.toString();

            for (String key : bundle.keySet()) {
            }
            Log.i("Bundle Content", "Key=" + bundle.toString() + s);
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // Each branch compares a literal action string, so an action that matches none of them
            // falls through to the final log line.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                String content = bundle.getString("cn.jpush.android.MESSAGE");

                Log.i("pony_log", "content:接收到推送下来的自定义消息");

                String extras = bundle.getString("cn.jpush.android.EXTRA");
                // A custom message posts no notification; its extras are only logged and parsed.
                processCustomMessage1(bundle, context);


            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // The notification id is stored as an int, so getInt is needed. With no such key
                // it returns 0.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                // Posts this app's own notification for the push, built from its MESSAGE and EXTRA
                // values.
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false if the connection-change extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

    /**
     * Creates a new MediaPlayer on every call and replaces the field, so only the latest player
     * stays referenced.
     */
    public void playSound(Context context, int resId) {
        mPlayer = MediaPlayer.create(context, resId);
        mPlayer.start();
    }




    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // These two keys hold an int and a boolean, so they are read with typed getters.
            // bundle.getString on them would return null instead of the value.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA is logged and skipped, so it adds no line to the
                // output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON key becomes its own line. For example, an EXTRA of
                    // {"a":"1","b":"2"} appends "key:cn.jpush.android.EXTRA, value: [a - 1]" and
                    // then "[b - 2]". Nested values are printed as their JSON text through
                    // optString.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed EXTRA is logged, and the loop goes on with the remaining keys.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Logs the raw EXTRA string and tries to parse it as JSON. A parse failure is only printed.
     */
    private void processCustomMessage1(Bundle bundle, Context context) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.d("extras", extras + "extrasvvv         " + extras);

        try {
            JSONObject extrasJson = new JSONObject(extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds and posts one notification whose body is the push's MESSAGE text and whose title is
     * the app name. The push's extras can switch it to a bundled sound, and a tap opens
     * MainActivity.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        try {

            JSONObject extrasJson1 = extras == null ? null : new JSONObject(extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(context.NOTIFICATION_SERVICE);
        String channelId = "jpush_messages";
        // From Android O on, a notification must name an existing channel. Creating a channel
        // again with the same id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
        String title = bundle.getString("cn.jpush.android.MESSAGE");
        String eee = bundle.getString("cn.jpush.android.EXTRA");
        mBuilder.setAutoCancel(true).
                setContentText(title)
                .setContentTitle(context.getString(R.string.app_name)).
                setSmallIcon(R.mipmap.logo2);
        String string = bundle.getString("cn.jpush.android.MESSAGE");
        Log.d("extras", extras + "extrasvvv         " + extras);
        if (!TextUtils.isEmpty(extras)) {
            try {
                JSONObject extraJson = new JSONObject(extras);
                // The bundled rain sound is applied only if the JSON has a "sound" key, because
                // getString throws for a missing key. For example, {"sound":"x"} gets the rain
                // sound, while {"a":1} throws before setSound and keeps the default. The value of
                // "sound" does not choose the sound.
                if (extraJson.length() > 0) {
                    String sound = extraJson.getString("sound");
                    mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.rain));
                }
            } catch (JSONException e) {

            }

        }
        Intent intent0 = new Intent(context, MainActivity.class);
        // The whole push bundle is copied onto the Intent, so MainActivity receives the same keys
        // as this receiver.
        intent0.putExtras(bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT: the one PendingIntent takes the newest push's
        // extras (the app targets SDK 28, so FLAG_IMMUTABLE is not required).
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pIntent);
        // Because the notification id is fixed, each new push replaces the notification still
        // showing instead of stacking a second one.
        mNotificationManager.notify(2, mBuilder.build());

    }

    private void doplaySound(String sound) {
    }
}
