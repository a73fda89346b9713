/* Written for this project from how its own code uses it: converts between dp and pixels for dialog sizes and animations. */
package com.melrimex.chat.melrimex.utils;

import android.content.Context;

public final class DimensUtils {
    private DimensUtils() {
    }

    /** dp to pixels, rounded. */
    public static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /** Pixels to dp, rounded. */
    public static int pxToDip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
