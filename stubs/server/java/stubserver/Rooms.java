/*
 * The backend stand-in's routes for chat rooms and show rooms: every answer is computed from the Store.
 *
 * Tables (times are epoch milliseconds):
 * - "rooms" {uuid, roomId (the RTC / RTM channel), type voice|video|blind|show, roomType (the app's code: "2" voice,
 *   "1" video party, "0" blind date, "" show), userUuid (owner), roomName (title), roomRemark (notice), cover (image
 *   URL), areaNumber (show rooms: "G" ace, "H" looks, "I" talent, "J" newcomers), status "0" open / "1" closed,
 *   gmtCreate, gmtEnd}. The app's "type" field of a room ("1": gifts can be sent) is the owner's user type.
 * - "roomMembers" {uuid, roomId, userUuid, token, rtmtoken, gmtCreate}: who is in a room (the owner too, from the
 *   creation on). A user is in one room at a time: entering or creating one leaves the others (rooms of one's own
 *   stay open until their owner leaves them).
 * - "seats" {uuid, roomId, seatNumber, userUuid, gmtCreate}: the members speaking on a seat; the owner has no seat
 *   row (the owner always speaks). Seats per room: 2 in a blind-date room, 6 in the others; seatCount in the answers
 *   is the number of free seats.
 * - "seatRequests" {uuid, roomId, userUuid, gmtCreate}: requests to speak, answered by the owner within 3 minutes
 *   (the app withdraws them after that, and so does the server).
 * The owner's controls (take someone off a seat, put someone out of the room) travel over RTM; the phone concerned
 * then calls answerCallChatRoom itself (status "1" leave the seat, "2" leave the room), which is what the server keeps.
 * The owner leaving closes the room: status "1", its members, seats and requests removed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static stubserver.Accounts.map;
import static stubserver.Accounts.notLoggedIn;
import static stubserver.Store.str;

final class Rooms {
    static final String ROOMS = "rooms";
    static final String MEMBERS = "roomMembers";
    static final String SEATS = "seats";
    static final String REQUESTS = "seatRequests";
    /** How long a request to speak waits for the owner. */
    static final long REQUEST_MS = 3 * 60 * 1000;

    static void install(StubServer server) {
        Store store = server.store;

        // The party tab (voice and video rooms unless a roomType is given) and the blind-date tab.
        server.route("/api/android/system/getMakeFriends", req -> chatRooms(store, req, "1", "2"));
        server.route("/api/android/system/getChatRoomList", req -> chatRooms(store, req, "0", "1", "2"));

        // A room from the creation form; the owner is in it at once.
        server.route("/api/android/zego/createChatRoom", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String roomType = req.param("roomType");
            String name = req.param("roomName").trim();
            String remark = req.param("roomRemark").trim();
            String cover = req.param("cover").trim();
            String type = roomType.equals("0") ? "blind" : roomType.equals("1") ? "video" : roomType.equals("2") ? "voice" : null;
            if (type == null) return StubServer.fail("1", "房间类型错误");
            if (name.isEmpty()) return StubServer.fail("1", "请编辑房间名");
            if (name.length() > 10) return StubServer.fail("1", "房间名长度应小于10");
            if (remark.isEmpty()) return StubServer.fail("1", "请编辑房间描述");
            if (remark.length() > 30) return StubServer.fail("1", "房间描述应小于30");
            if (cover.isEmpty()) return StubServer.fail("1", "请选择房间图片");
            JsonObject room = newRoom(store, me, type, roomType, name, remark, cover, "");
            JsonObject member = member(store, room, me);
            return map("creatUser", str(me, "uuid"), "roomName", name, "roomRemark", remark, "cover", cover,
                    "roomId", str(room, "roomId"), "seatCount", freeSeats(store, room), "token", str(member, "token"),
                    "rtmtoken", str(member, "rtmtoken"), "type", giftType(store, room));
        });

        // Entering a voice / video / blind-date room: the room, who is in it, and the caller's tokens.
        server.route("/api/android/system/getChatRoomInfo", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject room = room(store, req.param("roomId"));
            if (room == null || isShow(room)) return StubServer.fail("1", "房间不存在");
            if (!open(room)) return map("chatRoomDtoc", dtoc(store, room), "userDtaos", new JsonArray(), "token", "", "rtmtoken", "");
            JsonObject member = member(store, room, me);
            return map("chatRoomDtoc", dtoc(store, room), "userDtaos", memberViews(store, room),
                    "token", str(member, "token"), "rtmtoken", str(member, "rtmtoken"));
        });

        // The caller's own seat controls: status "0" asks to speak, "1" leaves the seat, "2" leaves the room.
        server.route("/api/android/zego/answerCallChatRoom", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String uuid = str(me, "uuid");
            String status = req.param("status");
            JsonObject room = room(store, req.param("roomId"));
            if (status.equals("2")) {
                // Leaving always succeeds, so the phone can close the room's screen even when the room is gone.
                if (room != null) leave(store, room, uuid);
                return seatAnswer(true, status, room == null ? 0 : freeSeats(store, room));
            }
            if (room == null || isShow(room)) return StubServer.fail("1", "房间不存在");
            if (status.equals("0")) {
                if (!open(room)) return StubServer.fail("1", "房间已关闭");
                if (memberRow(store, room, uuid) == null) return StubServer.fail("1", "请先进入房间");
                int free = freeSeats(store, room);
                if (isOwner(room, uuid) || seatOf(store, room, uuid) != null || free == 0) return seatAnswer(false, status, free);
                dropRequests(store, room, uuid);
                JsonObject request = new JsonObject();
                request.addProperty("uuid", store.newId());
                request.addProperty("roomId", str(room, "roomId"));
                request.addProperty("userUuid", uuid);
                request.addProperty("gmtCreate", System.currentTimeMillis());
                store.table(REQUESTS).add(request);
                return seatAnswer(true, status, free);
            }
            if (status.equals("1")) {
                dropRequests(store, room, uuid);
                boolean hadSeat = store.table(SEATS).removeIf(s -> inRoom(s, room) && str(s, "userUuid").equals(uuid));
                return seatAnswer(hadSeat, status, freeSeats(store, room));
            }
            return StubServer.fail("1", "操作类型错误");
        });

        // The owner agrees ("0", with the seat number offered) or refuses ("1") a request to speak.
        server.route("/api/android/zego/applyForLianMai", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject room = room(store, req.param("roomId"));
            if (room == null || isShow(room)) return StubServer.fail("1", "房间不存在");
            if (!isOwner(room, str(me, "uuid"))) return StubServer.fail("1", "只有房主可以处理上麦申请");
            if (!open(room)) return StubServer.fail("1", "房间已关闭");
            String target = req.param("userUuid");
            String status = req.param("status");
            long now = System.currentTimeMillis();
            boolean requested = store.table(REQUESTS).stream().anyMatch(r -> inRoom(r, room)
                    && str(r, "userUuid").equals(target) && now - num(r, "gmtCreate") <= REQUEST_MS);
            if (status.equals("1")) {
                dropRequests(store, room, target);
                return seatAnswer(true, status, freeSeats(store, room));
            }
            if (!status.equals("0")) return StubServer.fail("1", "操作类型错误");
            if (!requested) {
                dropRequests(store, room, target);
                return StubServer.fail("1", "上麦申请已失效");
            }
            if (memberRow(store, room, target) == null) {
                dropRequests(store, room, target);
                return StubServer.fail("1", "该用户已离开房间");
            }
            if (seatOf(store, room, target) != null) {
                dropRequests(store, room, target);
                return seatAnswer(true, status, freeSeats(store, room));
            }
            // A full room keeps the request: the owner may agree once a seat is free again.
            int seat = freeSeat(store, room, req.param("seatNumber"));
            if (seat == 0) return StubServer.fail("1", "麦位已满");
            dropRequests(store, room, target);
            JsonObject row = new JsonObject();
            row.addProperty("uuid", store.newId());
            row.addProperty("roomId", str(room, "roomId"));
            row.addProperty("seatNumber", String.valueOf(seat));
            row.addProperty("userUuid", target);
            row.addProperty("gmtCreate", now);
            store.table(SEATS).add(row);
            return seatAnswer(true, status, freeSeats(store, room));
        });

        // An anchor's show room: the open one they have, else a new one.
        server.route("/api/android/live/createShowRoom", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            if (!str(me, "type").equals("1")) return StubServer.fail("1", "成为主播后才能开启直播");
            JsonObject room = store.select(ROOMS, r -> isShow(r) && open(r) && isOwner(r, str(me, "uuid"))).stream().findFirst().orElse(null);
            if (room == null) room = newRoom(store, me, "show", "", "", str(me, "sign"), str(me, "headImg"), "J");
            else closeOwn(store, str(me, "uuid"), room);
            JsonObject member = member(store, room, me);
            return map("showRoom", showRoom(store, room), "token", str(member, "token"), "rtmToken", str(member, "rtmtoken"),
                    "channelId", str(room, "roomId"));
        });
        // The show lists. By area (newest first; no area: all), followed anchors, the recommended top grid
        // (most audience first), the middle row (the owners of highest level first) and nearby (by the owner's distance).
        server.route("/api/android/live/queryShowRoomList", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            String area = req.param("area");
            List<JsonObject> rooms = shows(store, me);
            if (!area.isEmpty() && !area.startsWith("-")) rooms.removeIf(r -> !str(r, "areaNumber").equals(area));
            rooms.sort(byNumber("gmtCreate").reversed());
            return showList(store, rooms, req);
        });
        server.route("/api/android/live/queryLikeShowRoomList", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            Set<String> followed = store.select("follows", f -> str(f, "userUuid").equals(str(me, "uuid"))).stream()
                    .map(f -> str(f, "targetUuid")).collect(Collectors.toSet());
            List<JsonObject> rooms = shows(store, me);
            rooms.removeIf(r -> !followed.contains(str(r, "userUuid")));
            rooms.sort(byNumber("gmtCreate").reversed());
            return showList(store, rooms, req);
        });
        server.route("/api/android/live/getShowRoomList", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            List<JsonObject> rooms = shows(store, me);
            rooms.sort(Comparator.comparingInt((JsonObject r) -> audience(store, r).size()).reversed()
                    .thenComparing(byNumber("gmtCreate").reversed()));
            return showList(store, rooms, req);
        });
        server.route("/api/android/live/queryShowRoomRecommendList", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            List<JsonObject> rooms = shows(store, me);
            rooms.sort(Comparator.comparingDouble((JsonObject r) -> num(owner(store, r), "level")).reversed()
                    .thenComparing(byNumber("gmtCreate").reversed()));
            return showList(store, rooms, req);
        });
        server.route("/api/android/live/queryNearbyShowRoom", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            double lat = number(req.param("latitude"));
            double lng = number(req.param("longitude"));
            List<JsonObject> rooms = shows(store, me);
            rooms.sort(Comparator.comparingDouble((JsonObject r) -> {
                JsonObject o = owner(store, r);
                if (Double.isNaN(lat) || Double.isNaN(lng) || str(o, "latitude").isEmpty() || str(o, "longitude").isEmpty()) return Double.MAX_VALUE;
                return Home.haversine(lat, lng, num(o, "latitude"), num(o, "longitude"));
            }));
            return showList(store, rooms, req);
        });
        // Entering (isExit "0") or leaving (isExit "1") a show room as audience.
        server.route("/api/android/live/audienceCount", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject room = store.select(ROOMS, r -> isShow(r) && str(r, "uuid").equals(req.param("showRoomUuid"))).stream().findFirst().orElse(null);
            boolean exit = req.param("isExit").equals("1");
            if (room == null) return exit ? map("flag", true, "count", "0") : StubServer.fail("991", "直播间不存在");
            if (exit) {
                if (!isOwner(room, str(me, "uuid"))) leave(store, room, str(me, "uuid"));
                return map("flag", true, "count", String.valueOf(audience(store, room).size()));
            }
            if (!open(room)) return map("status", "1", "count", "0", "rtmToken", "", "showUserDtoList", new JsonArray(), "token", "");
            JsonObject member = member(store, room, me);
            JsonArray users = new JsonArray();
            for (JsonObject m : audience(store, room)) {
                JsonObject u = store.users.get(str(m, "userUuid"));
                if (u == null) continue;
                JsonObject v = new JsonObject();
                v.addProperty("uuid", str(u, "uuid"));
                v.addProperty("isSelected", false);
                for (String f : new String[]{"userNumber", "nickName", "headImg", "gender"}) v.addProperty(f, str(u, f));
                users.add(v);
            }
            return map("status", "0", "count", String.valueOf(users.size()), "rtmToken", str(member, "rtmtoken"),
                    "showUserDtoList", users, "token", str(member, "token"));
        });
        // The anchor ends the show.
        server.route("/api/android/live/shutDownShowRoom", req -> {
            JsonObject me = store.caller(req);
            if (me == null) return notLoggedIn();
            JsonObject room = store.select(ROOMS, r -> isShow(r) && str(r, "uuid").equals(req.param("showRoomUuid"))).stream().findFirst().orElse(null);
            if (room == null) return StubServer.fail("1", "直播间不存在");
            if (!isOwner(room, str(me, "uuid"))) return StubServer.fail("1", "只有主播可以关闭直播间");
            close(store, room);
            return map("flag", true, "income", income(store, room));
        });
    }

    // ------------------------------------------------------------------ rooms and members

    private static JsonObject newRoom(Store store, JsonObject owner, String type, String roomType, String name, String remark,
                                      String cover, String area) {
        closeOwn(store, str(owner, "uuid"), null);
        JsonObject room = new JsonObject();
        room.addProperty("uuid", store.newUuid());
        room.addProperty("roomId", store.newId());
        room.addProperty("type", type);
        room.addProperty("roomType", roomType);
        room.addProperty("userUuid", str(owner, "uuid"));
        room.addProperty("roomName", name);
        room.addProperty("roomRemark", remark);
        room.addProperty("cover", cover);
        room.addProperty("areaNumber", area);
        room.addProperty("status", "0");
        room.addProperty("gmtCreate", System.currentTimeMillis());
        room.addProperty("gmtEnd", 0);
        store.table(ROOMS).add(room);
        return room;
    }

    /** The owner's open rooms but keep close (one opens another). */
    private static void closeOwn(Store store, String uuid, JsonObject keep) {
        for (JsonObject r : store.select(ROOMS, r -> open(r) && isOwner(r, uuid) && r != keep)) close(store, r);
    }

    /** The caller's membership of an open room: kept when they are in it already, else added after leaving the others. */
    private static JsonObject member(Store store, JsonObject room, JsonObject user) {
        String uuid = str(user, "uuid");
        for (JsonObject m : store.select(MEMBERS, m -> str(m, "userUuid").equals(uuid) && !inRoom(m, room))) {
            JsonObject other = room(store, str(m, "roomId"));
            if (other == null || !isOwner(other, uuid)) {
                if (other != null) leave(store, other, uuid);
                else store.table(MEMBERS).remove(m);
            }
        }
        JsonObject m = memberRow(store, room, uuid);
        if (m == null) {
            m = new JsonObject();
            m.addProperty("uuid", store.newId());
            m.addProperty("roomId", str(room, "roomId"));
            m.addProperty("userUuid", uuid);
            m.addProperty("gmtCreate", System.currentTimeMillis());
            store.table(MEMBERS).add(m);
        }
        // Tokens for the RTC and RTM channels, issued once per stay (seeded members get theirs here).
        if (str(m, "token").isEmpty()) m.addProperty("token", store.newUuid());
        if (str(m, "rtmtoken").isEmpty()) m.addProperty("rtmtoken", store.newUuid());
        return m;
    }

    /** The user leaves the room: membership, seat and requests go; the owner leaving a chat room closes it. */
    private static void leave(Store store, JsonObject room, String uuid) {
        if (!isShow(room) && isOwner(room, uuid)) {
            close(store, room);
            return;
        }
        store.table(MEMBERS).removeIf(m -> inRoom(m, room) && str(m, "userUuid").equals(uuid));
        store.table(SEATS).removeIf(s -> inRoom(s, room) && str(s, "userUuid").equals(uuid));
        dropRequests(store, room, uuid);
    }

    private static void close(Store store, JsonObject room) {
        room.addProperty("status", "1");
        room.addProperty("gmtEnd", System.currentTimeMillis());
        store.table(MEMBERS).removeIf(m -> inRoom(m, room));
        store.table(SEATS).removeIf(s -> inRoom(s, room));
        store.table(REQUESTS).removeIf(r -> inRoom(r, room));
    }

    private static void dropRequests(Store store, JsonObject room, String uuid) {
        store.table(REQUESTS).removeIf(r -> inRoom(r, room) && str(r, "userUuid").equals(uuid));
    }

    static JsonObject room(Store store, String roomId) {
        return store.select(ROOMS, r -> str(r, "roomId").equals(roomId)).stream().findFirst().orElse(null);
    }

    private static JsonObject memberRow(Store store, JsonObject room, String uuid) {
        return store.select(MEMBERS, m -> inRoom(m, room) && str(m, "userUuid").equals(uuid)).stream().findFirst().orElse(null);
    }

    private static JsonObject seatOf(Store store, JsonObject room, String uuid) {
        return store.select(SEATS, s -> inRoom(s, room) && str(s, "userUuid").equals(uuid)).stream().findFirst().orElse(null);
    }

    private static boolean inRoom(JsonObject row, JsonObject room) {
        return str(row, "roomId").equals(str(room, "roomId"));
    }

    private static boolean isOwner(JsonObject room, String uuid) {
        return str(room, "userUuid").equals(uuid);
    }

    private static boolean open(JsonObject room) {
        return str(room, "status").equals("0");
    }

    private static boolean isShow(JsonObject room) {
        return str(room, "type").equals("show");
    }

    private static JsonObject owner(Store store, JsonObject room) {
        JsonObject o = store.users.get(str(room, "userUuid"));
        return o == null ? new JsonObject() : o;
    }

    /** "1" when gifts can be sent in the room: its owner is an anchor. */
    private static String giftType(Store store, JsonObject room) {
        return str(owner(store, room), "type").equals("1") ? "1" : "0";
    }

    // ------------------------------------------------------------------ seats

    private static int capacity(JsonObject room) {
        return isShow(room) ? 0 : str(room, "roomType").equals("0") ? 2 : 6;
    }

    private static int freeSeats(Store store, JsonObject room) {
        return Math.max(0, capacity(room) - store.select(SEATS, s -> inRoom(s, room)).size());
    }

    /** The seat offered when it is one of the room's and free, else the first free one, else 0. */
    private static int freeSeat(Store store, JsonObject room, String offered) {
        List<String> taken = store.select(SEATS, s -> inRoom(s, room)).stream().map(s -> str(s, "seatNumber")).collect(Collectors.toList());
        double wanted = number(offered);
        if (wanted >= 1 && wanted <= capacity(room) && wanted == Math.rint(wanted) && !taken.contains(String.valueOf((int) wanted))) {
            return (int) wanted;
        }
        for (int i = 1; i <= capacity(room); i++) {
            if (!taken.contains(String.valueOf(i))) return i;
        }
        return 0;
    }

    private static Map<String, Object> seatAnswer(boolean flag, String status, int seatCount) {
        return map("flag", flag, "status", status, "seatCount", seatCount);
    }

    // ------------------------------------------------------------------ answers

    /** Open chat rooms of the asked roomType (none asked: the given types), most members first, one page. */
    private static Object chatRooms(Store store, StubServer.Request req, String... types) {
        JsonObject me = store.caller(req);
        if (me == null) return notLoggedIn();
        String roomType = req.param("roomType");
        List<String> wanted = roomType.isEmpty() ? Arrays.asList(types) : Collections.singletonList(roomType);
        List<String> blocked = blocked(store, me);
        List<JsonObject> rooms = store.select(ROOMS, r -> !isShow(r) && open(r) && wanted.contains(str(r, "roomType"))
                && !blocked.contains(str(r, "userUuid")));
        rooms.sort(Comparator.comparingInt((JsonObject r) -> members(store, r).size()).reversed()
                .thenComparing(byNumber("gmtCreate").reversed()));
        JsonArray items = new JsonArray();
        for (JsonObject r : page(rooms, req)) items.add(item(store, r));
        return map("total", rooms.size(), "chatRoomDtos", items);
    }

    /** A room as the lists show it (ChatRoomDtosItem); the tokens come with entering. */
    private static JsonObject item(Store store, JsonObject room) {
        JsonObject o = owner(store, room);
        JsonObject v = new JsonObject();
        v.addProperty("uuid", str(room, "uuid"));
        v.addProperty("cover", str(room, "cover"));
        v.addProperty("roomId", str(room, "roomId"));
        v.addProperty("roomName", str(room, "roomName"));
        v.addProperty("roomRemark", str(room, "roomRemark"));
        v.addProperty("userUuid", str(room, "userUuid"));
        v.addProperty("nickName", str(o, "nickName"));
        v.addProperty("seatCount", freeSeats(store, room));
        v.addProperty("headImg", str(o, "headImg"));
        v.addProperty("count", members(store, room).size());
        v.addProperty("age", str(o, "age"));
        v.addProperty("city", str(o, "city"));
        v.addProperty("status", str(room, "status"));
        v.addProperty("token", "");
        v.addProperty("rtmtoken", "");
        v.addProperty("type", giftType(store, room));
        JsonArray audiences = new JsonArray();
        for (JsonObject m : members(store, room)) {
            JsonObject u = store.users.get(str(m, "userUuid"));
            if (u == null || audiences.size() == 3) continue;
            JsonObject a = new JsonObject();
            a.addProperty("headImg", str(u, "headImg"));
            audiences.add(a);
        }
        v.add("chatRoomAudiences", audiences);
        v.addProperty("roomType", str(room, "roomType"));
        return v;
    }

    /** The room as entering it answers (ChatRoomDtoc). */
    private static JsonObject dtoc(Store store, JsonObject room) {
        JsonObject o = owner(store, room);
        JsonObject v = new JsonObject();
        for (String f : new String[]{"uuid", "cover", "roomId", "roomName", "roomRemark", "userUuid"}) v.addProperty(f, str(room, f));
        v.addProperty("nickName", str(o, "nickName"));
        v.addProperty("seatCount", freeSeats(store, room));
        v.addProperty("headImg", str(o, "headImg"));
        v.addProperty("count", members(store, room).size());
        v.addProperty("iwantRemove", false);
        v.addProperty("status", str(room, "status"));
        v.addProperty("type", giftType(store, room));
        return v;
    }

    /**
     * Who is in the room (UserDtaosItem): the owner first, then the seated by seat, then the others by arrival.
     * status "1" speaking (owner, seated) or "3" on no seat; seatNumber the seat, "0" for none.
     */
    private static JsonArray memberViews(Store store, JsonObject room) {
        List<JsonObject> members = members(store, room);
        members.sort(Comparator.comparingInt((JsonObject m) -> {
            if (isOwner(room, str(m, "userUuid"))) return -1;
            JsonObject seat = seatOf(store, room, str(m, "userUuid"));
            return seat == null ? Integer.MAX_VALUE : (int) num(seat, "seatNumber");
        }).thenComparing(byNumber("gmtCreate")));
        JsonArray a = new JsonArray();
        for (JsonObject m : members) {
            JsonObject u = store.users.get(str(m, "userUuid"));
            if (u == null) continue;
            JsonObject seat = seatOf(store, room, str(u, "uuid"));
            boolean owner = isOwner(room, str(u, "uuid"));
            JsonObject v = new JsonObject();
            for (String f : new String[]{"onLine", "isMatch", "logout", "callStatus", "isActives", "doNotDisturb", "uuid",
                    "nickName", "userNumber", "headImg", "gender", "level", "vipLevel"}) {
                v.addProperty(f, str(u, f));
            }
            v.addProperty("isSpeaking", false);
            v.addProperty("isSelected", false);
            v.addProperty("status", owner || seat != null ? "1" : "3");
            v.addProperty("seatNumber", seat == null ? "0" : str(seat, "seatNumber"));
            a.add(v);
        }
        return a;
    }

    private static List<JsonObject> members(Store store, JsonObject room) {
        return store.select(MEMBERS, m -> inRoom(m, room));
    }

    /** A show room's audience: its members but the anchor. */
    private static List<JsonObject> audience(Store store, JsonObject room) {
        List<JsonObject> a = members(store, room);
        a.removeIf(m -> isOwner(room, str(m, "userUuid")));
        a.sort(byNumber("gmtCreate"));
        return a;
    }

    /** Open show rooms whose anchor the caller has not blocked. */
    private static List<JsonObject> shows(Store store, JsonObject me) {
        List<String> blocked = blocked(store, me);
        return store.select(ROOMS, r -> isShow(r) && open(r) && !blocked.contains(str(r, "userUuid")));
    }

    private static List<String> blocked(Store store, JsonObject me) {
        return store.select("blacklist", b -> str(b, "userUuid").equals(str(me, "uuid"))).stream()
                .map(b -> str(b, "targetUuid")).collect(Collectors.toList());
    }

    /** One page of show rooms (ShowRoomListBean). */
    private static Map<String, Object> showList(Store store, List<JsonObject> rooms, StubServer.Request req) {
        JsonArray items = new JsonArray();
        for (JsonObject r : page(rooms, req)) {
            JsonObject v = new JsonObject();
            v.addProperty("audienceCount", String.valueOf(audience(store, r).size()));
            v.addProperty("uuid", str(r, "uuid"));
            v.addProperty("roomDesc", str(r, "roomRemark"));
            v.addProperty("userUuid", str(r, "userUuid"));
            v.addProperty("roomImg", str(r, "cover"));
            v.addProperty("nickName", str(owner(store, r), "nickName"));
            v.addProperty("channelId", str(r, "roomId"));
            v.addProperty("areaNumber", str(r, "areaNumber"));
            items.add(v);
        }
        return map("showRoomList", items, "total", String.valueOf(rooms.size()));
    }

    /** The show room as its creation answers it (ShowRoomBean: every field text). */
    private static JsonObject showRoom(Store store, JsonObject room) {
        JsonObject v = new JsonObject();
        String owner = str(room, "userUuid");
        v.addProperty("uuid", str(room, "uuid"));
        v.addProperty("gmtCreate", str(room, "gmtCreate"));
        v.addProperty("gmtUpdate", str(room, "gmtCreate"));
        v.addProperty("isDelete", "0");
        v.addProperty("gmtDelete", "");
        v.addProperty("createBy", owner);
        v.addProperty("updateBy", owner);
        v.addProperty("gmtStart", str(room, "gmtCreate"));
        v.addProperty("gmtEnd", num(room, "gmtEnd") > 0 ? str(room, "gmtEnd") : "");
        v.addProperty("userUuid", owner);
        v.addProperty("roomImg", str(room, "cover"));
        v.addProperty("roomDesc", str(room, "roomRemark"));
        v.addProperty("income", income(store, room));
        v.addProperty("audienceCount", String.valueOf(audience(store, room).size()));
        v.addProperty("isShutDown", open(room) ? "0" : "1");
        v.addProperty("user", str(owner(store, room), "nickName"));
        return v;
    }

    /** Diamonds of the gifts the anchor received while the show was on. */
    private static String income(Store store, JsonObject room) {
        double start = num(room, "gmtCreate");
        double end = num(room, "gmtEnd") > 0 ? num(room, "gmtEnd") : Double.MAX_VALUE;
        double sum = 0;
        for (JsonObject g : store.table("gifts")) {
            if (str(g, "receiverUuid").equals(str(room, "userUuid")) && num(g, "gmtCreate") >= start && num(g, "gmtCreate") <= end) {
                sum += num(g, "cost");
            }
        }
        return sum == Math.rint(sum) ? String.valueOf((long) sum) : String.valueOf(sum);
    }

    // ------------------------------------------------------------------ helpers

    /** One page: page counts from 1, rows defaults to 10. */
    private static <T> List<T> page(List<T> all, StubServer.Request req) {
        double p = number(req.param("page"));
        double r = number(req.param("rows"));
        long page = Double.isNaN(p) || p < 1 ? 1 : (long) p;
        int rows = Double.isNaN(r) || r < 1 ? 10 : (int) r;
        long from = (page - 1) * rows;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + rows)));
    }

    private static Comparator<JsonObject> byNumber(String field) {
        return Comparator.comparingDouble(o -> num(o, field));
    }

    private static double num(JsonObject o, String field) {
        double d = number(str(o, field));
        return Double.isNaN(d) ? 0 : d;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }
}
