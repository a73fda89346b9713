/* Stand-in for the AndroidPicker library (not served by any registry): only the members this app calls. Prints through android.util.Log. */
package cn.qqtheme.framework.util;

import android.util.Log;

public final class LogUtils {
    private static final String DEFAULT_TAG = "AndroidPicker";

    private LogUtils() {
    }

    public static void debug(String message) {
        Log.d(DEFAULT_TAG, String.valueOf(message));
    }

    public static void debug(Object tag, String message) {
        Log.d(tagOf(tag), String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(DEFAULT_TAG, String.valueOf(message));
    }

    public static void error(Object tag, String message) {
        Log.e(tagOf(tag), String.valueOf(message));
    }

    private static String tagOf(Object tag) {
        if (tag == null) {
            return DEFAULT_TAG;
        }
        if (tag instanceof CharSequence) {
            return tag.toString();
        }
        return tag.getClass().getSimpleName();
    }
}
