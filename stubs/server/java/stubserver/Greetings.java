/*
 * The backend stand-in's routes for greetings: the say-hello setting and the common words (greetings) list;
 * and the customer-service account's greeting.
 *
 * The say-hello setting is kept on the user: accost (the greeting), reply (the auto reply), isAuto.
 * Common words are rows of table "oftenWords" {uuid, userUuid, content, gmtCreate, accostType ("0" text,
 * "1" image, "2" voice), resourceUrl, duration}. anchor/setOftenWord with isAuto "1" adds a text word
 * (CommonSayHelloActivity), otherwise it sets the say-hello setting (CommonlyUsedActivity); image and voice
 * words come as a multipart upload to /upload/android/setAccostType. An empty greeting is refused.
 * greet/manualGreet answers the caller's greeting text (the home lists send it); greet/isGreet records in table
 * "greets" {uuid, userUuid, anchorUuid, gmtCreate} that a user has written to an anchor (ChatActivity, once per pair).
 * The customer-service account (the user with customerService "1", in seed.json) is what system/customerService
 * answers (the messages tab pins it on top); system/customerSendMsg sends its say-hello greeting (accost) to the
 * caller over the IM relay, once per user.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static stubserver.Accounts.map;
import static stubserver.Accounts.notLoggedIn;
import static stubserver.Store.str;

final class Greetings {
    static void install(StubServer server) {
        Store store = server.store;
        server.route("/api/android/anchor/setOftenWord", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String accost = req.param("accost").trim();
            if (accost.isEmpty()) return StubServer.fail("-1", "请填写打招呼文字");
            String isAuto = req.param("isAuto");
            if ("1".equals(isAuto)) {
                addWord(server, me, "0", accost, "", "0");
            } else {
                me.addProperty("accost", accost);
                me.addProperty("reply", req.param("reply"));
                me.addProperty("isAuto", isAuto);
            }
            return map("accost", accost, "isAuto", isAuto, "reply", req.param("reply"), "type", req.param("type"));
        });
        server.route("/api/android/user/setOftenWord", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String accost = req.param("accost").trim();
            if (accost.isEmpty()) return StubServer.fail("-1", "请填写打招呼文字");
            me.addProperty("accost", accost);
            me.addProperty("reply", req.param("reply"));
            return map("accost", accost, "reply", req.param("reply"), "userUuid", str(me, "uuid"));
        });
        StubServer.Handler get = req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String uuid = req.param("userUuid").isEmpty() ? str(me, "uuid") : req.param("userUuid");
            JsonObject owner = store.users.get(uuid);
            if (owner == null) return StubServer.fail("-1", "用户不存在");
            List<Map<String, Object>> words = store.select("oftenWords", w -> uuid.equals(str(w, "userUuid"))).stream()
                    .map(w -> map("uuid", str(w, "uuid"), "gmtCreate", str(w, "gmtCreate"), "userUuid", uuid,
                            "accost", str(w, "content"), "reply", "", "accostType", str(w, "accostType"),
                            "resourceUrl", str(w, "resourceUrl"), "duration", str(w, "duration")))
                    .collect(Collectors.toList());
            return map("accost", str(owner, "accost"), "reply", str(owner, "reply"), "userUuid", uuid, "oftenWordList", words);
        };
        server.route("/api/android/user/getOftenWord", get);
        server.route("/api/android/anchor/getOftenWord", get);
        server.route("/api/android/anchor/deleteOftenWord", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String uuid = req.param("oftenWordUuid");
            boolean removed = store.table("oftenWords").removeIf(w -> uuid.equals(str(w, "uuid"))
                    && str(me, "uuid").equals(str(w, "userUuid")));
            if (!removed) return StubServer.fail("-1", "常用语不存在");
            return map("flag", true, "callTime", "", "balance", str(me, "balance"), "clicks", "");
        });
        // The greeting the caller's home lists send: the say-hello setting, else the newest text word; none set: refused.
        server.route("/api/android/greet/manualGreet", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            if (!str(me, "accost").isEmpty()) return str(me, "accost");
            List<JsonObject> words = store.select("oftenWords", w -> str(me, "uuid").equals(str(w, "userUuid"))
                    && "0".equals(str(w, "accostType")) && !str(w, "content").isEmpty());
            if (words.isEmpty()) return StubServer.fail("-1", "未设置打招呼内容");
            return str(words.get(words.size() - 1), "content");
        });
        // A user wrote to the anchor with this userNumber: flag true the first time for the pair.
        server.route("/api/android/greet/isGreet", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String number = req.param("achorUserNumber");
            JsonObject anchor = store.users.values().stream().filter(u -> !number.isEmpty() && number.equals(str(u, "userNumber")))
                    .findFirst().orElse(null);
            if (anchor == null || !"1".equals(str(anchor, "type"))) return StubServer.fail("-1", "主播不存在");
            if ("1".equals(str(me, "type"))) return StubServer.fail("-1", "主播不能打招呼");
            boolean first = store.select("greets", g -> str(g, "userUuid").equals(str(me, "uuid"))
                    && str(g, "anchorUuid").equals(str(anchor, "uuid"))).isEmpty();
            if (first) {
                JsonObject g = new JsonObject();
                g.addProperty("uuid", store.newUuid());
                g.addProperty("userUuid", str(me, "uuid"));
                g.addProperty("anchorUuid", str(anchor, "uuid"));
                g.addProperty("gmtCreate", System.currentTimeMillis());
                store.table("greets").add(g);
            }
            return map("flag", first, "anchorUuid", str(anchor, "uuid"));
        });
        server.route("/api/android/system/customerService", req -> {
            if (store.caller(req) == null) return notLoggedIn();
            JsonObject service = customerService(store);
            return service == null ? StubServer.fail("-1", "暂无客服") : Accounts.publicUser(service);
        });
        server.route("/api/android/system/customerSendMsg", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject service = customerService(store);
            if (service == null) return StubServer.fail("-1", "暂无客服");
            String from = str(service, "uuid");
            if (store.select("imMessages", m -> from.equals(str(m, "from")) && str(me, "uuid").equals(str(m, "to"))).isEmpty()) {
                JsonObject b = new JsonObject();
                b.addProperty("from", from);
                b.addProperty("to", str(me, "uuid"));
                b.addProperty("text", str(service, "accost"));
                ImRelay.send(store, b);
            }
            return Accounts.publicUser(service);
        });
        server.route("/upload/android/setAccostType", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            Map<String, String> form = new LinkedHashMap<>(req.query);
            byte[] file = null;
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(req.header("content-type")));
            if (boundary.find()) {
                for (String part : new String(req.body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary.group(1)))) {
                    int blank = part.indexOf("\r\n\r\n");
                    Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(blank < 0 ? "" : part.substring(0, blank));
                    if (!name.find() || part.length() < blank + 6) continue;
                    String content = part.substring(blank + 4, part.length() - 2);
                    if (part.substring(0, blank).contains("filename=")) file = content.getBytes(StandardCharsets.ISO_8859_1);
                    else form.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            String type = form.getOrDefault("accostType", "");
            if (file == null || !("1".equals(type) || "2".equals(type))) return StubServer.fail("-1", "请选择文件");
            Uploads.DIR.mkdirs();
            String name = store.newUuid() + "." + form.getOrDefault("ext", "bin").replaceAll("[^A-Za-z0-9]", "");
            Files.write(new File(Uploads.DIR, name).toPath(), file);
            return addWord(server, me, type, "", server.baseUrl() + "files/" + name, form.getOrDefault("duration", "0"));
        });
    }

    private static JsonObject customerService(Store store) {
        return store.users.values().stream().filter(u -> "1".equals(str(u, "customerService"))).findFirst().orElse(null);
    }

    private static Map<String, Object> addWord(StubServer server, JsonObject me, String accostType, String content,
                                               String resourceUrl, String duration) {
        JsonObject w = new JsonObject();
        w.addProperty("uuid", server.store.newUuid());
        w.addProperty("userUuid", str(me, "uuid"));
        w.addProperty("content", content);
        w.addProperty("gmtCreate", System.currentTimeMillis());
        w.addProperty("accostType", accostType);
        w.addProperty("resourceUrl", resourceUrl);
        w.addProperty("duration", duration);
        server.store.table("oftenWords").add(w);
        return map("uuid", str(w, "uuid"), "accostType", accostType, "resourceUrl", resourceUrl, "duration", duration);
    }
}
