/* Stand-in for the FenteNix account/pay SDK (not served by any registry): only the members this app calls.
 * Events are only logged. */
package com.fentenix.utils;

import android.util.Log;

public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String event) {
        Log.d("EventTracker", event);
    }
}
