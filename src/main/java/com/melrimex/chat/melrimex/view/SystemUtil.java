/* Written for this project from how its own code uses it: facts about the screen for the camera preview. */
package com.melrimex.chat.melrimex.view;

import android.content.Context;
import android.util.DisplayMetrics;

public final class SystemUtil {
    private SystemUtil() {
    }

    /** The screen's height divided by its width (e.g. 16/9 = 1.78), or 0 when unknown. */
    public static float getResolutionProportion(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        int height = Math.max(metrics.widthPixels, metrics.heightPixels);
        return width == 0 ? 0f : (float) height / width;
    }
}
