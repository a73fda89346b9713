/* Written for this project from how its own code uses it: asks for runtime permissions and opens the system settings pages the help screens point to. */
package com.melrimex.chat.melrimex.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.List;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** Told the outcome of a permission request. */
    public interface PermissionCallbacks {
        void onPermissionsAllGranted(int requestCode, List<String> perms, boolean isAllGranted);
    }

    /** True when every one of perms is granted (always true before Android 6). */
    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for perms; the answer comes to the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, int requestCode, String[] perms) {
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    /** This app's notification settings (its details page before Android 8). */
    public static void goToAppSetting(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = detailsIntent(context);
        }
        start(context, intent);
    }

    /** The "draw over other apps" switch of this app (its details page before Android 6). */
    public static void goToCheckFloatSetting(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        } else {
            intent = detailsIntent(context);
        }
        start(context, intent);
    }

    /** This app's details page in the system settings. */
    public static void getAppDetailSettingIntent(Context context) {
        start(context, detailsIntent(context));
    }

    /**
     * Where the user allows the app to start by itself. Phone makers put this in different
     * places; this opens the app's details page, from where it can be reached.
     */
    public static void selfStartManagerSettingIntent(Context context) {
        start(context, detailsIntent(context));
    }

    private static Intent detailsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent fallback = new Intent(Settings.ACTION_SETTINGS);
            fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(fallback);
            } catch (ActivityNotFoundException ignored) {
                // no settings app
            }
        }
    }
}
