/* Stand-in for the FenteNix account/pay SDK (not served by any registry): only the members this app calls.
 * Looks resources up by name in the app's own package. */
package com.fentenix.ui.resource;

import android.content.Context;

public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static int getId(Context context, String name) {
        return lookup(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return lookup(context, name, "layout");
    }

    public static int getStringId(Context context, String name) {
        return lookup(context, name, "string");
    }

    public static int getStyleId(Context context, String name) {
        return lookup(context, name, "style");
    }

    private static int lookup(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
