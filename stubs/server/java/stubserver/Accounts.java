/*
 * Accounts on the backend stand-in: SMS codes, login by code / password / WeChat, register and reset,
 * the profile that the first login fills in, labels, the personal info read back, and logout.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import static stubserver.Store.str;

final class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** A mainland mobile number, as the SMS service accepts it. */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    static void install(StubServer server) {
        Store store = server.store;
        server.route("/api/android/user/sendMobileCode", req -> {
            String mobile = req.param("mobile").trim();
            if (!MOBILE.matcher(mobile).matches()) return StubServer.fail("1", "手机号格式错误");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            store.smsCodes.put(mobile, code);
            return map("flag", true, "mobileCode", code);
        });
        server.route("/api/android/user/loginByMobileCode", req -> {
            String mobile = req.param("mobile");
            if (!codeMatches(store, mobile, req.param("mobileCode"))) return StubServer.fail("1", "验证码错误");
            store.smsCodes.remove(mobile);
            JsonObject user = byMobile(store, mobile);
            if (user == null) user = register(store, mobile, "");
            // Where the phone was when it logged in (nearby lists and distances read these).
            user.addProperty("latitude", req.param("latitude"));
            user.addProperty("longitude", req.param("longitude"));
            return login(store, user);
        });
        server.route("/api/android/user/loginByAccount", req -> {
            JsonObject user = byMobile(store, req.param("loginName"));
            if (user == null || str(user, "password").isEmpty() || !str(user, "password").equals(req.param("loginPwd"))) {
                return StubServer.fail("1", "账号或密码错误");
            }
            return login(store, user);
        });
        server.route("/api/android/user/registerAccount", req -> {
            String mobile = req.param("loginName");
            if (!codeMatches(store, mobile, req.param("mobileCode"))) return StubServer.fail("1", "验证码错误");
            store.smsCodes.remove(mobile);
            JsonObject user = byMobile(store, mobile);
            if (user == null) user = register(store, mobile, req.param("loginPwd"));
            else user.addProperty("password", req.param("loginPwd"));
            return login(store, user);
        });
        server.route("/api/android/user/updatePwd", req -> {
            String mobile = req.param("mobile");
            JsonObject user = byMobile(store, mobile);
            if (user == null) return StubServer.fail("1", "该手机号未注册");
            if (!codeMatches(store, mobile, req.param("mobileCode"))) return StubServer.fail("1", "验证码错误");
            store.smsCodes.remove(mobile);
            user.addProperty("password", req.param("password"));
            return map("flag", true);
        });
        // Sign-in through WeChat: no WeChat is reached, the authorisation code names the WeChat
        // identity (kept on its user as "weChatId"); its first login creates the user, later ones log in as it.
        server.route("/api/android/user/loginByWeChat", req -> {
            String weChatId = req.param("code").trim();
            if (weChatId.isEmpty()) return StubServer.fail("1", "微信授权失败");
            JsonObject user = store.users.values().stream().filter(u -> str(u, "weChatId").equals(weChatId)).findFirst().orElse(null);
            if (user == null) {
                user = register(store, "", "");
                user.addProperty("weChatId", weChatId);
            }
            return login(store, user);
        });
        server.route("/api/android/system/saveUpdateChannelUser", req -> {
            JsonObject user = store.users.get(req.param("userUuid"));
            if (user != null) user.addProperty("channel", req.param("channel"));
            return null;
        });
        server.route("/api/android/user/modifyInfo", req -> {
            JsonObject user = store.caller(req);
            if (user == null) return notLoggedIn();
            JsonObject body = req.json();
            // The birthday comes as "yyyy-M-d" (the date pickers) or "yyyy-MM-dd" and is kept as the
            // user beans read it ("yyyy-MM-dd HH:mm:ss"); the age follows it unless one is sent.
            String birthday = req.param("birthdayStr").trim();
            if (!birthday.isEmpty()) {
                LocalDate day;
                try {
                    day = LocalDate.parse(birthday.split(" ")[0], DAY);
                } catch (DateTimeParseException e) {
                    return StubServer.fail("1", "生日格式错误");
                }
                setBirthday(user, day);
                user.addProperty("age", age(day));
            }
            for (String f : new String[]{"nickName", "headImg", "gender", "city", "sign", "emotional", "height", "age", "home"}) {
                JsonElement v = body.get(f);
                if (v != null && !v.isJsonNull()) user.add(f, v);
            }
            return map("flag", true, "uuid", str(user, "uuid"));
        });
        server.route("/api/android/system/getLabelList", req -> {
            String gender = req.param("gender");
            return map("labelList", Store.array(store.select("labels", l -> gender.isEmpty() || str(l, "gender").equals(gender))));
        });
        server.route("/api/android/system/saveLabel", req -> {
            JsonObject user = store.caller(req);
            if (user == null) return notLoggedIn();
            JsonElement ids = req.json().get("labelUuids");
            JsonArray names = new JsonArray();
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    store.select("labels", l -> str(l, "uuid").equals(id.getAsString())).forEach(l -> names.add(str(l, "labelName")));
                }
            }
            user.add("labels", names);
            return map("flag", true, "uuid", str(user, "uuid"));
        });
        server.route("/api/android/user/queryPersonInfo", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String target = req.param("targetUuid");
            JsonObject user = target.isEmpty() ? me : store.users.get(target);
            if (user == null) return StubServer.fail("1", "用户不存在");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("blackStatus", store.select("blacklist", b -> str(b, "userUuid").equals(str(me, "uuid")) && str(b, "targetUuid").equals(str(user, "uuid"))).isEmpty() ? "0" : "1");
            r.put("browseMeList", visitors(store, str(user, "uuid")));
            r.put("imageList", Store.array(store.select("images", i -> str(i, "userUuid").equals(str(user, "uuid")))));
            r.put("userBase", publicUser(user));
            r.put("videoList", Store.array(store.select("videos", i -> str(i, "userUuid").equals(str(user, "uuid")))));
            r.put("resourceUrl", str(user, "resourceUrl"));
            r.put("attention", store.select("follows", f -> str(f, "userUuid").equals(str(me, "uuid")) && str(f, "targetUuid").equals(str(user, "uuid"))).isEmpty() ? "0" : "1");
            r.put("attentionCount", String.valueOf(store.select("follows", f -> str(f, "userUuid").equals(str(user, "uuid"))).size()));
            r.put("fansCount", String.valueOf(store.select("follows", f -> str(f, "targetUuid").equals(str(user, "uuid"))).size()));
            return r;
        });
        server.route("/api/android/user/logout", req -> {
            store.tokens.remove(req.header("token"));
            return null;
        });
    }

    static StubServer.Reply notLoggedIn() {
        return StubServer.fail("100", "请重新登录");
    }

    private static boolean codeMatches(Store store, String mobile, String code) {
        String issued = store.smsCodes.get(mobile);
        return issued != null && issued.equals(code);
    }

    static JsonObject byMobile(Store store, String mobile) {
        for (JsonObject u : store.users.values()) {
            if (str(u, "mobile").equals(mobile)) return u;
        }
        return null;
    }

    /** A new user for a phone number: no gender yet, so the app asks for the first-login profile. */
    private static JsonObject register(Store store, String mobile, String password) {
        JsonObject u = new JsonObject();
        String uuid = store.newUuid();
        u.addProperty("uuid", uuid);
        u.addProperty("userNumber", store.newId());
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("nickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.addProperty("type", "0");
        u.addProperty("isVip", "0");
        u.addProperty("balance", "0");
        u.addProperty("onLine", "1");
        u.addProperty("stopStatus", "0");
        u.addProperty("isDelete", "0");
        u.addProperty("headImg", "");
        u.addProperty("gmtCreate", System.currentTimeMillis());
        // A new account's birthday until the user sets one (the first-login profile sends it back).
        setBirthday(u, LocalDate.of(2000, 1, 1));
        u.addProperty("age", age(LocalDate.of(2000, 1, 1)));
        store.users.put(uuid, u);
        return u;
    }

    private static void setBirthday(JsonObject user, LocalDate day) {
        user.addProperty("gmtBirthday", day + " 00:00:00");
    }

    private static int age(LocalDate birthday) {
        return Math.max(0, Period.between(birthday, LocalDate.now()).getYears());
    }

    /** The users who looked at uuid's profile (table "visits"), latest first, each once. */
    private static JsonArray visitors(Store store, String uuid) {
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<>();
        store.select("visits", v -> str(v, "targetUuid").equals(uuid)).stream()
                .sorted((a, b) -> Long.compare(time(b), time(a)))
                .forEach(v -> {
                    JsonObject visitor = store.users.get(str(v, "userUuid"));
                    if (visitor != null && seen.add(str(visitor, "uuid"))) out.add(publicUser(visitor));
                });
        return out;
    }

    private static long time(JsonObject row) {
        JsonElement t = row.get("gmtCreate");
        return t == null || t.isJsonNull() ? 0 : t.getAsLong();
    }

    private static Map<String, Object> login(Store store, JsonObject user) {
        String token = store.newUuid();
        store.tokens.put(token, str(user, "uuid"));
        return map("appToken", token, "userBase", publicUser(user), "userUuid", str(user, "uuid"),
                "labelStatus", user.has("labels") ? "1" : "0");
    }

    /** A user as others may see it: without the password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
