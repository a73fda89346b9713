/* Written for this project from how its own code uses it: switches the status bar text between dark (on light pages) and light (on dark pages). */
package com.melrimex.chat.melrimex.utils;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /** Dark icons and text, for a light status bar. Needs Android 6; older systems keep theirs. */
    public static void setStatusBarLightMode(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Light icons and text, for a dark status bar. */
    public static void StatusBarDarkMode(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
