/* Written for this project from how its own code uses it: a log of what the user did during calls and live rooms (mute, speaker, leaving). */
package com.melrimex.chat.melrimex.view;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Writes each line to logcat and keeps the last MAX_LINES lines. */
public final class AppLogger {
    private static final String TAG = "AppLogger";
    private static final int MAX_LINES = 200;
    private static AppLogger instance;

    private final List<String> lines = new ArrayList<>();

    private AppLogger() {
    }

    public static synchronized AppLogger getInstance() {
        if (instance == null) {
            instance = new AppLogger();
        }
        return instance;
    }

    /** format and args as in String.format. */
    public synchronized void writeLog(String format, Object... args) {
        String line = args == null || args.length == 0 ? format : String.format(Locale.ROOT, format, args);
        Log.i(TAG, line);
        lines.add(line);
        if (lines.size() > MAX_LINES) {
            lines.remove(0);
        }
    }

    /** The lines kept, oldest first. */
    public synchronized List<String> getLogs() {
        return new ArrayList<>(lines);
    }
}
