/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a message carries. On the relay a content is a JSON object: the fields of its kind
 * (text / mediaUrl, fileName, duration / values{}) plus "extras": {name: string or number}.
 */
public abstract class MessageContent {
    final Map<String, Object> extras = new LinkedHashMap<>();

    public abstract ContentType getContentType();

    public String getStringExtra(String key) {
        Object v = extras.get(key);
        return v instanceof String ? (String) v : null;
    }

    public void setStringExtra(String key, String value) {
        if (value == null) extras.remove(key);
        else extras.put(key, value);
    }

    public Number getNumberExtra(String key) {
        Object v = extras.get(key);
        return v instanceof Number ? (Number) v : null;
    }

    public String toJson() {
        JsonObject o = new JsonObject();
        writeFields(o);
        o.add("extras", toJsonMap(extras));
        return o.toString();
    }

    /** Used by the stand-in's relay client: the content kind's own JSON fields. */
    abstract void writeFields(JsonObject o);

    abstract void readFields(JsonObject o);

    /** Used by the stand-in's relay client: the local file to upload before sending, or null. */
    public File mediaFileToUpload() {
        return null;
    }

    /** Used by the stand-in's relay client: where the uploaded file can be fetched from. */
    public void mediaUploaded(String url) {
    }

    /** Used by the stand-in's relay client: rebuilds a received content from its JSON. */
    public static MessageContent fromJson(String json, ContentType type) {
        MessageContent c;
        switch (type) {
            case text:
                c = new TextContent("");
                break;
            case image:
                c = new ImageContent();
                break;
            case voice:
                c = new VoiceContent();
                break;
            case custom:
                c = new CustomContent();
                break;
            default:
                c = new UnknownContent(type);
                break;
        }
        JsonObject o = json == null || json.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(json).getAsJsonObject();
        c.readFields(o);
        fromJsonMap(o.get("extras"), c.extras);
        return c;
    }

    static JsonObject toJsonMap(Map<String, Object> map) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Number) o.addProperty(e.getKey(), (Number) v);
            else if (v instanceof Boolean) o.addProperty(e.getKey(), (Boolean) v);
            else if (v != null) o.addProperty(e.getKey(), v.toString());
        }
        return o;
    }

    static void fromJsonMap(JsonElement e, Map<String, Object> into) {
        if (e == null || !e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            JsonElement v = x.getValue();
            if (!v.isJsonPrimitive()) continue;
            JsonPrimitive p = v.getAsJsonPrimitive();
            if (p.isNumber()) into.put(x.getKey(), p.getAsNumber());
            else if (p.isBoolean()) into.put(x.getKey(), p.getAsBoolean());
            else into.put(x.getKey(), p.getAsString());
        }
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A kind this stand-in does not model (e.g. video): keeps only its extras. */
    static final class UnknownContent extends MessageContent {
        private final ContentType type;
        private JsonObject fields = new JsonObject();

        UnknownContent(ContentType type) {
            this.type = type;
        }

        @Override
        public ContentType getContentType() {
            return type;
        }

        @Override
        void writeFields(JsonObject o) {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) o.add(e.getKey(), e.getValue());
        }

        @Override
        void readFields(JsonObject o) {
            fields = o.deepCopy();
            fields.remove("extras");
        }
    }
}
