/*
 * The IM relay of the backend stand-in, used by the JMessage stand-in (stubs/libs/cn/jpush): IM
 * users and profiles, single-chat messages, transparent commands, read receipts and chat rooms,
 * kept in the Store's tables imUsers, imMessages, imEvents, imHidden, imRooms, imRoomMembers and
 * imRoomMessages. Plain HTTP + JSON; every answer is the envelope {status, message, result} with
 * status "0" on success, else an error code: 1001 user exists, 1002 no such user, 1003 wrong
 * password, 1006 missing field, 1007 no such message. No tokens: anyone may act as any user.
 *
 * A profile is {userName, nickname, notename, appKey, userID, blacklist, extras{}}. IM users come
 * from /im/register; an app user of the Store (users, by uuid) is also an IM user without a
 * password (nickname from nickName; extras headImg, type, status, workingStatus, verifyStatus
 * from the app user, overridden by extras set through /im/updateInfo).
 * A message is {serverMessageId, from, to, fromAppKey, contentType (text|image|voice|custom|...),
 * content{}, createTime (ms), needReadReceipt, read, fromUser{profile}, toUser{profile}} (chat-room
 * messages have roomId, roomName instead of to). content: text {text}, image {mediaUrl, fileName},
 * voice {mediaUrl, fileName, duration}, custom {values{}}; each may have extras{} (strings or
 * numbers). Media files are uploaded with POST /upload/im?ext=jpg (raw body) beforehand.
 *
 * POST /im/register   {userName, password, appKey?, nickname?}          -> profile
 * POST /im/login      {userName, password}                              -> {user: profile, seq}
 * GET  /im/user?name=NAME                                               -> profile
 * POST /im/updateInfo {userName, nickname?, extras?{}}                  -> profile
 * POST /im/noDisturb  {userName, value}                                 -> {value}
 * POST /im/send       {from, to, contentType?, content?{} | text?, fromAppKey?, needReadReceipt?}
 *                                                                       -> message
 * POST /im/command    {from, to, text}                                  -> {seq}
 * POST /im/read       {userName, serverMessageId}  (receiver has read it; sender gets a receipt)
 *                                                                       -> {serverMessageId, read}
 * GET  /im/receipt?serverMessageId=ID                 -> {serverMessageId, readers[profile], unreaders[profile]}
 * GET  /im/history?user=NAME                          -> [message] of NAME's single chats, oldest first
 * POST /im/deleteConversation {userName, peer}       (hides the messages so far from NAME's history)
 * GET  /im/poll?user=NAME&after=SEQ                   -> {seq, items[]}: what NAME received after SEQ,
 *      in order; each item has seq and kind: "message" {message}, "command" {from, fromUser, text,
 *      createTime}, "receipt" {serverMessageId, unreceiptCnt: 0, reader}, "chatroom" {message}.
 *      The client polls with after = the last seq it got (first the seq /im/login gave).
 * POST /im/chatroom/enter {userName, roomId, name?}  -> {roomId, name}
 * POST /im/chatroom/leave {userName, roomId}         -> {roomId, name}
 * POST /im/chatroom/send  {roomId, from? (default "admin"), contentType?, content?{} | text?, extras?{}}
 *                                                     -> message (to every member but the sender)
 *
 * Acting as the other phone with curl (server at $S, the app logged in as A):
 *   curl -d '{"userName":"B","password":"p"}' $S/im/register
 *   curl -d '{"from":"B","to":"A","text":"hello"}' $S/im/send
 *   curl -d '{"from":"B","to":"A","text":"{\"type\":\"1\"}"}' $S/im/command
 *   curl "$S/im/poll?user=B&after=0"        (everything B has received)
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class ImRelay {
    private static final String[] APP_EXTRAS = {"headImg", "type", "status", "workingStatus", "verifyStatus"};

    private ImRelay() {
    }

    static void install(StubServer server) {
        Store store = server.store;

        server.route("/im/register", req -> {
            JsonObject b = req.json();
            String name = Store.str(b, "userName");
            if (name.isEmpty()) return StubServer.fail("1006", "userName is required");
            JsonObject u = user(store, name);
            if (u != null && u.get("registered").getAsBoolean()) return StubServer.fail("1001", "user exists");
            if (u == null) u = newUser(store, name);
            u.addProperty("registered", true);
            u.addProperty("password", Store.str(b, "password"));
            if (b.has("appKey")) u.addProperty("appKey", Store.str(b, "appKey"));
            if (b.has("nickname")) u.addProperty("nickname", Store.str(b, "nickname"));
            return profile(store, name);
        });

        server.route("/im/login", req -> {
            JsonObject b = req.json();
            JsonObject u = user(store, Store.str(b, "userName"));
            if (u == null || !u.get("registered").getAsBoolean()) return StubServer.fail("1002", "no such user");
            if (!Store.str(u, "password").equals(Store.str(b, "password"))) return StubServer.fail("1003", "wrong password");
            JsonObject r = new JsonObject();
            r.add("user", profile(store, Store.str(b, "userName")));
            r.addProperty("seq", nextSeq(store));
            return r;
        });

        server.route("/im/user", req -> {
            String name = req.param("name");
            return user(store, name) == null ? StubServer.fail("1002", "no such user") : profile(store, name);
        });

        server.route("/im/updateInfo", req -> {
            JsonObject b = req.json();
            String name = Store.str(b, "userName");
            JsonObject u = user(store, name);
            if (u == null) return StubServer.fail("1002", "no such user");
            if (b.has("nickname")) u.addProperty("nickname", Store.str(b, "nickname"));
            if (b.has("extras") && b.get("extras").isJsonObject()) u.add("extras", b.getAsJsonObject("extras").deepCopy());
            return profile(store, name);
        });

        server.route("/im/noDisturb", req -> {
            JsonObject b = req.json();
            JsonObject u = user(store, Store.str(b, "userName"));
            if (u == null) return StubServer.fail("1002", "no such user");
            u.addProperty("noDisturb", b.has("value") ? b.get("value").getAsInt() : 0);
            JsonObject r = new JsonObject();
            r.add("value", u.get("noDisturb"));
            return r;
        });

        server.route("/im/send", req -> send(store, req.json()));

        server.route("/im/command", req -> {
            JsonObject b = req.json();
            String from = Store.str(b, "from");
            String to = Store.str(b, "to");
            if (user(store, from) == null || user(store, to) == null) return StubServer.fail("1002", "no such user");
            JsonObject e = new JsonObject();
            e.addProperty("seq", nextSeq(store));
            e.addProperty("to", to);
            e.addProperty("kind", "command");
            e.addProperty("from", from);
            e.addProperty("text", Store.str(b, "text"));
            e.addProperty("createTime", System.currentTimeMillis());
            store.table("imEvents").add(e);
            JsonObject r = new JsonObject();
            r.add("seq", e.get("seq"));
            return r;
        });

        server.route("/im/read", req -> {
            JsonObject b = req.json();
            String reader = Store.str(b, "userName");
            JsonObject m = message(store, Store.str(b, "serverMessageId"));
            if (m == null || !reader.equals(Store.str(m, "to"))) return StubServer.fail("1007", "no such message");
            if (!m.get("read").getAsBoolean()) {
                m.addProperty("read", true);
                JsonObject e = new JsonObject();
                e.addProperty("seq", nextSeq(store));
                e.addProperty("to", Store.str(m, "from"));
                e.addProperty("kind", "receipt");
                e.add("serverMessageId", m.get("serverMessageId"));
                e.addProperty("unreceiptCnt", 0);
                e.addProperty("reader", reader);
                store.table("imEvents").add(e);
            }
            JsonObject r = new JsonObject();
            r.add("serverMessageId", m.get("serverMessageId"));
            r.addProperty("read", true);
            return r;
        });

        server.route("/im/receipt", req -> {
            JsonObject m = message(store, req.param("serverMessageId"));
            if (m == null) return StubServer.fail("1007", "no such message");
            JsonArray readers = new JsonArray();
            JsonArray unreaders = new JsonArray();
            (m.get("read").getAsBoolean() ? readers : unreaders).add(profile(store, Store.str(m, "to")));
            JsonObject r = new JsonObject();
            r.add("serverMessageId", m.get("serverMessageId"));
            r.add("readers", readers);
            r.add("unreaders", unreaders);
            return r;
        });

        server.route("/im/history", req -> {
            String name = req.param("user");
            JsonArray out = new JsonArray();
            for (JsonObject m : store.table("imMessages")) {
                String from = Store.str(m, "from");
                String to = Store.str(m, "to");
                if (!name.equals(from) && !name.equals(to)) continue;
                if (m.get("serverMessageId").getAsLong() <= hiddenUpTo(store, name, name.equals(from) ? to : from)) continue;
                out.add(output(store, m));
            }
            return out;
        });

        server.route("/im/deleteConversation", req -> {
            JsonObject b = req.json();
            String name = Store.str(b, "userName");
            String peer = Store.str(b, "peer");
            long upTo = 0;
            for (JsonObject m : store.table("imMessages")) {
                String from = Store.str(m, "from");
                String to = Store.str(m, "to");
                if ((name.equals(from) && peer.equals(to)) || (name.equals(to) && peer.equals(from))) {
                    upTo = Math.max(upTo, m.get("serverMessageId").getAsLong());
                }
            }
            store.table("imHidden").removeIf(h -> name.equals(Store.str(h, "userName")) && peer.equals(Store.str(h, "peer")));
            JsonObject h = new JsonObject();
            h.addProperty("userName", name);
            h.addProperty("peer", peer);
            h.addProperty("upTo", upTo);
            store.table("imHidden").add(h);
            return h;
        });

        server.route("/im/poll", req -> {
            String name = req.param("user");
            long after = req.param("after").isEmpty() ? 0 : Long.parseLong(req.param("after"));
            List<JsonObject> items = new java.util.ArrayList<>();
            for (JsonObject e : store.table("imEvents")) {
                if (!name.equals(Store.str(e, "to")) || e.get("seq").getAsLong() <= after) continue;
                JsonObject item = new JsonObject();
                item.add("seq", e.get("seq"));
                item.add("kind", e.get("kind"));
                switch (Store.str(e, "kind")) {
                    case "message":
                        item.add("message", output(store, message(store, Store.str(e, "serverMessageId"))));
                        break;
                    case "command":
                        item.add("from", e.get("from"));
                        item.add("fromUser", profile(store, Store.str(e, "from")));
                        item.add("text", e.get("text"));
                        item.add("createTime", e.get("createTime"));
                        break;
                    default:
                        item.add("serverMessageId", e.get("serverMessageId"));
                        item.add("unreceiptCnt", e.get("unreceiptCnt"));
                        item.add("reader", e.get("reader"));
                        break;
                }
                items.add(item);
            }
            List<String> rooms = store.select("imRoomMembers", r -> name.equals(Store.str(r, "userName"))).stream()
                    .map(r -> Store.str(r, "roomId")).collect(Collectors.toList());
            for (JsonObject m : store.table("imRoomMessages")) {
                if (m.get("seq").getAsLong() <= after || !rooms.contains(Store.str(m, "roomId")) || name.equals(Store.str(m, "from"))) continue;
                JsonObject item = new JsonObject();
                item.add("seq", m.get("seq"));
                item.addProperty("kind", "chatroom");
                item.add("message", output(store, m));
                items.add(item);
            }
            items.sort(Comparator.comparingLong(i -> i.get("seq").getAsLong()));
            long seq = after;
            for (JsonObject i : items) seq = Math.max(seq, i.get("seq").getAsLong());
            JsonObject r = new JsonObject();
            r.addProperty("seq", seq);
            r.add("items", Store.array(items));
            return r;
        });

        server.route("/im/chatroom/enter", req -> {
            JsonObject b = req.json();
            String name = Store.str(b, "userName");
            String roomId = Store.str(b, "roomId");
            if (roomId.isEmpty()) return StubServer.fail("1006", "roomId is required");
            JsonObject room = room(store, roomId, Store.str(b, "name"));
            if (store.select("imRoomMembers", r -> roomId.equals(Store.str(r, "roomId")) && name.equals(Store.str(r, "userName"))).isEmpty()) {
                JsonObject member = new JsonObject();
                member.addProperty("roomId", roomId);
                member.addProperty("userName", name);
                store.table("imRoomMembers").add(member);
            }
            return room;
        });

        server.route("/im/chatroom/leave", req -> {
            JsonObject b = req.json();
            String name = Store.str(b, "userName");
            String roomId = Store.str(b, "roomId");
            store.table("imRoomMembers").removeIf(r -> roomId.equals(Store.str(r, "roomId")) && name.equals(Store.str(r, "userName")));
            return room(store, roomId, "");
        });

        server.route("/im/chatroom/send", req -> {
            JsonObject b = req.json();
            String roomId = Store.str(b, "roomId");
            if (roomId.isEmpty()) return StubServer.fail("1006", "roomId is required");
            JsonObject room = room(store, roomId, "");
            String from = Store.str(b, "from").isEmpty() ? "admin" : Store.str(b, "from");
            JsonObject m = newMessage(store, b, from);
            m.addProperty("roomId", Long.parseLong(roomId));
            m.add("roomName", room.get("name"));
            m.addProperty("seq", nextSeq(store));
            store.table("imRoomMessages").add(m);
            return output(store, m);
        });
    }

    /** A single-chat message as /im/send takes it (also sent by other routes of the server): the message, or an error Reply. */
    static Object send(Store store, JsonObject b) {
        String from = Store.str(b, "from");
        String to = Store.str(b, "to");
        if (user(store, from) == null || user(store, to) == null) return StubServer.fail("1002", "no such user");
        JsonObject m = newMessage(store, b, from);
        m.addProperty("to", to);
        m.addProperty("needReadReceipt", b.has("needReadReceipt") && b.get("needReadReceipt").getAsBoolean());
        m.addProperty("read", false);
        store.table("imMessages").add(m);
        JsonObject e = new JsonObject();
        e.addProperty("seq", nextSeq(store));
        e.addProperty("to", to);
        e.addProperty("kind", "message");
        e.add("serverMessageId", m.get("serverMessageId"));
        store.table("imEvents").add(e);
        return output(store, m);
    }

    private static long nextSeq(Store store) {
        return Long.parseLong(store.newId());
    }

    /** The IM user row for name (made from the app user with that uuid if there is one), or null. */
    private static JsonObject user(Store store, String name) {
        if (name == null || name.isEmpty()) return null;
        for (JsonObject u : store.table("imUsers")) {
            if (name.equals(Store.str(u, "userName"))) return u;
        }
        return store.users.containsKey(name) ? newUser(store, name) : null;
    }

    private static JsonObject newUser(Store store, String name) {
        JsonObject u = new JsonObject();
        u.addProperty("userName", name);
        u.addProperty("registered", false);
        u.addProperty("password", "");
        u.addProperty("nickname", "");
        u.addProperty("appKey", "");
        u.addProperty("userID", Long.parseLong(store.newId()));
        u.add("extras", new JsonObject());
        store.table("imUsers").add(u);
        return u;
    }

    private static JsonObject profile(Store store, String name) {
        JsonObject u = user(store, name);
        JsonObject app = store.users.get(name);
        JsonObject p = new JsonObject();
        p.addProperty("userName", name);
        String nick = u == null ? "" : Store.str(u, "nickname");
        if (nick.isEmpty() && app != null) nick = Store.str(app, "nickName");
        p.addProperty("nickname", nick.isEmpty() && u == null ? name : nick);
        p.addProperty("notename", "");
        p.addProperty("appKey", u == null ? "" : Store.str(u, "appKey"));
        p.addProperty("userID", u == null ? 0 : u.get("userID").getAsLong());
        p.addProperty("blacklist", 0);
        JsonObject extras = new JsonObject();
        if (app != null) {
            for (String k : APP_EXTRAS) {
                JsonElement v = app.get(k);
                if (v != null && v.isJsonPrimitive()) extras.addProperty(k, v.getAsString());
            }
        }
        if (u != null) {
            for (java.util.Map.Entry<String, JsonElement> e : u.getAsJsonObject("extras").entrySet()) extras.add(e.getKey(), e.getValue());
        }
        p.add("extras", extras);
        return p;
    }

    private static JsonObject newMessage(Store store, JsonObject b, String from) {
        JsonObject m = new JsonObject();
        m.addProperty("serverMessageId", Long.parseLong(store.newId()));
        m.addProperty("from", from);
        m.addProperty("fromAppKey", Store.str(b, "fromAppKey"));
        m.addProperty("contentType", Store.str(b, "contentType").isEmpty() ? "text" : Store.str(b, "contentType"));
        JsonObject content;
        if (b.has("content") && b.get("content").isJsonObject()) {
            content = b.getAsJsonObject("content").deepCopy();
        } else {
            content = new JsonObject();
            content.addProperty("text", Store.str(b, "text"));
        }
        if (b.has("extras") && b.get("extras").isJsonObject() && !content.has("extras")) content.add("extras", b.get("extras").deepCopy());
        m.add("content", content);
        m.addProperty("createTime", System.currentTimeMillis());
        return m;
    }

    private static JsonObject message(Store store, String serverMessageId) {
        for (JsonObject m : store.table("imMessages")) {
            if (Store.str(m, "serverMessageId").equals(serverMessageId)) return m;
        }
        return null;
    }

    /** A message as the clients get it: the row plus the sender's and receiver's profiles. */
    private static JsonObject output(Store store, JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("seq");
        o.add("fromUser", profile(store, Store.str(m, "from")));
        if (m.has("to")) o.add("toUser", profile(store, Store.str(m, "to")));
        return o;
    }

    private static long hiddenUpTo(Store store, String name, String peer) {
        for (JsonObject h : store.table("imHidden")) {
            if (name.equals(Store.str(h, "userName")) && peer.equals(Store.str(h, "peer"))) return h.get("upTo").getAsLong();
        }
        return 0;
    }

    private static JsonObject room(Store store, String roomId, String name) {
        for (JsonObject r : store.table("imRooms")) {
            if (roomId.equals(Store.str(r, "roomId"))) {
                if (name != null && !name.isEmpty()) r.addProperty("name", name);
                return r;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("roomId", Long.parseLong(roomId));
        r.addProperty("name", name == null || name.isEmpty() ? "ChatRoom " + roomId : name);
        store.table("imRooms").add(r);
        return r;
    }
}
