/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import com.google.gson.JsonObject;

public class TextContent extends MessageContent {
    private String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.text;
    }

    @Override
    void writeFields(JsonObject o) {
        o.addProperty("text", text);
    }

    @Override
    void readFields(JsonObject o) {
        String t = str(o, "text");
        text = t == null ? "" : t;
    }
}
