/* Stand-in for the FenteNix account/pay SDK (not served by any registry): only the members this app calls.
 * Initialisation only records its arguments; there is no SDK service behind it. */
package com.fentenix.sdk.main;

import android.content.Context;
import android.util.Log;

public final class FenteNix {
    private static Context appContext;
    private static int mode;
    private static String appId;

    private FenteNix() {
    }

    public static void init(Context context, int mode, String appId) {
        FenteNix.appContext = context.getApplicationContext();
        FenteNix.mode = mode;
        FenteNix.appId = appId;
        Log.i("FenteNix", "init mode=" + mode + " (stand-in: no SDK service)");
    }
}
