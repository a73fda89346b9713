/*
 * The backend stand-in's routes for my page, profile editing, photos and videos, anchor settings, certification, feedback, share, posts: every answer is computed from the Store.
 *
 * My page reads queryPersonInfo / queryImageList / queryVideoList (Social) and whoSawMe (Home); here are the
 * switches it sets. onLine codes as the app shows them: "0" offline, "1" online, "2" busy, "3" matching, "4" active,
 * "5" do not disturb (doNotDisturb "1").
 * Profile editing: modifyInfo is Accounts' route; the address pickers read queryPca, the rows of table "pca"
 * {code, name, sub: [{code, name, sub: [{code, name}]}]} (seed-mine.json).
 * Uploads: the app records a file by uploading it (there is no separate "save" call), so the two upload
 * paths are served here (an exact route wins over Uploads' "/upload/" prefix; the file is kept beside Uploads' files
 * and served by its "/files/" route). By resourceType:
 *   "0" a photo of my album  -> table "images",
 *   "1" a video of my videos  -> table "videos",
 *   "8" my invitation video (one; user.resourceUrl), "18" my voice intro (one; user.voice, user.duration in seconds),
 *   "2" sent to uploadImageApp: my background images (the newest MAX_BACKGROUNDS; user.bgResourceUrl = the newest)
 *       -> table "resources", "3" sent to uploadImageApp: my chat-room covers (the newest MAX_BACKGROUNDS) -> "resources";
 *   uploadImageApp answers a list with the one stored file, /upload/android/app the file itself,
 *   anything else (avatars, ID cards, feedback pictures: "2" to /upload/android/app, room covers ...) is only stored.
 *   Rows: {uuid, userUuid, resourceType, type (contentType), resourceUrl, videoShots, duration, gmtCreate}.
 * Certification: one row per user in table "certifications" with the fields of both forms (the pictures are
 * the uploaded URLs) and the review states: handle (real-name review) and anchorHandle (anchor application),
 * "0" pending, "1" passed, "2" rejected. A form is refused while its review is pending or passed; nothing here
 * changes a state from pending (that is done through the Store).
 * Feedback: table "feedback" {uuid, userUuid, opinion, phoneNumber, images, gmtCreate}.
 * Share: the invite code of a user is "invite" + userNumber (the app's ShareInfoActivity builds its link from
 * it); this server's invite page is share/index.html?channelCode=CODE; the invite income is the "income" rows
 * (Wallet) of kind "invite".
 * Posts and the video feed: queryDynamic lists table "posts" {uuid, userUuid, resourceUrl, clicks,
 * gmtCreate} together with the anchors' uploaded videos; isHot "1" most clicks first, "0" newest first; a relative
 * resourceUrl is served from this server.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static stubserver.Accounts.map;
import static stubserver.Accounts.notLoggedIn;
import static stubserver.Store.str;

final class Mine {
    /** Background images kept per user; an upload beyond this drops the oldest (the app cannot delete them). */
    static final int MAX_BACKGROUNDS = 5;
    /** Clicks from which a post is marked hot. */
    static final int HOT_CLICKS = 100;
    /** The tables that hold recorded uploads. */
    private static final String[] RESOURCE_TABLES = {"images", "videos", "resources"};
    /** The fields of the real-name form (PersonInfoCommitBean), all required. */
    private static final String[] REAL_NAME_FIELDS = {"name", "codeNumber", "mobile", "headImg", "iDCardFront",
            "iDCardNegative", "iDCardHandheld", "selfieVideo", "videoImage"};
    /** The fields of the anchor application (PersonInfoCommitBean2) that are stored. */
    private static final String[] ANCHOR_FIELDS = {"name", "codeNumber", "mobile", "headImg", "iDCardFront",
            "iDCardNegative", "iDCardHandheld", "selfieVideo", "videoImage", "nickName", "height", "bodyWeight",
            "constellation", "city", "home", "introduction", "sign", "wxNumber", "economicManId", "type", "anchorType"};
    /** What an anchor application must carry (the app fills the rest with fixed text for anchorType "2"). */
    private static final String[] ANCHOR_REQUIRED = {"name", "codeNumber", "mobile", "headImg", "nickName",
            "iDCardFront", "iDCardNegative", "iDCardHandheld", "selfieVideo"};

    static void install(StubServer server) {
        Store store = server.store;

        // Do not disturb: doNot "1" on (onLine "5"), "0" off (online again).
        server.route("/api/android/anchor/doNotDisturb", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String on = req.param("doNot");
            if (!on.equals("1") && !on.equals("0")) return StubServer.fail("1", "参数错误");
            me.addProperty("doNotDisturb", on);
            me.addProperty("onLine", on.equals("1") ? "5" : "1");
            long clicks = store.select("posts", p -> str(p, "userUuid").equals(str(me, "uuid"))).stream()
                    .mapToLong(p -> Math.round(num(p, "clicks"))).sum();
            return map("flag", true, "callTime", on.equals("1") ? time(System.currentTimeMillis()) : "",
                    "balance", String.valueOf(Math.round(num(me, "balance"))), "clicks", String.valueOf(clicks));
        });
        // The anchor's own status: callstatus "0" online, "1" offline; no callstatus (setOffline) offline.
        server.route("/api/android/user/setCallStatus", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String status = req.param("callstatus");
            if (!status.isEmpty() && !status.equals("0") && !status.equals("1")) return StubServer.fail("1", "状态错误");
            String onLine = status.equals("0") ? "1" : "0";
            me.addProperty("onLine", onLine);
            me.addProperty("doNotDisturb", "0");
            if (onLine.equals("1")) me.addProperty("gmtLastActive", System.currentTimeMillis());
            return map("flag", true, "onLine", onLine);
        });
        // Prices per minute / per message, within the user's maxVideoCost / maxTextCost, in steps of 10 / 2.
        server.route("/api/android/anchor/anchorSetPrice", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            if (!str(me, "type").equals("1")) return StubServer.fail("1", "只有主播可以设置价格");
            Long video = whole(req.param("videoCost"));
            Long text = whole(req.param("textCost"));
            if (video == null || text == null) return StubServer.fail("1", "请输入价格");
            long maxVideo = Math.round(num(me, "maxVideoCost"));
            long maxText = Math.round(num(me, "maxTextCost"));
            if (video < 0 || video > maxVideo) return StubServer.fail("1", "请输入小于" + maxVideo + "的视频(语音)价格");
            if (video % 10 != 0) return StubServer.fail("1", "视频(语音)价格请设置10的倍数");
            if (text < 0 || text > maxText) return StubServer.fail("1", "请输入小于" + maxText + "的文字聊天价格");
            if (text % 2 != 0) return StubServer.fail("1", "文字聊天价格请设置2的倍数");
            me.addProperty("videoCost", String.valueOf(video));
            me.addProperty("textCost", text);
            return map("flag", true, "uuid", str(me, "uuid"));
        });

        // Provinces, cities and districts for the address pickers.
        server.route("/api/android/system/queryPca", req -> map("pcaList", Store.array(store.table("pca"))));

        // Uploads (see the head of this file).
        server.route("/upload/android/app", req -> upload(server, req, false));
        server.route("/upload/android/uploadImageApp", req -> upload(server, req, true));
        // Delete one of my recorded uploads.
        server.route("/api/android/user/delResources", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String uuid = req.param("resourceUuid");
            boolean removed = false;
            for (String t : RESOURCE_TABLES) {
                removed |= store.table(t).removeIf(r -> str(r, "uuid").equals(uuid) && str(r, "userUuid").equals(str(me, "uuid")));
            }
            if (!removed) return StubServer.fail("1", "资源不存在");
            refresh(store, me);
            return map("flag", true, "uuid", uuid);
        });
        // Someone's (else my) recorded uploads of one resourceType, newest first (ResourceBean / ResultL).
        StubServer.Handler resources = req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String target = req.param("targetUuid").isEmpty() ? str(me, "uuid") : req.param("targetUuid");
            if (!store.users.containsKey(target)) return StubServer.fail("1", "用户不存在");
            JsonArray rows = new JsonArray();
            for (JsonObject r : resourcesOf(store, target, req.param("resourceType"))) {
                JsonObject v = new JsonObject();
                for (String f : new String[]{"uuid", "resourceUrl", "resourceType", "duration", "videoShots"}) v.addProperty(f, str(r, f));
                rows.add(v);
            }
            return map("resourceList", rows);
        };
        server.route("/api/android/user/getUserResources", resources);
        server.route("/api/android/user/getUserImageResources", resources);
        // The newest upload of one type of a user (the invitation video, "8", that callers see before a call).
        server.route("/api/android/user/getVideo", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String target = req.param("userUuid").isEmpty() ? str(me, "uuid") : req.param("userUuid");
            String type = req.param("resourceType");
            List<JsonObject> rows = resourcesOf(store, target, type);
            return map("url", rows.isEmpty() ? "" : str(rows.get(0), "resourceUrl"), "userUuid", target, "resourceType", type);
        });

        // The real-name form; handle becomes "0" (pending).
        server.route("/api/android/anchor/verified", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject form = req.json();
            JsonObject c = certification(store, me);
            if (str(c, "handle").equals("0")) return StubServer.fail("1", "实名认证审核中，请耐心等待");
            if (str(c, "handle").equals("1")) return StubServer.fail("1", "已通过实名认证");
            for (String f : REAL_NAME_FIELDS) {
                if (str(form, f).trim().isEmpty()) return StubServer.fail("1", "请完善认证资料");
            }
            for (String f : REAL_NAME_FIELDS) c.addProperty(f, str(form, f).trim());
            submitted(store, me, c, "handle");
            return c;
        });
        // The anchor application; anchorHandle becomes "0", and handle too if the ID was never reviewed.
        server.route("/api/android/anchor/newVerified", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject form = req.json();
            JsonObject c = certification(store, me);
            if (str(c, "anchorHandle").equals("0")) return StubServer.fail("1", "申请审核中，请耐心等待");
            if (str(c, "anchorHandle").equals("1")) return StubServer.fail("1", "已通过主播审核");
            for (String f : ANCHOR_REQUIRED) {
                if (str(form, f).trim().isEmpty()) return StubServer.fail("1", "请完善认证资料");
            }
            for (String f : ANCHOR_FIELDS) {
                // An empty field (the app sends videoImage "") keeps what the real-name form stored.
                if (!str(form, f).trim().isEmpty() || !c.has(f)) c.addProperty(f, str(form, f).trim());
            }
            if (str(c, "handle").isEmpty()) c.addProperty("handle", "0");
            submitted(store, me, c, "anchorHandle");
            return c;
        });
        // The caller's certification (Verified) or null, and the caller's label names.
        server.route("/api/android/anchor/reviewProgress", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject c = store.select("certifications", r -> str(r, "userUuid").equals(str(me, "uuid"))).stream().findFirst().orElse(null);
            JsonElement labels = me.get("labels");
            return map("verified", c == null ? null : verifiedView(store, c),
                    "lableNames", labels != null && labels.isJsonArray() ? labels : new JsonArray());
        });

        // Bind a phone number with the SMS code that sendMobileCode issued for it.
        server.route("/api/android/user/bindMobile", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String mobile = req.param("mobile").trim();
            if (mobile.length() < 10 || mobile.length() > 13) return StubServer.fail("1", "手机号格式错误");
            String issued = store.smsCodes.get(mobile);
            if (issued == null || !issued.equals(req.param("mobileCode").trim())) return StubServer.fail("1", "验证码错误");
            JsonObject other = Accounts.byMobile(store, mobile);
            if (other != null && other != me) return StubServer.fail("1", "该手机号已绑定其他账号");
            store.smsCodes.remove(mobile);
            me.addProperty("mobile", mobile);
            return map("flag", true, "mobile", mobile);
        });

        // Feedback with a contact number and the URL of an uploaded picture (may be empty).
        server.route("/api/android/system/sendFeedback", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String opinion = req.param("opinion").trim();
            String phone = req.param("phoneNumber").trim();
            if (opinion.isEmpty()) return StubServer.fail("1", "请输入反馈意见");
            if (phone.isEmpty()) return StubServer.fail("1", "请输入手机号");
            JsonObject f = new JsonObject();
            f.addProperty("uuid", store.newId());
            f.addProperty("userUuid", str(me, "uuid"));
            f.addProperty("opinion", opinion);
            f.addProperty("phoneNumber", phone);
            f.addProperty("images", req.param("images"));
            f.addProperty("gmtCreate", System.currentTimeMillis());
            store.table("feedback").add(f);
            return map("flag", true, "uuid", str(f, "uuid"));
        });

        // This week's (from Monday) invite income of the caller.
        server.route("/api/android/system/nowWeekAmountByType", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            long monday = Home.periodStart("week");
            double total = store.select("income", r -> str(r, "userUuid").equals(str(me, "uuid")) && str(r, "kind").equals("invite")
                    && num(r, "gmtCreate") >= monday && num(r, "gmtCreate") < monday + 7 * 86_400_000L)
                    .stream().mapToDouble(r -> num(r, "amount")).sum();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            return map("totalAmount", Math.round(total), "beginDate", day.format(new Date(monday)),
                    "endDate", day.format(new Date(monday + 6 * 86_400_000L)));
        });
        // The invite page of an invite code: who invites, and how many registered with the code.
        server.route("/share/index.html", req -> {
            String code = req.param("channelCode");
            JsonObject inviter = store.users.values().stream().filter(u -> ("invite" + str(u, "userNumber")).equals(code))
                    .findFirst().orElse(null);
            if (inviter == null) {
                return StubServer.raw(404, "text/html; charset=utf-8", "<html><body>邀请码无效</body></html>".getBytes(StandardCharsets.UTF_8));
            }
            long invited = store.users.values().stream().filter(u -> str(u, "channel").equals(code)).count();
            String html = "<html><head><meta charset=\"utf-8\"><title>邀请好友</title></head><body>"
                    + "<img src=\"" + html(str(inviter, "headImg")) + "\" width=\"64\">"
                    + "<p>" + html(str(inviter, "nickName")) + " 邀请你加入</p>"
                    + "<p>邀请码 " + html(code) + "</p><p>已邀请 " + invited + " 人</p></body></html>";
            return StubServer.raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });

        // The feed; total is the number of pages (the screens load more while page < total).
        server.route("/api/android/dynamic/queryDynamic", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            List<String> blocked = store.select("blacklist", b -> str(b, "userUuid").equals(str(me, "uuid"))).stream()
                    .map(b -> str(b, "targetUuid")).collect(Collectors.toList());
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> all = new ArrayList<>(store.table("posts"));
            all.addAll(store.table("videos"));
            for (JsonObject p : all) {
                JsonObject u = store.users.get(str(p, "userUuid"));
                if (u == null || !str(u, "type").equals("1") || str(u, "isDelete").equals("1") || blocked.contains(str(u, "uuid"))) continue;
                rows.add(p);
            }
            Comparator<JsonObject> newest = Comparator.comparingDouble((JsonObject p) -> num(p, "gmtCreate")).reversed();
            rows.sort(req.param("isHot").equals("1")
                    ? Comparator.comparingDouble((JsonObject p) -> num(p, "clicks")).reversed().thenComparing(newest) : newest);
            double rowsAsked = number(req.param("rows"));
            int size = rowsAsked >= 1 && rowsAsked <= 1000 ? (int) rowsAsked : 20;
            double pageAsked = number(req.param("page"));
            int page = pageAsked >= 1 && pageAsked <= 100_000 ? (int) pageAsked : 1;
            JsonArray videos = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) videos.add(feedItem(server, rows.get(i)));
            return map("videos", videos, "total", String.valueOf((rows.size() + size - 1) / size));
        });
    }

    /** Stores an upload and, for the types named at the head of this file, records it for the caller. */
    private static Object upload(StubServer server, StubServer.Request req, boolean imageApp) throws Exception {
        Store store = server.store;
        Map<String, String> form = new LinkedHashMap<>(req.query);
        byte[] file = req.body;
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(req.header("content-type")));
        if (boundary.find()) {
            // As in Uploads: bytes kept one char each (ISO-8859-1); a part is headers, a blank line, its content and a CRLF.
            for (String part : new String(req.body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary.group(1)))) {
                int blank = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(blank < 0 ? "" : part.substring(0, blank));
                if (!name.find() || part.length() < blank + 6) continue;
                String content = part.substring(blank + 4, part.length() - 2);
                if (part.substring(0, blank).contains("filename=")) file = content.getBytes(StandardCharsets.ISO_8859_1);
                else form.put(name.group(1), content);
            }
        }
        String type = form.getOrDefault("resourceType", "");
        String table = type.equals("0") ? "images" : type.equals("1") ? "videos"
                : type.equals("8") || type.equals("18") || ((type.equals("2") || type.equals("3")) && imageApp) ? "resources" : null;
        JsonObject me = store.caller(req);
        if (table != null && me == null) return notLoggedIn();
        if (file.length == 0) return StubServer.fail("1", "上传的文件为空");
        Uploads.DIR.mkdirs();
        String name = store.newUuid() + "." + form.getOrDefault("ext", "bin").replaceAll("[^A-Za-z0-9]", "");
        Files.write(new File(Uploads.DIR, name).toPath(), file);
        String url = server.baseUrl() + "files/" + name;
        String duration = String.valueOf(Math.round(number(form.getOrDefault("duration", "0"))));
        if (table == null) {
            Map<String, Object> stored = map("resourceUrl", url, "uuid", name, "resourceType", type, "videoShots", "", "duration", duration);
            return imageApp ? Collections.singletonList(stored) : stored;
        }
        JsonObject r = new JsonObject();
        r.addProperty("uuid", store.newId());
        r.addProperty("userUuid", str(me, "uuid"));
        r.addProperty("resourceType", type);
        r.addProperty("type", form.getOrDefault("contentType", ""));
        r.addProperty("resourceUrl", url);
        r.addProperty("videoShots", "");
        r.addProperty("duration", duration);
        r.addProperty("gmtCreate", System.currentTimeMillis());
        List<JsonObject> mine = resourcesOf(store, str(me, "uuid"), type);
        int keep = type.equals("2") || type.equals("3") ? MAX_BACKGROUNDS - 1 : type.equals("8") || type.equals("18") ? 0 : Integer.MAX_VALUE;
        if (mine.size() > keep) store.table(table).removeAll(mine.subList(keep, mine.size()));
        store.table(table).add(r);
        refresh(store, me);
        Map<String, Object> answer = map("resourceUrl", url, "uuid", str(r, "uuid"), "resourceType", type, "videoShots", "", "duration", duration);
        // uploadImageApp answers the list of stored files (CreateChatRoomActivity reads result[0]).
        return imageApp ? Collections.singletonList(answer) : answer;
    }

    /** A user's recorded uploads of one resourceType, newest first. */
    private static List<JsonObject> resourcesOf(Store store, String userUuid, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (String t : RESOURCE_TABLES) {
            rows.addAll(store.select(t, r -> str(r, "userUuid").equals(userUuid) && str(r, "resourceType").equals(type)));
        }
        rows.sort(Comparator.comparingDouble((JsonObject r) -> num(r, "gmtCreate")).reversed()
                .thenComparing(Comparator.comparingDouble((JsonObject r) -> num(r, "uuid")).reversed()));
        return rows;
    }

    /** The user's fields that follow the newest upload: invitation video, background image, voice intro. */
    private static void refresh(Store store, JsonObject user) {
        String uuid = str(user, "uuid");
        List<JsonObject> video = resourcesOf(store, uuid, "8");
        List<JsonObject> background = resourcesOf(store, uuid, "2");
        List<JsonObject> voice = resourcesOf(store, uuid, "18");
        user.addProperty("resourceUrl", video.isEmpty() ? "" : str(video.get(0), "resourceUrl"));
        user.addProperty("bgResourceUrl", background.isEmpty() ? "" : str(background.get(0), "resourceUrl"));
        user.addProperty("voice", voice.isEmpty() ? "" : str(voice.get(0), "resourceUrl"));
        user.addProperty("duration", voice.isEmpty() ? 0 : Math.round(num(voice.get(0), "duration")));
    }

    /** The caller's certification row, a new (not yet stored) one if there is none. */
    private static JsonObject certification(Store store, JsonObject me) {
        return store.select("certifications", r -> str(r, "userUuid").equals(str(me, "uuid"))).stream().findFirst().orElseGet(() -> {
            JsonObject c = new JsonObject();
            c.addProperty("uuid", store.newId());
            c.addProperty("userUuid", str(me, "uuid"));
            c.addProperty("isDelete", "0");
            c.addProperty("gmtCreate", System.currentTimeMillis());
            return c;
        });
    }

    /** Marks a form pending and stores its row. */
    private static void submitted(Store store, JsonObject me, JsonObject c, String state) {
        c.addProperty(state, "0");
        c.addProperty("gmtUpdate", System.currentTimeMillis());
        if (!store.table("certifications").contains(c)) store.table("certifications").add(c);
    }

    /** A certification as the app reads it (Verified): times as text, the user with its numbers as numbers. */
    private static JsonObject verifiedView(Store store, JsonObject c) {
        JsonObject v = c.deepCopy();
        for (String f : new String[]{"gmtCreate", "gmtUpdate", "gmtHandle"}) {
            if (num(c, f) > 0) v.addProperty(f, time((long) num(c, f)));
        }
        JsonObject user = store.users.get(str(c, "userUuid"));
        if (user != null) {
            JsonObject u = Home.view(store, user);
            Long cost = whole(str(u, "videoCost"));
            if (cost == null) u.remove("videoCost");
            else u.addProperty("videoCost", cost);
            v.add("user", u);
        }
        return v;
    }

    /** A post or video of the feed with its anchor (DynamicVideoUserBean). */
    private static JsonObject feedItem(StubServer server, JsonObject p) {
        JsonObject u = server.store.users.get(str(p, "userUuid"));
        String url = str(p, "resourceUrl");
        if (!url.isEmpty() && !url.matches("^[a-zA-Z]+:.*")) url = server.baseUrl() + url.replaceFirst("^/+", "");
        long clicks = Math.round(num(p, "clicks"));
        JsonObject v = new JsonObject();
        v.addProperty("uuid", str(p, "uuid"));
        v.addProperty("resourceUrl", url);
        v.addProperty("clicks", clicks);
        v.addProperty("userUuid", str(u, "uuid"));
        v.addProperty("userName", str(u, "nickName"));
        v.addProperty("headImg", str(u, "headImg"));
        v.addProperty("gender", str(u, "gender"));
        v.addProperty("videoCost", String.valueOf(Math.round(num(u, "videoCost"))));
        v.addProperty("logout", str(u, "logout"));
        v.addProperty("callStatus", str(u, "onLine").equals("2") ? "1" : "0");
        v.addProperty("onLine", str(u, "onLine").isEmpty() ? "0" : str(u, "onLine"));
        v.addProperty("hot", clicks >= HOT_CLICKS ? "1" : "0");
        v.addProperty("sign", str(u, "sign"));
        v.addProperty("type", "1");
        v.addProperty("isMatch", str(u, "isMatch").equals("1") ? "1" : "0");
        v.addProperty("packageName", str(u, "packageName"));
        return v;
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ms));
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A whole number given as text ("30", "30.0"), or null. */
    private static Long whole(String text) {
        double d = number(text);
        return Double.isNaN(d) || d != Math.rint(d) ? null : (long) d;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** A number field given as a number or as text; 0 when missing or not a number. */
    private static double num(JsonObject o, String field) {
        double d = o == null ? Double.NaN : number(str(o, field));
        return Double.isNaN(d) ? 0 : d;
    }
}
