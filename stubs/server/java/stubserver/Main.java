/*
 * The backend stand-in's routes for what the main screen asks for when it opens: every answer is computed from the Store.
 * Tables: "settings" (one row overriding DEFAULT_SETTINGS), "vipDiamondClaims" {userUuid, day},
 * "autoInvitations" {userUuid, anchorUuid}, "cities" {province, city, district, lat, lng} for the reverse geocoder.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.Accounts.map;
import static stubserver.Accounts.notLoggedIn;
import static stubserver.Store.str;

final class Main {
    /** The app-wide settings (mvp/model/bean/Setttings.kt) when the "settings" table does not override them. */
    private static final Object[] DEFAULT_SETTINGS = {
            "onlineTime", "5", "userOnlineTime", "10", "createTIme", "60", "videoCost", "1", "videoDiscount", "1",
            "minuteRequest", "10", "time", "10", "active", "0", "distance", "0", "autoGreetTime", "30",
            "sendDiamond", 1, "toChatWith", 1, "indexOnLineIsShow", "2", "nearbyOnLineIsShow", "2",
            "elasticLayerIsShow", "2", "autoPlayingVideoBalance", 3, "jianHuangTime", 30, "nearbyVipIsShow", "2",
            "vipSendDiamond", "0", "anchoruuid", ""};

    static void install(StubServer server) {
        Store store = server.store;
        server.route("/api/android/setting/querySettings", req -> {
            if (store.caller(req) == null) return notLoggedIn();
            return map("settings", settings(store));
        });
        // The online report of the main screen: the caller is online from now.
        server.route("/api/android/greet/newAutoGreet", req -> {
            JsonObject user = store.caller(req);
            if (user == null) return notLoggedIn();
            user.addProperty("onLine", "1");
            user.addProperty("gmtLastVisit", System.currentTimeMillis());
            return null;
        });
        // How many automatic video invitations a user gets: the whitelisted anchors online (none for anchors).
        server.route("/api/android/anchor/whitelistAnchorCount", req -> {
            JsonObject user = store.caller(req);
            if (user == null) return notLoggedIn();
            return str(user, "type").equals("1") ? 0 : invitingAnchors(store).size();
        });
        // One automatic video invitation: the next whitelisted anchor online that has not invited the caller yet.
        server.route("/api/android/greet/autoPlayingVideo", req -> {
            JsonObject user = store.caller(req);
            if (user == null) return notLoggedIn();
            String me = str(user, "uuid");
            JsonObject anchor = invitingAnchors(store).stream()
                    .filter(a -> store.select("autoInvitations", i -> str(i, "userUuid").equals(me)
                            && str(i, "anchorUuid").equals(str(a, "uuid"))).isEmpty())
                    .findFirst().orElse(null);
            if (anchor == null) return StubServer.fail("1", "暂无主播");
            JsonObject row = new JsonObject();
            row.addProperty("userUuid", me);
            row.addProperty("anchorUuid", str(anchor, "uuid"));
            store.table("autoInvitations").add(row);
            String text = str(anchor, "nickName") + "邀请你视频聊天";
            return map("extras", map("contentType", "autoPlayingVideo", "content_text", str(anchor, "uuid")),
                    "text", text, "content_text", text);
        });
        // The VIP's diamonds of the day (settings.vipSendDiamond): once a day, added to the balance.
        server.route("/api/android/user/vipFirstLoginSendDiamond", req -> {
            JsonObject user = store.caller(req);
            if (user == null) return notLoggedIn();
            if (!str(user, "isVip").equals("1")) return StubServer.fail("1", "仅限VIP领取");
            String me = str(user, "uuid");
            String day = LocalDate.now().toString();
            if (!store.select("vipDiamondClaims", c -> str(c, "userUuid").equals(me) && str(c, "day").equals(day)).isEmpty()) {
                return map("flag", false);
            }
            int diamonds = Integer.parseInt(str(settings(store), "vipSendDiamond"));
            Wallet.credit(store, user, diamonds, "vip", "VIP每日赠送", "", 0);
            JsonObject row = new JsonObject();
            row.addProperty("userUuid", me);
            row.addProperty("day", day);
            store.table("vipDiamondClaims").add(row);
            return map("flag", true);
        });
    }

    /** DEFAULT_SETTINGS with the fields of the "settings" table's row over them. */
    private static JsonObject settings(Store store) {
        JsonObject s = StubServer.GSON.toJsonTree(map(DEFAULT_SETTINGS)).getAsJsonObject();
        for (JsonObject row : store.table("settings")) {
            row.entrySet().forEach(e -> s.add(e.getKey(), e.getValue()));
        }
        return s;
    }

    private static List<JsonObject> invitingAnchors(Store store) {
        return store.users.values().stream()
                .filter(u -> str(u, "type").equals("1") && str(u, "whitelist").equals("1") && str(u, "onLine").equals("1"))
                .collect(Collectors.toList());
    }
}
