/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.android.api.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/** An IM user's profile as the relay keeps it (JSON: userName, nickname, notename, appKey, userID, blacklist, extras{}). */
public class UserInfo {
    public enum Field {
        nickname, extras
    }

    String userName;
    String nickname = "";
    String notename = "";
    String appKey = ImCore.myAppKey();
    long userID;
    int blacklist;
    final Map<String, String> extras = new LinkedHashMap<>();

    UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNotename() {
        return notename;
    }

    public String getAppKey() {
        return appKey;
    }

    public long getUserID() {
        return userID;
    }

    /** 1 when this user is on the logged-in user's blacklist. */
    public int getBlacklist() {
        return blacklist;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    /** Sets an extra locally; JMessageClient.updateMyInfo(Field.extras, ...) stores it on the relay. */
    public void setUserExtras(String key, String value) {
        if (value == null) extras.remove(key);
        else extras.put(key, value);
    }

    public String toJson() {
        return toJsonObject().toString();
    }

    public static UserInfo fromJson(String json) {
        if (json == null || json.trim().isEmpty()) return null;
        JsonObject o = new JsonParser().parse(json).getAsJsonObject();
        UserInfo u = new UserInfo(ImCore.str(o, "userName"));
        u.update(o);
        return u;
    }

    JsonObject toJsonObject() {
        JsonObject o = new JsonObject();
        o.addProperty("userName", userName);
        o.addProperty("nickname", nickname);
        o.addProperty("notename", notename);
        o.addProperty("appKey", appKey);
        o.addProperty("userID", userID);
        o.addProperty("blacklist", blacklist);
        JsonObject e = new JsonObject();
        for (Map.Entry<String, String> x : extras.entrySet()) e.addProperty(x.getKey(), x.getValue());
        o.add("extras", e);
        return o;
    }

    /** Takes the fields of a profile from the relay, keeping this object (conversations hold it). */
    void update(JsonObject o) {
        if (o.has("nickname")) nickname = orEmpty(ImCore.str(o, "nickname"));
        if (o.has("notename")) notename = orEmpty(ImCore.str(o, "notename"));
        // the stand-in serves one app: a user without an app key belongs to this client's app
        if (o.has("appKey")) appKey = orEmpty(ImCore.str(o, "appKey"));
        if (appKey.isEmpty()) appKey = ImCore.myAppKey();
        if (o.has("userID") && !o.get("userID").isJsonNull()) userID = o.get("userID").getAsLong();
        if (o.has("blacklist") && !o.get("blacklist").isJsonNull()) blacklist = o.get("blacklist").getAsInt();
        JsonElement e = o.get("extras");
        if (e != null && e.isJsonObject()) {
            extras.clear();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if (!x.getValue().isJsonNull()) extras.put(x.getKey(), x.getValue().isJsonPrimitive() ? x.getValue().getAsString() : x.getValue().toString());
            }
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    public String toString() {
        return "UserInfo" + toJson();
    }
}
