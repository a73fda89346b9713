/*
 * The backend stand-in's routes for profiles, follows, blocks, reports and contacts: every answer is computed from the Store.
 *
 * Profiles: queryPersonInfo replaces Accounts' route (Social installs after it) so that "attention" has the
 * codes the profile screens read: "1" I follow them, "0" we follow each other, "-1" I don't follow them. Photos and
 * videos are the rows of "images" / "videos" ({uuid, userUuid, resourceType, resourceUrl}); the gift cabinet and the
 * gift wall read "gifts". Follows are "follows" {uuid, userUuid (follower), targetUuid, gmtCreate}; following
 * twice or unfollowing someone not followed answers flag false (the screens act only on flag true). Blocks are
 * "blacklist" {uuid, userUuid (who blocks), targetUuid, gmtCreate}. Reports go into "reports" {uuid, userUuid,
 * targetUuid, informMessage, images (the uploaded picture's URL), gmtCreate}.
 * Contacts: my own WeChat / QQ and their prices (whole diamonds) are kept on my user as wxNumber, wxPrice,
 * qqNumber, qqPrice. Another's number is shown to a VIP (isVip "1") or after paying its price once ("contactUnlocks"
 * {uuid, userUuid, targetUuid, type ("1" WeChat, "0" QQ), cost, gmtCreate}). The contact answer's status tells what
 * the caller sees: "2" both, "1" WeChat only, "0" QQ only, "-1" neither; the pay answer's status is "1" unlocked or
 * "2" too few diamonds (nothing is deducted then); the price is spent through Wallet.spend, which writes the bill.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Accounts.map;
import static stubserver.Accounts.notLoggedIn;
import static stubserver.Store.str;

final class Social {
    static void install(StubServer server) {
        Store store = server.store;

        // A profile (mine when targetUuid is empty) with my follow and block state towards it. The photo and
        // video lists that AnchorDetailPresenter can ask for separately are the same answer.
        StubServer.Handler personInfo = req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String target = req.param("targetUuid");
            JsonObject user = target.isEmpty() ? me : store.users.get(target);
            if (user == null) return StubServer.fail("1", "用户不存在");
            String uuid = str(user, "uuid");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("blackStatus", blocked(store, me, user) ? "1" : "0");
            r.put("browseMeList", new JsonArray());
            r.put("imageList", Store.array(store.select("images", i -> str(i, "userUuid").equals(uuid))));
            r.put("userBase", profile(store, user));
            r.put("videoList", Store.array(store.select("videos", i -> str(i, "userUuid").equals(uuid))));
            r.put("resourceUrl", str(user, "resourceUrl"));
            r.put("attention", attention(store, me, user));
            r.put("attentionCount", String.valueOf(store.select("follows", f -> str(f, "userUuid").equals(uuid)).size()));
            r.put("fansCount", String.valueOf(store.select("follows", f -> str(f, "targetUuid").equals(uuid)).size()));
            return r;
        };
        server.route("/api/android/user/queryPersonInfo", personInfo);
        server.route("/api/android/user/queryImageList", personInfo);
        server.route("/api/android/user/queryVideoList", personInfo);

        // Someone's call state and the blocks between us: blackStatus "1" they blocked me, initiativeBlackStatus
        // "1" I blocked them.
        server.route("/api/android/user/queryCallStatus", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject user = store.users.get(req.param("targetUuid"));
            if (user == null) return StubServer.fail("1", "用户不存在");
            String onLine = str(user, "onLine");
            JsonObject dto = new JsonObject();
            dto.addProperty("onLine", onLine);
            dto.addProperty("isMatch", str(user, "isMatch").equals("1") ? "1" : "2");
            dto.addProperty("logout", onLine.isEmpty() || onLine.equals("0") ? "2" : "1");
            dto.addProperty("callStatus", onLine.equals("2") ? "2" : "1");
            dto.addProperty("isActives", onLine);
            dto.addProperty("doNotDisturb", str(user, "doNotDisturb"));
            dto.addProperty("uuid", str(user, "uuid"));
            return map("onLineDto", dto, "blackStatus", blocked(store, user, me) ? "1" : "0",
                    "initiativeBlackStatus", blocked(store, me, user) ? "1" : "0");
        });
        // The anchor's price per minute (anchoruuid, else targetUuid, else mine).
        server.route("/api/android/user/getAchorSettings", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String uuid = req.param("anchoruuid").isEmpty() ? req.param("targetUuid") : req.param("anchoruuid");
            JsonObject user = uuid.isEmpty() ? me : store.users.get(uuid);
            if (user == null) return StubServer.fail("1", "用户不存在");
            return map("onlineTime", null, "videoCost", Math.round(num(user, "videoCost")), "videoDiscount", null,
                    "anchoruuid", str(user, "uuid"));
        });
        // The home town and the time of the latest visit to this profile by someone other than the caller.
        server.route("/api/android/anchor/getHomeAndLastVisit", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject user = store.users.get(req.param("targetUuid"));
            if (user == null) return StubServer.fail("1", "用户不存在");
            double last = store.select("visits", v -> str(v, "targetUuid").equals(str(user, "uuid"))
                    && !str(v, "userUuid").equals(str(me, "uuid"))).stream().mapToDouble(v -> num(v, "gmtCreate")).max().orElse(0);
            return map("gmtLastVisit", last == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date((long) last)),
                    "home", str(user, "home"));
        });

        // The gifts a user received, one row per gift, the most valuable first; giftSum counts them all.
        server.route("/api/android/giftWall/giftCabinet", req -> {
            if (store.caller(req) == null) return notLoggedIn();
            String uuid = req.param("uuid");
            if (!store.users.containsKey(uuid)) return StubServer.fail("1", "用户不存在");
            Map<String, double[]> sums = new LinkedHashMap<>();
            Map<String, JsonObject> kinds = new LinkedHashMap<>();
            long total = 0;
            for (JsonObject g : store.select("gifts", g -> str(g, "receiverUuid").equals(uuid))) {
                double[] s = sums.computeIfAbsent(str(g, "giftUuid"), k -> new double[2]);
                s[0] += num(g, "cost");
                s[1] += num(g, "count");
                kinds.putIfAbsent(str(g, "giftUuid"), g);
                total += Math.round(num(g, "count"));
            }
            List<String> order = new ArrayList<>(sums.keySet());
            order.sort(Comparator.comparingDouble((String k) -> sums.get(k)[0]).reversed());
            JsonArray rows = new JsonArray();
            for (String k : order) {
                double[] s = sums.get(k);
                JsonObject row = new JsonObject();
                row.addProperty("giftUuid", k);
                row.addProperty("userUuid", uuid);
                row.addProperty("giftCost", whole(s[1] > 0 ? s[0] / s[1] : s[0]));
                row.addProperty("giftName", str(kinds.get(k), "giftName"));
                row.addProperty("giftIcon", str(kinds.get(k), "giftImg"));
                row.addProperty("giftCount", whole(s[1]));
                rows.add(row);
            }
            return map("giftCabinet", rows, "giftSum", String.valueOf(total));
        });
        // The gift wall: the most valuable gift ever sent heads it (firstGiftWall), then every other gift, newest
        // first, a page at a time.
        server.route("/api/android/giftWall/giftWall", req -> {
            if (store.caller(req) == null) return notLoggedIn();
            List<JsonObject> gifts = new ArrayList<>(store.table("gifts"));
            gifts.sort(Comparator.comparingDouble((JsonObject g) -> num(g, "gmtCreate")).reversed());
            JsonObject first = gifts.stream().max(Comparator.comparingDouble((JsonObject g) -> num(g, "cost"))
                    .thenComparingDouble(g -> num(g, "gmtCreate"))).orElse(null);
            gifts.remove(first);
            JsonArray rows = new JsonArray();
            page(gifts, req).forEach(g -> rows.add(wallItem(store, g)));
            return map("giftwall", rows, "firstGiftWall", first == null ? null : wallItem(store, first));
        });

        // Follow; following twice answers flag false with the state as it is.
        server.route("/api/android/anchor/attention", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject user = store.users.get(req.param("anchorUuid"));
            if (user == null) return StubServer.fail("1", "用户不存在");
            if (user == me) return StubServer.fail("1", "不能关注自己");
            boolean added = !follows(store, me, user);
            if (added) store.table("follows").add(row(store, me, user));
            return map("flag", added, "attention", attention(store, me, user));
        });
        // Unfollow; unfollowing someone not followed answers flag false.
        server.route("/api/android/anchor/unsubscribe", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String target = req.param("uuid");
            boolean removed = store.table("follows").removeIf(f -> str(f, "userUuid").equals(str(me, "uuid")) && str(f, "targetUuid").equals(target));
            return map("flag", removed, "balance", String.valueOf(Math.round(num(me, "balance"))));
        });
        // Whom I follow, and who follows me, newest first; total is the number of rows.
        server.route("/api/android/anchor/queryAttentList", req -> followList(store, req, "userUuid", "targetUuid"));
        server.route("/api/android/anchor/queryMyFans", req -> followList(store, req, "targetUuid", "userUuid"));

        // Block and unblock.
        server.route("/api/android/system/saveBlackListMessage", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject user = store.users.get(req.param("blackUuid"));
            if (user == null) return StubServer.fail("1", "用户不存在");
            if (user == me) return StubServer.fail("1", "不能拉黑自己");
            if (!blocked(store, me, user)) store.table("blacklist").add(row(store, me, user));
            return map("flag", true, "uuid", str(user, "uuid"));
        });
        server.route("/api/android/system/roemveBlackList", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String target = req.param("userUuid");
            boolean removed = store.table("blacklist").removeIf(b -> str(b, "userUuid").equals(str(me, "uuid")) && str(b, "targetUuid").equals(target));
            return map("flag", removed, "uuid", target);
        });

        // A report with its reason and the URL of the uploaded picture (may be empty).
        server.route("/api/android/system/sendInformMessage", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject user = store.users.get(req.param("informUuid"));
            if (user == null) return StubServer.fail("1", "被举报的用户不存在");
            String reason = req.param("informMessage").trim();
            if (reason.isEmpty()) return StubServer.fail("1", "请输入举报理由");
            JsonObject report = row(store, me, user);
            report.addProperty("informMessage", reason);
            report.addProperty("images", req.param("images"));
            store.table("reports").add(report);
            return map("flag", true, "uuid", str(report, "uuid"));
        });

        // Someone's WeChat / QQ as the caller may see it (mine in full).
        StubServer.Handler contact = req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String target = req.param("anchorUuid");
            JsonObject user = target.isEmpty() ? me : store.users.get(target);
            if (user == null) return StubServer.fail("1", "用户不存在");
            return contact(store, me, user, "", null);
        };
        server.route("/api/android/user/queryWxOrQQ", contact);
        server.route("/api/android/user/queryThisWxOrQq", contact);
        // Pay a contact's price (type "1" WeChat, "0" QQ) once; with too few diamonds status "2" and no charge.
        server.route("/api/android/user/payQueryWxOrQQ", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject user = store.users.get(req.param("anchorUuid"));
            String type = req.param("type");
            if (user == null) return StubServer.fail("1", "用户不存在");
            if (!type.equals("1") && !type.equals("0")) return StubServer.fail("1", "类型错误");
            String kind = type.equals("1") ? "wx" : "qq";
            long price = Math.round(num(user, kind + "Price"));
            if (price <= 0 || str(user, kind + "Number").isEmpty()) return StubServer.fail("1", type.equals("1") ? "对方未设置微信号" : "对方未设置QQ号");
            if (unlocked(store, me, user, type)) return contact(store, me, user, "已解锁", "1");
            boolean wx = type.equals("1");
            if (Wallet.spend(store, me, (int) price, wx ? "wechat" : "qq", wx ? "查看微信号" : "查看QQ号", str(user, "uuid"), 0) == null) {
                return contact(store, me, user, "钻石不足，请先充值", "2");
            }
            JsonObject unlock = row(store, me, user);
            unlock.addProperty("type", type);
            unlock.addProperty("cost", price);
            store.table("contactUnlocks").add(unlock);
            return contact(store, me, user, "解锁成功", "1");
        });
        // Save my own WeChat / QQ and prices (a price needs a number; prices are rounded to whole diamonds).
        server.route("/api/android/anchor/saveUpdateWxAndQq", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            for (String kind : new String[]{"wx", "qq"}) {
                double price = num(req.json(), kind + "Price");
                if (price < 0) return StubServer.fail("1", "价格不能为负");
                if (price > 0 && req.param(kind + "Number").trim().isEmpty()) return StubServer.fail("1", kind.equals("wx") ? "微信号为空" : "QQ号码为空");
            }
            for (String kind : new String[]{"wx", "qq"}) {
                me.addProperty(kind + "Number", req.param(kind + "Number").trim());
                me.addProperty(kind + "Price", Math.round(num(req.json(), kind + "Price")));
            }
            return contact(store, me, me, "保存成功", null);
        });
    }

    /** A user as a profile shows it: the list view (numbers as numbers, photo and video counts), labels as tag, no contacts. */
    private static JsonObject profile(Store store, JsonObject user) {
        JsonObject v = Home.view(store, user);
        v.remove("wxNumber");
        v.remove("qqNumber");
        JsonElement labels = user.get("labels");
        if (str(v, "tag").isEmpty() && labels != null && labels.isJsonArray()) {
            List<String> names = new ArrayList<>();
            labels.getAsJsonArray().forEach(l -> names.add(l.getAsString()));
            v.addProperty("tag", String.join(" ", names));
        }
        return v;
    }

    private static Object followList(Store store, StubServer.Request req, String mine, String theirs) {
        JsonObject me = store.caller(req);
        if (me == null) return notLoggedIn();
        List<JsonObject> rows = store.select("follows", f -> str(f, mine).equals(str(me, "uuid")) && store.users.containsKey(str(f, theirs)));
        rows.sort(Comparator.comparingDouble((JsonObject f) -> num(f, "gmtCreate")).reversed());
        JsonArray users = new JsonArray();
        page(rows, req).forEach(f -> users.add(profile(store, store.users.get(str(f, theirs)))));
        return map("total", rows.size(), "attentionDtos", users);
    }

    /** "1" I follow them, "0" we follow each other, "-1" I don't. */
    private static String attention(Store store, JsonObject me, JsonObject user) {
        if (!follows(store, me, user)) return "-1";
        return follows(store, user, me) ? "0" : "1";
    }

    private static boolean follows(Store store, JsonObject from, JsonObject to) {
        return !store.select("follows", f -> str(f, "userUuid").equals(str(from, "uuid")) && str(f, "targetUuid").equals(str(to, "uuid"))).isEmpty();
    }

    private static boolean blocked(Store store, JsonObject by, JsonObject user) {
        return !store.select("blacklist", b -> str(b, "userUuid").equals(str(by, "uuid")) && str(b, "targetUuid").equals(str(user, "uuid"))).isEmpty();
    }

    /** A record of the caller towards a user: {uuid, userUuid, targetUuid, gmtCreate}. */
    private static JsonObject row(Store store, JsonObject me, JsonObject user) {
        JsonObject r = new JsonObject();
        r.addProperty("uuid", store.newId());
        r.addProperty("userUuid", str(me, "uuid"));
        r.addProperty("targetUuid", str(user, "uuid"));
        r.addProperty("gmtCreate", System.currentTimeMillis());
        return r;
    }

    /** Whether the caller sees this contact type ("1" WeChat, "0" QQ) of the user: their own, as a VIP, or paid. */
    private static boolean unlocked(Store store, JsonObject me, JsonObject user, String type) {
        return me == user || str(me, "isVip").equals("1") || !store.select("contactUnlocks", u -> str(u, "userUuid").equals(str(me, "uuid"))
                && str(u, "targetUuid").equals(str(user, "uuid")) && str(u, "type").equals(type)).isEmpty();
    }

    /** The user's contact as the caller sees it (QueryWxQQBean); status null: what the caller sees. */
    private static Map<String, Object> contact(Store store, JsonObject me, JsonObject user, String message, String status) {
        boolean wx = unlocked(store, me, user, "1");
        boolean qq = unlocked(store, me, user, "0");
        return map("message", message, "qqNumber", qq ? str(user, "qqNumber") : "", "qqPrice", whole(num(user, "qqPrice")),
                "status", status != null ? status : wx && qq ? "2" : wx ? "1" : qq ? "0" : "-1",
                "wxNumber", wx ? str(user, "wxNumber") : "", "wxPrice", whole(num(user, "wxPrice")));
    }

    /** One gift of the wall (GiftItemBean) with its sender and receiver; sendTime in seconds. */
    private static JsonObject wallItem(Store store, JsonObject g) {
        JsonObject from = store.users.getOrDefault(str(g, "senderUuid"), new JsonObject());
        JsonObject to = store.users.getOrDefault(str(g, "receiverUuid"), new JsonObject());
        JsonObject r = new JsonObject();
        r.addProperty("giftName", str(g, "giftName"));
        r.addProperty("giftCost", whole(num(g, "cost")));
        r.addProperty("giftGiveUuid", str(g, "uuid"));
        r.addProperty("giftUuid", str(g, "giftUuid"));
        r.addProperty("sendUuid", str(g, "senderUuid"));
        r.addProperty("receiveUuid", str(g, "receiverUuid"));
        r.addProperty("sendNickName", str(from, "nickName"));
        r.addProperty("receiveNickName", str(to, "nickName"));
        r.addProperty("sendUserNumber", str(from, "userNumber"));
        r.addProperty("receiveUserNumber", str(to, "userNumber"));
        r.addProperty("sendHeadImg", str(from, "headImg"));
        r.addProperty("receiveHeadImg", str(to, "headImg"));
        r.addProperty("giftIcon", str(g, "giftImg"));
        r.addProperty("isVip", str(from, "isVip").equals("1") ? "1" : "0");
        r.addProperty("level", Math.round(num(from, "level")));
        r.addProperty("vipLevel", Math.round(num(from, "vipLevel")));
        r.addProperty("sendTime", String.valueOf(Math.round(num(g, "gmtCreate")) / 1000));
        return r;
    }

    /** One page of a list: page counts from 1, rows defaults to 20. */
    private static <T> List<T> page(List<T> all, StubServer.Request req) {
        long page = Math.max(1, Math.round(number(req.param("page"), 1)));
        long rows = Math.round(number(req.param("rows"), 20));
        if (rows <= 0) rows = 20;
        long from = (page - 1) * rows;
        if (from >= all.size()) return Collections.emptyList();
        return all.subList((int) from, (int) Math.min(all.size(), from + rows));
    }

    /** A number field given as a number or as text; 0 when missing or not a number. */
    private static double num(JsonObject o, String field) {
        return number(str(o, field), 0);
    }

    private static double number(String text, double otherwise) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** Diamonds as text: whole numbers without a fraction. */
    private static String whole(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
