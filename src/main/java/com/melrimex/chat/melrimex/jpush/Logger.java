/*
 * Static wrappers that pass a tag and message straight to android.util.Log at the same level.
 * Every call logs; nothing in the shown methods checks a flag first.
 */
package com.melrimex.chat.melrimex.jpush;

import android.util.Log;

public class Logger {
    private static final boolean LOG_ENABLE = true;


    public static void i(final String tag, final String msg) {
        Log.i(tag, msg);

    }

    public static void v(final String tag, final String msg) {
        Log.v(tag, msg);

    }

    public static void d(final String tag, final String msg) {
        Log.d(tag, msg);


    }

    public static void w(final String tag, final String msg) {
        Log.w(tag, msg);


    }

    public static void e(final String tag, final String msg) {
        Log.e(tag, msg);


    }

}
