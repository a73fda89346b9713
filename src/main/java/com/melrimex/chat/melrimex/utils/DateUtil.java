/* Written for this project from how its own code uses it: call lengths shown in the gift records. */
package com.melrimex.chat.melrimex.utils;

import java.util.Locale;

public final class DateUtil {
    private DateUtil() {
    }

    /** seconds as HH:mm:ss, or mm:ss under an hour (negative counts as 0). */
    public static String getTimeStrBySecond(int seconds) {
        int total = Math.max(0, seconds);
        int hours = total / 3600;
        int minutes = total % 3600 / 60;
        int secs = total % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, secs);
    }
}
