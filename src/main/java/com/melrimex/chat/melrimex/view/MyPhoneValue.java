/* Written for this project from how its own code uses it: the Android release the phone runs, as numbers. */
package com.melrimex.chat.melrimex.view;

import android.os.Build;

public final class MyPhoneValue {
    private MyPhoneValue() {
    }

    /**
     * Build.VERSION.RELEASE split at the dots, e.g. "9.0.1" gives {9, 0, 1}; parts that are not
     * numbers count as 0. Always at least one element.
     */
    public static int[] getSDKVersion() {
        String release = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
        String[] parts = release.split("\\.");
        int[] version = new int[Math.max(1, parts.length)];
        for (int i = 0; i < parts.length; i++) {
            String digits = parts[i].replaceAll("[^0-9].*$", "");
            try {
                version[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
            } catch (NumberFormatException e) {
                version[i] = 0;
            }
        }
        return version;
    }
}
