/*
 * The backend stand-in's routes for the first-login profile and labels, read-only pages, logout and banned accounts: every answer is computed from the Store.
 * The profile itself (modifyInfo), the label list, the personal info read back and logout are Accounts' routes.
 * A banned account is a user whose isDelete is "1" (deleteNote says why); queryPersonInfo hands it to the app.
 * anchor/setOnline is the heartbeat (every 15 min, and on chat sends): it renews gmtLastActive, which the home lists
 * sort by; a status the user chose (offline "0", busy, do not disturb) is kept, a user without one becomes online "1".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static stubserver.Store.str;

final class Profiles {
    static void install(StubServer server) {
        Store store = server.store;
        // Replaces Accounts' saveLabel: the chosen labels' names are kept in "labels" and also in
        // "tag" (names joined by a space), the field of UserBaseBean through which the app reads them back.
        server.route("/api/android/system/saveLabel", req -> {
            JsonObject user = store.caller(req);
            if (user == null) return Accounts.notLoggedIn();
            JsonElement ids = req.json().get("labelUuids");
            JsonArray names = new JsonArray();
            StringBuilder tag = new StringBuilder();
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    for (JsonObject l : store.select("labels", l -> str(l, "uuid").equals(id.getAsString()))) {
                        names.add(str(l, "labelName"));
                        tag.append(tag.length() == 0 ? "" : " ").append(str(l, "labelName"));
                    }
                }
            }
            user.add("labels", names);
            user.addProperty("tag", tag.toString());
            return Accounts.map("flag", true, "uuid", str(user, "uuid"));
        });
        server.route("/api/android/anchor/setOnline", req -> {
            JsonObject user = store.caller(req);
            if (user == null) return Accounts.notLoggedIn();
            long now = System.currentTimeMillis();
            if (str(user, "onLine").isEmpty()) user.addProperty("onLine", "1");
            user.addProperty("gmtLastActive", now);
            return Accounts.map("onLine", str(user, "onLine"), "gmtLastActive", now);
        });
        // The banners of the home and live pages: table "activities" {uuid, activityName, activityImg,
        // headImg, type ("2" recharge, "3" web page htmlUrl, else the banner page), htmlUrl, sort}.
        server.route("/api/android/system/getActivityMessage", req -> {
            List<JsonObject> rows = store.select("activities", a -> true);
            rows.sort(Comparator.comparingInt(a -> a.has("sort") ? a.get("sort").getAsInt() : 0));
            return Accounts.map("activityDtoList", Store.array(rows));
        });
    }
}
