/*
 * The backend stand-in's routes for the home lists, nearby, rankings, search and who-saw-me: every answer is computed from the Store.
 *
 * Users of type "1" are anchors (anchorType "1" video, "0" voice, "2" no calls), type "0" ordinary users; gender "1"
 * is male, "0" female (as the app's adapters read them). Lists are paged by the request's page (from 1) and rows;
 * "total" is the number of matching rows, which the screens compare with the next page number before asking for it.
 * Nearby: the caller's location (from setCurrentCity or the nearby request) is kept on the user as
 * latitude/longitude; distances are haversine metres. Rankings sum the "cost" of the "gifts" table per calendar
 * day, week (from Monday) and month in the server's time zone. Visits go into the "visits" table. The home
 * banners read the "activities" table ({uuid, type, activityName, activityImg, headImg, htmlUrl}).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.Accounts.map;
import static stubserver.Accounts.notLoggedIn;
import static stubserver.Store.str;

final class Home {
    /** Nearby (flag false) is whoever is within this distance of the caller; the others are the recommended ones (flag true). */
    static final double NEAR_METRES = 50_000;

    /** The reverse geocoder's cities: province, city, district, adcode, city code, latitude, longitude of the centre. */
    private static final Object[][] CITIES = {
            {"北京市", "北京市", "东城区", "110101", 131, 39.9042, 116.4074},
            {"天津市", "天津市", "和平区", "120101", 332, 39.1256, 117.1902},
            {"上海市", "上海市", "黄浦区", "310101", 289, 31.2304, 121.4737},
            {"江苏省", "南京市", "玄武区", "320102", 315, 32.0603, 118.7969},
            {"浙江省", "杭州市", "上城区", "330102", 179, 30.2741, 120.1551},
            {"湖北省", "武汉市", "江岸区", "420102", 218, 30.5928, 114.3055},
            {"湖南省", "长沙市", "芙蓉区", "430102", 158, 28.2282, 112.9388},
            {"广东省", "广州市", "越秀区", "440104", 257, 23.1291, 113.2644},
            {"广东省", "深圳市", "福田区", "440304", 340, 22.5431, 114.0579},
            {"重庆市", "重庆市", "渝中区", "500103", 132, 29.5630, 106.5516},
            {"四川省", "成都市", "锦江区", "510104", 75, 30.5728, 104.0668},
            {"陕西省", "西安市", "新城区", "610102", 233, 34.3416, 108.9398},
    };

    /** The integer fields of the app's UserBaseBean: a value that is not a number would fail the whole list in Gson. */
    private static final String[] INT_FIELDS = {"age", "distance", "height", "balance", "duration", "level", "textCost",
            "vipLevel", "maxTextCost", "maxVideoCost"};

    static void install(StubServer server) {
        Store store = server.store;

        // Anchors for the user's home. areaNumber: A recommended (all anchors), B/E/F video anchors of
        // level 3/4/5 (the star tabs), C voice anchors, D video anchors newest first.
        server.route("/api/manager/system/queryRecommenderList", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String area = req.param("areaNumber");
            List<JsonObject> anchors = others(store, me, "1");
            Comparator<JsonObject> order = byOnline().thenComparing(byNumber("level").reversed()).thenComparing(byNumber("gmtCreate").reversed());
            switch (area) {
                case "B": case "E": case "F":
                    int level = area.equals("B") ? 3 : area.equals("E") ? 4 : 5;
                    anchors.removeIf(u -> !video(u) || num(u, "level") != level);
                    break;
                case "C":
                    anchors.removeIf(u -> !str(u, "anchorType").equals("0"));
                    break;
                case "D":
                    anchors.removeIf(u -> !video(u));
                    order = byNumber("gmtCreate").reversed();
                    break;
                default:
            }
            anchors.sort(order);
            return recommenderList(store, page(anchors, req), anchors.size());
        });
        // Users for the anchor's home: newest by registration, and active (online first, then last active).
        server.route("/api/android/system/queryNewUsersByLatest", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            List<JsonObject> users = others(store, me, "0");
            users.sort(byNumber("gmtCreate").reversed());
            return map("total", users.size(), "userBaseList", views(store, page(users, req)));
        });
        server.route("/api/android/system/getLatestUser", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            List<JsonObject> users = others(store, me, "0");
            users.sort(byOnline().thenComparing(Comparator.comparingDouble(Home::lastActive).reversed()));
            return map("total", users.size(), "userBaseList", views(store, page(users, req)));
        });
        // The anchors offered after a call (TuiJianDialag): anchors that take calls, online first, up to limit.
        server.route("/api/android/system/autoRecommenderList", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            List<JsonObject> anchors = others(store, me, "1");
            anchors.removeIf(u -> str(u, "anchorType").equals("2"));
            anchors.sort(byOnline().thenComparing(byNumber("level").reversed()));
            int limit = Math.max(0, number(req.param("limit"), 3));
            return recommenderList(store, anchors.subList(0, Math.min(limit, anchors.size())), anchors.size());
        });
        // The home lists' banners (and the recharge page's): the stored activities of the asked type.

        // The caller's city and location, from the map service's answer or the platform geocoder.
        server.route("/api/android/anchor/setCurrentCity", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            storeLocation(me, req.param("latitude"), req.param("longitude"));
            for (String f : new String[]{"proCurrentCity", "cityCurrentCity", "area"}) {
                String v = req.param(f);
                if (!v.isEmpty()) me.addProperty(f, v);
            }
            return null;
        });
        // Anchors by distance from the caller; flag false gives those within NEAR_METRES, true the others.
        StubServer.Handler nearby = req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            storeLocation(me, req.param("latitude"), req.param("longitude"));
            boolean recommended = req.param("flag").equals("true");
            List<JsonObject> found = new ArrayList<>();
            Map<JsonObject, Double> distances = new IdentityHashMap<>();
            for (JsonObject u : others(store, me, "1")) {
                double d = distance(me, u);
                if ((d >= 0 && d <= NEAR_METRES) == recommended) continue;
                found.add(u);
                distances.put(u, d < 0 ? Double.MAX_VALUE : d);
            }
            found.sort(Comparator.comparingDouble((JsonObject u) -> distances.get(u)).thenComparing(byOnline()));
            JsonArray rows = new JsonArray();
            for (JsonObject u : page(found, req)) {
                JsonObject v = view(store, u);
                if (distances.get(u) != Double.MAX_VALUE) v.addProperty("distance", Math.round(distances.get(u)));
                rows.add(v);
            }
            return map("total", found.size(), "userDtoList", rows, "userDtos", rows);
        };
        server.route("/api/android/system/queryPeopleNear", nearby);
        server.route("/api/android/system/getPeopleNear", nearby);
        // The reverse geocoder that QlApplication.reverseGeocoderUrl() points here: the nearest city of the table.
        server.route("/reverse_geocoding/v3/", req -> {
            String[] ll = req.param("location").split(",");
            Double lat = ll.length == 2 ? coordinate(ll[0], 90) : null;
            Double lng = ll.length == 2 ? coordinate(ll[1], 180) : null;
            if (lat == null || lng == null) return StubServer.fail("2", "Parameter Invalid");
            Object[] city = CITIES[0];
            double best = Double.MAX_VALUE;
            for (Object[] c : CITIES) {
                double d = haversine(lat, lng, (Double) c[5], (Double) c[6]);
                if (d < best) {
                    best = d;
                    city = c;
                }
            }
            JsonObject component = new JsonObject();
            component.addProperty("country", "中国");
            component.addProperty("country_code", "0");
            component.addProperty("country_code_iso", "CHN");
            component.addProperty("country_code_iso2", "CN");
            component.addProperty("province", (String) city[0]);
            component.addProperty("city", (String) city[1]);
            component.addProperty("city_level", 2);
            component.addProperty("district", (String) city[2]);
            component.addProperty("town", "");
            component.addProperty("adcode", (String) city[3]);
            component.addProperty("street", "");
            component.addProperty("street_number", "");
            component.addProperty("direction", "");
            component.addProperty("distance", String.valueOf(Math.round(best)));
            component.addProperty("sematic_description", city[2] + "附近");
            component.addProperty("cityCode", (Integer) city[4]);
            JsonObject location = new JsonObject();
            location.addProperty("lng", lng);
            location.addProperty("lat", lat);
            return map("location", location, "formatted_address", "" + city[0] + (city[0].equals(city[1]) ? "" : city[1]) + city[2],
                    "business", "", "addressComponent", component);
        });

        // Rankings. Charm: anchors by the gifts they received; guard: users by the gifts they sent.
        String[][] periods = {{"toDayList", "day"}, {"toWeekist", "week"}, {"toMonthList", "month"}};
        for (String[] p : periods) {
            server.route("/api/android/toAnchorList/" + p[0], req -> ranking(store, req, "receiverUuid", "1", periodStart(p[1])));
            server.route("/api/android/toUserList/" + p[0], req -> ranking(store, req, "senderUuid", "0", periodStart(p[1])));
        }
        // The anchor's "rich" tab: users by everything they ever sent, then by balance.
        server.route("/api/android/system/getRichMan", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            Map<String, Double> sent = giftTotals(store, "senderUuid", 0);
            List<JsonObject> users = others(store, me, "0");
            users.sort(Comparator.comparingDouble((JsonObject u) -> sent.getOrDefault(str(u, "uuid"), 0.0)).reversed()
                    .thenComparing(byNumber("balance").reversed()));
            JsonArray rows = new JsonArray();
            for (JsonObject u : page(users, req)) {
                JsonObject v = view(store, u);
                v.addProperty("total", amount(sent.getOrDefault(str(u, "uuid"), 0.0)));
                rows.add(v);
            }
            return map("total", users.size(), "userBaseList", rows);
        });

        // Search by id (userNumber, exact) or nickname (part of it); a blank query finds nobody.
        server.route("/api/android/search/users", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String q = req.param("condition").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            if (!q.isEmpty()) {
                for (JsonObject u : others(store, me, null)) {
                    if (str(u, "userNumber").equals(q) || str(u, "nickName").toLowerCase(Locale.ROOT).contains(q)) found.add(u);
                }
            }
            found.sort(Comparator.comparing((JsonObject u) -> !str(u, "userNumber").equals(q)).thenComparing(byOnline()));
            return map("total", found.size(), "searchData", views(store, page(found, req)));
        });

        // Opening someone's profile records a visit; the visited user's lists show the visitors, newest first.
        server.route("/api/android/system/toSeeHim", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject target = store.users.get(req.param("userUuid"));
            if (target == null) return StubServer.fail("1", "用户不存在");
            if (target != me) {
                JsonObject visit = new JsonObject();
                visit.addProperty("uuid", store.newId());
                visit.addProperty("userUuid", str(me, "uuid"));
                visit.addProperty("targetUuid", str(target, "uuid"));
                visit.addProperty("gmtCreate", System.currentTimeMillis());
                store.table("visits").add(visit);
            }
            return null;
        });
        server.route("/api/android/user/queryWhoSawMe", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            List<JsonObject> visitors = visitors(store, me);
            return map("total", visitors.size(), "userDtoList", Store.array(page(visitors, req)));
        });
        // The same visitors for my page (BrowseMeBean: me and the visitors).
        server.route("/api/android/user/whoSawMe", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            List<JsonObject> visitors = visitors(store, me);
            for (JsonObject v : visitors) {
                JsonElement cost = v.get("videoCost");
                if (cost != null && cost.isJsonPrimitive() && !cost.getAsJsonPrimitive().isNumber()) {
                    try {
                        v.addProperty("videoCost", Math.round(Double.parseDouble(cost.getAsString())));
                    } catch (NumberFormatException e) {
                        v.remove("videoCost");
                    }
                }
            }
            return map("user", Accounts.publicUser(me), "users", Store.array(visitors));
        });
    }

    /** Users of the given type (null: any) that the caller may see: not the caller, not deleted, not blocked by the caller. */
    private static List<JsonObject> others(Store store, JsonObject me, String type) {
        String myUuid = str(me, "uuid");
        List<String> blocked = store.select("blacklist", b -> str(b, "userUuid").equals(myUuid)).stream()
                .map(b -> str(b, "targetUuid")).collect(Collectors.toList());
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject u : store.users.values()) {
            String uuid = str(u, "uuid");
            if (uuid.equals(myUuid) || str(u, "isDelete").equals("1") || blocked.contains(uuid)) continue;
            if (type == null || str(u, "type").equals(type)) r.add(u);
        }
        return r;
    }

    /** The caller's visitors, newest visit first, each once, with the time of that visit. */
    private static List<JsonObject> visitors(Store store, JsonObject me) {
        List<JsonObject> visits = store.select("visits", v -> str(v, "targetUuid").equals(str(me, "uuid")));
        visits.sort(byNumber("gmtCreate").reversed());
        Map<String, JsonObject> seen = new LinkedHashMap<>();
        List<String> visible = others(store, me, null).stream().map(u -> str(u, "uuid")).collect(Collectors.toList());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        for (JsonObject v : visits) {
            String uuid = str(v, "userUuid");
            if (seen.containsKey(uuid) || !visible.contains(uuid)) continue;
            JsonObject u = view(store, store.users.get(uuid));
            u.addProperty("gmtLastVisit", format.format(new Date((long) num(v, "gmtCreate"))));
            seen.put(uuid, u);
        }
        return new ArrayList<>(seen.values());
    }

    private static StubServer.Reply ranking(Store store, StubServer.Request req, String field, String type, long since) {
        JsonObject me = store.caller(req);
        if (me == null) return notLoggedIn();
        Map<String, Double> totals = giftTotals(store, field, since);
        List<JsonObject> ranked = new ArrayList<>();
        for (Map.Entry<String, Double> e : totals.entrySet()) {
            JsonObject u = store.users.get(e.getKey());
            if (u != null && e.getValue() > 0 && str(u, "type").equals(type) && !str(u, "isDelete").equals("1")) ranked.add(u);
        }
        ranked.sort(Comparator.comparingDouble((JsonObject u) -> totals.get(str(u, "uuid"))).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject u : page(ranked, req)) {
            JsonObject v = view(store, u);
            v.addProperty("total", amount(totals.get(str(u, "uuid"))));
            rows.add(v);
        }
        return StubServer.ok(map("toList", rows));
    }

    /** Diamonds of the gifts since the given time, summed by the sender or the receiver. */
    private static Map<String, Double> giftTotals(Store store, String field, long since) {
        Map<String, Double> totals = new HashMap<>();
        for (JsonObject g : store.table("gifts")) {
            if (num(g, "gmtCreate") >= since) totals.merge(str(g, field), num(g, "cost"), Double::sum);
        }
        return totals;
    }

    /** The start of this day, week (Monday) or month. */
    static long periodStart(String period) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate day = LocalDate.now(zone);
        if (period.equals("week")) day = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        if (period.equals("month")) day = day.withDayOfMonth(1);
        return day.atStartOfDay(zone).toInstant().toEpochMilli();
    }

    private static Map<String, Object> recommenderList(Store store, List<JsonObject> rows, int total) {
        JsonArray a = views(store, rows);
        return map("total", total, "userDtoList", a, "userDtos", a);
    }

    private static JsonArray views(Store store, List<JsonObject> users) {
        JsonArray a = new JsonArray();
        users.forEach(u -> a.add(view(store, u)));
        return a;
    }

    /** A user as the lists show it: without the password and the paid contacts, with photo and video counts, integer fields as numbers. */
    static JsonObject view(Store store, JsonObject user) {
        JsonObject v = Accounts.publicUser(user);
        v.remove("wxNumber");
        v.remove("qqNumber");
        String uuid = str(user, "uuid");
        v.addProperty("imageCount", String.valueOf(store.select("images", i -> str(i, "userUuid").equals(uuid)).size()));
        v.addProperty("videoCount", String.valueOf(store.select("videos", i -> str(i, "userUuid").equals(uuid)).size()));
        for (String f : INT_FIELDS) {
            JsonElement e = v.get(f);
            if (e == null || e.isJsonNull() || (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber())) continue;
            try {
                v.addProperty(f, Math.round(Double.parseDouble(e.getAsString())));
            } catch (RuntimeException ex) {
                v.remove(f);
            }
        }
        return v;
    }

    /** One page of a list: page counts from 1, rows defaults to 20. */
    private static <T> List<T> page(List<T> all, StubServer.Request req) {
        long page = Math.max(1, number(req.param("page"), 1));
        int rows = number(req.param("rows"), 20);
        if (rows <= 0) rows = 20;
        long from = (page - 1) * rows;
        if (from >= all.size()) return Collections.emptyList();
        return all.subList((int) from, (int) Math.min(all.size(), from + rows));
    }

    /** Online first ("1"), then speed-dating, active, busy, do-not-disturb, offline. */
    private static Comparator<JsonObject> byOnline() {
        List<String> order = Arrays.asList("1", "3", "4", "2", "5");
        return Comparator.comparingInt(u -> {
            int i = order.indexOf(str(u, "onLine"));
            return i < 0 ? order.size() : i;
        });
    }

    private static Comparator<JsonObject> byNumber(String field) {
        return Comparator.comparingDouble(u -> num(u, field));
    }

    private static double lastActive(JsonObject u) {
        return Math.max(num(u, "gmtLastActive"), num(u, "gmtCreate"));
    }

    private static boolean video(JsonObject u) {
        String t = str(u, "anchorType");
        return t.isEmpty() || t.equals("1");
    }

    /** Keeps a location the app sent (as text) on the user, as numbers. */
    private static void storeLocation(JsonObject user, String latitude, String longitude) {
        Double lat = coordinate(latitude, 90);
        Double lng = coordinate(longitude, 180);
        if (lat == null || lng == null) return;
        user.addProperty("latitude", lat);
        user.addProperty("longitude", lng);
    }

    /** Metres between two users' stored locations, or -1 when one of them has none. */
    private static double distance(JsonObject a, JsonObject b) {
        if (!hasLocation(a) || !hasLocation(b)) return -1;
        return haversine(num(a, "latitude"), num(a, "longitude"), num(b, "latitude"), num(b, "longitude"));
    }

    private static boolean hasLocation(JsonObject u) {
        return coordinate(str(u, "latitude"), 90) != null && coordinate(str(u, "longitude"), 180) != null;
    }

    static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6_371_000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static Double coordinate(String text, double limit) {
        try {
            double d = Double.parseDouble(text.trim());
            return Double.isNaN(d) || Math.abs(d) > limit ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A number field given as a number or as text; 0 when missing or not a number. */
    private static double num(JsonObject o, String field) {
        try {
            String s = str(o, field);
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Diamonds as the rankings show them: whole numbers without a fraction. */
    private static String amount(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
