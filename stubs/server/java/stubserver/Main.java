/*
 * The backend stand-in's routes for what the main screen asks for when it opens (J9): every answer is computed from the Store.
 * Tables: "settings" (one row overriding DEFAULT_SETTINGS), "vipDiamondClaims" {userUuid, day},
 * "autoInvitations" {userUuid, anchorUuid}, "cities" {province, city, district, lat, lng} for the reverse geocoder.
 * System notices are the messages of the IM notice rooms (ImRelay's "imRoomMessages" of NOTICE_ROOMS, sent with
 * /im/chatroom/send); like MainActivity, a user gets those whose extra "uuid" is "all" or the user's uuid.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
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

    /** The chat rooms that carry the system notices (MainActivity: release and test). */
    private static final List<String> NOTICE_ROOMS = Arrays.asList("23145992", "23134157");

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
        // The caller's system notices (SystemMessages), newest first: single "1" when meant for the caller alone.
        server.route("/api/android/system/systemMessage", req -> {
            JsonObject user = store.caller(req);
            if (user == null) return notLoggedIn();
            String me = str(user, "uuid");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            List<Object> notices = new ArrayList<>();
            for (JsonObject m : store.table("imRoomMessages")) {
                JsonObject content = m.get("content").getAsJsonObject();
                JsonObject extras = content.has("extras") && content.get("extras").isJsonObject() ? content.getAsJsonObject("extras") : new JsonObject();
                String target = str(extras, "uuid");
                if (!NOTICE_ROOMS.contains(str(m, "roomId")) || !(target.equals("all") || target.equals(me))) continue;
                notices.add(0, map("uuid", str(m, "serverMessageId"), "text", str(content, "text"),
                        "title", str(extras, "title").isEmpty() ? "系统通知" : str(extras, "title"),
                        "now", format.format(new Date(m.get("createTime").getAsLong())), "single", target.equals(me) ? "1" : "0"));
            }
            return map("systemMessages", notices);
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
