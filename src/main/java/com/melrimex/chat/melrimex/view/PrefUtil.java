/* Written for this project from how its own code uses it: the user id and name handed to the video-call engine, kept in preferences. */
package com.melrimex.chat.melrimex.view;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrimex.chat.melrimex.global.QlApplication;

public final class PrefUtil {
    private static final String FILE = "call_user";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_NAME = "userName";
    /**
     * Created on the first getInstance call and then kept for the life of the process, together
     * with the preferences it holds.
     */
    private static PrefUtil instance;

    private final SharedPreferences preferences;

    private PrefUtil(Context context) {
        // A file of its own ("call_user"), separate from the "config" file used by Preference.
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized PrefUtil getInstance() {
        if (instance == null) {
            instance = new PrefUtil(QlApplication.getContext());
        }
        return instance;
    }

    public String getUserId() {
        // Gives an empty string rather than null when no id has been stored yet.
        return preferences.getString(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        // apply writes to disk in the background, but getUserId sees the new value at once.
        preferences.edit().putString(KEY_USER_ID, userId).apply();
    }

    public String getUserName() {
        return preferences.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        preferences.edit().putString(KEY_USER_NAME, userName).apply();
    }
}
