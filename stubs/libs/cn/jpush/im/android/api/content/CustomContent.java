/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Name/value pairs chosen by the app (gifts, call records, tips ...); the app subclasses it. */
public class CustomContent extends MessageContent {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public CustomContent() {
    }

    public String getStringValue(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : null;
    }

    public void setStringValue(String key, String value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
    }

    public void setNumberValue(String key, Number value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.custom;
    }

    @Override
    void writeFields(JsonObject o) {
        o.add("values", toJsonMap(values));
    }

    @Override
    void readFields(JsonObject o) {
        values.clear();
        fromJsonMap(o.get("values"), values);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CustomContent && other.getClass() == getClass()
                && values.equals(((CustomContent) other).values) && extras.equals(((CustomContent) other).extras);
    }

    @Override
    public int hashCode() {
        return values.hashCode() * 31 + extras.hashCode();
    }

    @Override
    public String toString() {
        return "CustomContent" + toJson();
    }
}
