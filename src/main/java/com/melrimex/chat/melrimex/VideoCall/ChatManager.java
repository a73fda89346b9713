package com.melrimex.chat.melrimex.VideoCall;

import android.content.Context;

import com.melrimex.chat.melrimex.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

/**
 * Holds the app's one Agora RTM client (made in init, from QlApplication) and hands its events
 * to every listener the call screens register. Screens log in with loginRtm when a call starts
 * and call doLogout when it ends; logging out also drops the listeners registered so far, since
 * they belong to the screen that is going away.
 */
public class ChatManager {
    private final Context mContext;
    private final List<RtmClientListener> mListenerList = new CopyOnWriteArrayList<>();
    private RtmClient mRtmClient;

    public ChatManager(Context context) {
        mContext = context;
    }

    public void init() {
        String appId = mContext.getString(R.string.agora_app_id);
        mRtmClient = RtmClient.createInstance(mContext, appId, new RtmClientListener() {
            @Override
            public void onConnectionStateChanged(int state, int reason) {
                for (RtmClientListener listener : mListenerList) {
                    listener.onConnectionStateChanged(state, reason);
                }
            }

            @Override
            public void onMessageReceived(RtmMessage message, String peerId) {
                for (RtmClientListener listener : mListenerList) {
                    listener.onMessageReceived(message, peerId);
                }
            }

            @Override
            public void onTokenExpired() {
                for (RtmClientListener listener : mListenerList) {
                    listener.onTokenExpired();
                }
            }
        });
    }

    public RtmClient getRtmClient() {
        return mRtmClient;
    }

    public void loginRtm(String token, String uid, ResultCallback<Void> callback) {
        mRtmClient.login(token, uid, callback);
    }

    public void registerListener(RtmClientListener listener) {
        if (listener != null && !mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
    }

    public void doLogout() {
        mRtmClient.logout(null);
        mListenerList.clear();
    }
}
