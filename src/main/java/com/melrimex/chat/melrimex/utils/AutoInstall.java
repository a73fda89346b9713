/* Written for this project from how its own code uses it: hands a downloaded update (an .apk file) to the system installer. */
package com.melrimex.chat.melrimex.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.File;

public final class AutoInstall {
    private static final String TAG = "AutoInstall";
    private static String url;

    private AutoInstall() {
    }

    /** Remembers where the update was saved (a file:// address). */
    public static void setUrl(String fileUrl) {
        url = fileUrl;
    }

    public static String getUrl() {
        return url;
    }

    /** Opens the installer for file; does nothing when the file is not there. */
    public static void installApp(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = QlFileProvider.getUriForFile(context, QlFileProvider.AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no installer for " + file, e);
        }
    }
}
