/*
 * Stand-in for the Umeng analytics SDK. The served jar (com.umeng.umsdk:analytics) fails bytecode
 * verification when Robolectric instruments it, and analytics reports nowhere here: these are the
 * members the app calls, and they record nothing.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
