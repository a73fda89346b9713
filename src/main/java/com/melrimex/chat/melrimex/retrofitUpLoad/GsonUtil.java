/* Written for this project from how its own code uses it: the Gson that JsonBody writes request bodies with. */
package com.melrimex.chat.melrimex.retrofitUpLoad;

import com.google.gson.Gson;

public final class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
