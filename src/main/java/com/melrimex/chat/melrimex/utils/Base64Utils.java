/* Written for this project from how its own code uses it: Base64 text of signatures and keys for the payment request. */
package com.melrimex.chat.melrimex.utils;

import android.util.Base64;

public final class Base64Utils {
    private Base64Utils() {
    }

    /** data as Base64 on one line. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** Base64 text (line breaks allowed) back to bytes. */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
