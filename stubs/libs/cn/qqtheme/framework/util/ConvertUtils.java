/* Stand-in for the AndroidPicker library (not served by any registry): only the members this app calls. */
package cn.qqtheme.framework.util;

import android.content.Context;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    /** Converts dp to pixels with the context's display density. */
    public static int toPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
