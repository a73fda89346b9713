package com.melrimex.chat.melrimex.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.danikula.videocache.HttpProxyCacheServer;
import com.liulishuo.filedownloader.FileDownloader;
import com.melrimex.chat.melrimex.VideoCall.ChatManager;
import com.melrimex.chat.melrimex.VideoCall.WaitingToAcceptActivity;
import com.melrimex.chat.melrimex.mvp.model.bean.VideoTransCommand;
import com.melrimex.chat.melrimex.api.UrlConstant;
import com.melrimex.chat.melrimex.entity.MyMessageEvent;
import com.melrimex.chat.melrimex.entity.NotificationClickEventReceiver;
import com.melrimex.chat.melrimex.mvp.model.bean.MyChatRoomMessageEvent;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.eventbus.EventBus;

/**
 * The Application: keeps the app context, the open activities (top one first to finish), the
 * media players that are ringing, and the signalling client; and names the server.
 */
public class QlApplication extends Application {
    /** Setting that points the app at a server (the backend stand-in on this machine). */
    public static final String SERVER_URL_PROPERTY = "stub.server.url";

    public static Context context;
    public static QlApplication instance;
    public static Handler mainHandler;
    /** Ringtones and other players started by call screens; mediaplayercleer stops them. */
    public static List<MediaPlayer> mMediaList = new ArrayList<>();
    private static final List<Activity> activities = new ArrayList<>();
    private static HttpProxyCacheServer proxy;

    private ChatManager chatManager;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        instance = this;
        // a new application starts with no screens and no players of an earlier one
        activities.clear();
        mMediaList.clear();
        mainHandler = new Handler(Looper.getMainLooper());
        JMessageClient.init(this);
        JMessageClient.registerEventReceiver(this);
        new NotificationClickEventReceiver(this);
        FileDownloader.setup(this);
        chatManager = new ChatManager(this);
        chatManager.init();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // the one on screen is the current activity
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * A new IM message, handed on to the screens as MyMessageEvent. A call invitation (the custom
     * message that StartAVideoCall2Activity.sendAvideoCallMessage sends) opens the answer screen.
     */
    public void onEvent(MessageEvent event) {
        EventBus.getDefault().post(new MyMessageEvent(event));
        Message msg = event.getMessage();
        if (msg.getContentType() != ContentType.custom) return;
        CustomContent c = (CustomContent) msg.getContent();
        String type = c.getStringValue("type");
        if (!"VideoCall".equals(type) && !"VoiceCall".equals(type)) return;
        VideoTransCommand command = new VideoTransCommand(c.getStringValue("callRecordUuid"), c.getStringValue("callTime"),
                c.getStringValue("palyUrl"), c.getStringValue("pushUrl"), c.getStringValue("senderuuid"),
                c.getStringValue("recieveruuid"), c.getStringValue("enderuuid"), null, type, c.getStringValue("duaring"),
                c.getStringValue("roomId"), c.getStringValue("channeId"), c.getStringValue("roomName"),
                c.getStringValue("token"), c.getStringValue("channelId"));
        mainHandler.post(() -> {
            Activity top = currentActivity();
            if (top != null) WaitingToAcceptActivity.Companion.startWaitingToAcceptActivity(top, msg.getFromUser(), command);
        });
    }

    /** A chat-room message, handed on as MyChatRoomMessageEvent. */
    public void onEvent(ChatRoomMessageEvent event) {
        EventBus.getDefault().post(new MyChatRoomMessageEvent(event));
    }

    public static Context getContext() {
        return context;
    }

    public static QlApplication getInstance() {
        return instance;
    }

    public ChatManager getChatManager() {
        return chatManager;
    }

    /** The activity on screen, or the last one opened. */
    public static Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every open activity except those of class keep. */
    public static void finishAllNotLogin(Class<?> keep) {
        for (Activity a : new ArrayList<>(activities)) {
            if (a.getClass() != keep) a.finish();
        }
    }

    /** Stops and releases every player in mMediaList. */
    public static void mediaplayercleer() {
        for (MediaPlayer player : mMediaList) {
            try {
                if (player.isPlaying()) player.stop();
                player.release();
            } catch (IllegalStateException ignored) {
                // already released
            }
        }
        mMediaList.clear();
    }

    /** The API's host (callers append paths that start with "/"): the server that the setting names, else the code's test or release host. */
    public static String fetchUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        if (url == null) url = Constants.IS_DEBUG ? UrlConstant.BASE_URL : UrlConstant.RELEASE_URL;
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** The upload host, to which the upload paths (which start with "/") are appended. */
    public static String fetchUploadUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        if (url == null) url = Constants.IS_DEBUG ? UrlConstant.UPLOAD_HEADIMG_URL_TEST : UrlConstant.UPLOAD_HEADIMG_URL_RELEASE;
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** The gift and notice socket: on the server that the setting names, else the code's test or release socket. */
    public static String fetchSocketUrl() {
        if (System.getProperty(SERVER_URL_PROPERTY) == null) {
            return Constants.IS_DEBUG ? UrlConstant.WEBSOCKETURL : UrlConstant.RELEASE_WEBSOCKETURL;
        }
        return "ws" + fetchUrl().substring("http".length()) + "/allStationNotification";
    }

    /** The reverse geocoder: on the server that the setting names, else the map service the code names. */
    public static String reverseGeocoderUrl() {
        return System.getProperty(SERVER_URL_PROPERTY) == null ? UrlConstant.BAIDU_ADDRESS : fetchUrl() + "/reverse_geocoding/v3/";
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) proxy = new HttpProxyCacheServer(context.getApplicationContext());
        return proxy;
    }
}
