/* Written for this project from how its own code uses it: whether the app may post notifications and draw its floating window. */
package com.melrimex.chat.melrimex.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.melrimex.chat.melrimex.global.QlApplication;

public final class NotificationUtils {
    private NotificationUtils() {
    }

    /** True when the user lets this app post notifications. */
    public static boolean isNotificationEnabled() {
        Context context = QlApplication.getContext();
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** True when the app may draw over other apps (always before Android 6). False without a context. */
    public static boolean checkFloatPermission2(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
