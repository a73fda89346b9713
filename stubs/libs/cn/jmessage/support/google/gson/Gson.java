/* Stand-in for the Gson copy bundled in the JMessage IM SDK (not served by any registry): wraps com.google.gson.Gson, only the members this app calls. */
package cn.jmessage.support.google.gson;

public final class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
