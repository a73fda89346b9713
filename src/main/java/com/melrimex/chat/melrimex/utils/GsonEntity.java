/* Written for this project from how its own code uses it: copies one bean into another class with the same JSON field names. */
package com.melrimex.chat.melrimex.utils;

import com.google.gson.Gson;

public final class GsonEntity {
    private static final Gson GSON = new Gson();

    private GsonEntity() {
    }

    /** a written as JSON and read back as a typeB; fields of the same name carry over. */
    public static <T> T modelAconvertoB(Object a, Class<T> typeB) {
        return GSON.fromJson(GSON.toJson(a), typeB);
    }
}
