/*
 * The RTM / RTC relay of the backend stand-in: it carries the signalling of the Agora RTM stand-in
 * (stubs/libs/io/agora/rtm) and the channel membership of the Agora RTC stand-in
 * (stubs/libs/io/agora/rtc) between app instances. Sessions, channel members and per-user event
 * queues live in the Store's tables "rtm_sessions", "rtm_members", "rtc_members" and
 * "relay_events"; sequence numbers come from Store.newId(), so they only ever increase.
 *
 * Protocol. Every call answers the usual envelope {"status":"0","message":"success","result":{...}};
 * a refusal has another status (below) and result null. Parameters may be sent as a JSON body or
 * in the query string (POST with an empty body and ?user=bob works too).
 *
 * RTM (signalling), users are the app's user uuids:
 *   POST /rtm/login           {"user":ID, "token":T}        -> {"user":ID, "seq":S}
 *        Starts a session; S is the sequence number to poll after (older events are dropped).
 *   POST /rtm/logout          {"user":ID}                   -> {}
 *        Leaves every channel (the others get member_left) and ends the session.
 *   POST /rtm/peer            {"from":ID, "to":PEER, "text":TEXT} -> {"seq":S}
 *        status "3" when PEER is not logged in.
 *   POST /rtm/channel/join    {"user":ID, "channel":C}      -> {"channel":C, "members":[ID...]}
 *        status "102" when ID is not logged in. The other members get member_joined.
 *   POST /rtm/channel/leave   {"user":ID, "channel":C}      -> {}   (the others get member_left)
 *   POST /rtm/channel/message {"user":ID, "channel":C, "text":TEXT} -> {"seq":S}
 *        status "4" when ID is not in C. The other members get channel_message.
 *   GET  /rtm/channel/members?channel=C                     -> {"channel":C, "members":[ID...]}
 *   GET  /rtm/poll?user=ID&after=S                          -> {"seq":LAST, "events":[...]}
 *        Events for ID with seq > S, oldest first; events up to S count as received and are
 *        dropped. Events:
 *          {"seq":N, "type":"peer_message",    "from":ID, "text":TEXT}
 *          {"seq":N, "type":"member_joined",   "channel":C, "user":ID}
 *          {"seq":N, "type":"member_left",     "channel":C, "user":ID}
 *          {"seq":N, "type":"channel_message", "channel":C, "from":ID, "text":TEXT}
 *
 * RTC (who is in a call channel), uids are the app's numeric user numbers:
 *   POST /rtc/join  {"channel":C, "uid":U, "role":1|2, "video":true, "audioMuted":false, "videoMuted":false}
 *        -> {"seq":S, "users":[{"uid":U2, "video":B, "audioMuted":B, "videoMuted":B}...]}
 *        role 1 broadcaster (default), 2 audience; only broadcasters are seen by others. "users"
 *        are the broadcasters already there. The others get user_joined (if U is a broadcaster).
 *   POST /rtc/leave {"channel":C, "uid":U}                  -> {}   (the others get user_offline, reason 0)
 *   POST /rtc/role  {"channel":C, "uid":U, "role":1|2}      -> {}
 *        Becoming a broadcaster sends user_joined, becoming audience user_offline with reason 2.
 *   POST /rtc/mute  {"channel":C, "uid":U, "kind":"audio"|"video", "muted":true|false} -> {}
 *   GET  /rtc/members?channel=C                             -> {"channel":C, "users":[...all, with role]}
 *   GET  /rtc/poll?channel=C&uid=U&after=S                  -> {"seq":LAST, "events":[...]}
 *        {"seq":N, "type":"user_joined",  "uid":U2, "video":B, "audioMuted":B, "videoMuted":B}
 *        {"seq":N, "type":"user_offline", "uid":U2, "reason":0|2}
 *        {"seq":N, "type":"user_muted",   "uid":U2, "kind":"audio"|"video", "muted":B}
 *
 * Acting as the other phone with curl (server at http://127.0.0.1:8089):
 *   curl -d '{"user":"bob"}' http://127.0.0.1:8089/rtm/login
 *   curl -d '{"user":"bob","channel":"ROOM"}' http://127.0.0.1:8089/rtm/channel/join
 *   curl -d '{"user":"bob","channel":"ROOM","text":"hi"}' http://127.0.0.1:8089/rtm/channel/message
 *   curl -d '{"from":"bob","to":"APP_USER_UUID","text":"TEXT"}' http://127.0.0.1:8089/rtm/peer
 *   curl 'http://127.0.0.1:8089/rtm/poll?user=bob&after=0'
 *   curl -d '{"channel":"CALL_CHANNEL","uid":1002}' http://127.0.0.1:8089/rtc/join
 *   curl -d '{"channel":"CALL_CHANNEL","uid":1002}' http://127.0.0.1:8089/rtc/leave
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

final class RtmRelay {
    private static final String SESSIONS = "rtm_sessions";
    private static final String MEMBERS = "rtm_members";
    private static final String RTC_MEMBERS = "rtc_members";
    private static final String EVENTS = "relay_events";
    private static final int BROADCASTER = 1;
    private static final int AUDIENCE = 2;

    static void install(StubServer server) {
        Store st = server.store;

        server.route("/rtm/login", r -> {
            String user = r.param("user");
            if (user.isEmpty()) return missing("user");
            logout(st, user);
            JsonObject s = new JsonObject();
            s.addProperty("user", user);
            st.table(SESSIONS).add(s);
            JsonObject res = new JsonObject();
            res.addProperty("user", user);
            res.addProperty("seq", Long.parseLong(st.newId()));
            return res;
        });

        server.route("/rtm/logout", r -> {
            String user = r.param("user");
            if (user.isEmpty()) return missing("user");
            logout(st, user);
            return new JsonObject();
        });

        server.route("/rtm/peer", r -> {
            String from = r.param("from");
            String to = r.param("to");
            if (from.isEmpty() || to.isEmpty()) return missing("from and to");
            if (!loggedIn(st, to)) return StubServer.fail("3", "peer " + to + " is offline");
            JsonObject ev = event("peer_message");
            ev.addProperty("from", from);
            ev.addProperty("text", r.param("text"));
            return seq(push(st, rtmQueue(to), ev));
        });

        server.route("/rtm/channel/join", r -> {
            String user = r.param("user");
            String channel = r.param("channel");
            if (user.isEmpty() || channel.isEmpty()) return missing("user and channel");
            if (!loggedIn(st, user)) return StubServer.fail("102", user + " is not logged in");
            if (!isMember(st, channel, user)) {
                JsonObject m = new JsonObject();
                m.addProperty("channel", channel);
                m.addProperty("user", user);
                st.table(MEMBERS).add(m);
                JsonObject ev = event("member_joined");
                ev.addProperty("channel", channel);
                ev.addProperty("user", user);
                toOthers(st, channel, user, ev);
            }
            return members(st, channel);
        });

        server.route("/rtm/channel/leave", r -> {
            String user = r.param("user");
            String channel = r.param("channel");
            if (user.isEmpty() || channel.isEmpty()) return missing("user and channel");
            leave(st, channel, user);
            return new JsonObject();
        });

        server.route("/rtm/channel/message", r -> {
            String user = r.param("user");
            String channel = r.param("channel");
            if (user.isEmpty() || channel.isEmpty()) return missing("user and channel");
            if (!isMember(st, channel, user)) return StubServer.fail("4", user + " is not in channel " + channel);
            JsonObject ev = event("channel_message");
            ev.addProperty("channel", channel);
            ev.addProperty("from", user);
            ev.addProperty("text", r.param("text"));
            return seq(toOthers(st, channel, user, ev));
        });

        server.route("/rtm/channel/members", r -> {
            String channel = r.param("channel");
            if (channel.isEmpty()) return missing("channel");
            return members(st, channel);
        });

        server.route("/rtm/poll", r -> {
            String user = r.param("user");
            if (user.isEmpty()) return missing("user");
            return poll(st, rtmQueue(user), r.param("after"));
        });

        server.route("/rtc/join", r -> {
            String channel = r.param("channel");
            int uid = uid(r);
            if (channel.isEmpty() || uid == 0) return missing("channel and uid");
            removeRtc(st, channel, uid);
            JsonObject m = new JsonObject();
            m.addProperty("channel", channel);
            m.addProperty("uid", uid);
            m.addProperty("role", r.param("role").isEmpty() ? BROADCASTER : Integer.parseInt(r.param("role")));
            m.addProperty("video", !r.param("video").equals("false"));
            m.addProperty("audioMuted", r.param("audioMuted").equals("true"));
            m.addProperty("videoMuted", r.param("videoMuted").equals("true"));
            JsonArray users = new JsonArray();
            for (JsonObject o : rtcMembers(st, channel)) {
                if (o.get("role").getAsInt() == BROADCASTER) users.add(userInfo(o));
            }
            st.table(RTC_MEMBERS).add(m);
            if (m.get("role").getAsInt() == BROADCASTER) rtcToOthers(st, channel, uid, userJoined(m));
            JsonObject res = new JsonObject();
            res.addProperty("seq", Long.parseLong(st.newId()));
            res.add("users", users);
            return res;
        });

        server.route("/rtc/leave", r -> {
            String channel = r.param("channel");
            int uid = uid(r);
            if (channel.isEmpty() || uid == 0) return missing("channel and uid");
            JsonObject m = rtcMember(st, channel, uid);
            if (m != null) {
                removeRtc(st, channel, uid);
                if (m.get("role").getAsInt() == BROADCASTER) rtcToOthers(st, channel, uid, userOffline(uid, 0));
            }
            String queue = rtcQueue(channel, uid);
            st.table(EVENTS).removeIf(e -> Store.str(e, "to").equals(queue));
            return new JsonObject();
        });

        server.route("/rtc/role", r -> {
            String channel = r.param("channel");
            int uid = uid(r);
            if (channel.isEmpty() || uid == 0 || r.param("role").isEmpty()) return missing("channel, uid and role");
            JsonObject m = rtcMember(st, channel, uid);
            if (m == null) return StubServer.fail("4", uid + " is not in channel " + channel);
            int role = Integer.parseInt(r.param("role"));
            int old = m.get("role").getAsInt();
            m.addProperty("role", role);
            if (old != BROADCASTER && role == BROADCASTER) rtcToOthers(st, channel, uid, userJoined(m));
            if (old == BROADCASTER && role == AUDIENCE) rtcToOthers(st, channel, uid, userOffline(uid, 2));
            return new JsonObject();
        });

        server.route("/rtc/mute", r -> {
            String channel = r.param("channel");
            int uid = uid(r);
            String kind = r.param("kind");
            if (channel.isEmpty() || uid == 0 || !(kind.equals("audio") || kind.equals("video"))) {
                return missing("channel, uid and kind (audio or video)");
            }
            JsonObject m = rtcMember(st, channel, uid);
            if (m == null) return StubServer.fail("4", uid + " is not in channel " + channel);
            boolean muted = r.param("muted").equals("true");
            m.addProperty(kind + "Muted", muted);
            if (m.get("role").getAsInt() == BROADCASTER) {
                JsonObject ev = event("user_muted");
                ev.addProperty("uid", uid);
                ev.addProperty("kind", kind);
                ev.addProperty("muted", muted);
                rtcToOthers(st, channel, uid, ev);
            }
            return new JsonObject();
        });

        server.route("/rtc/members", r -> {
            String channel = r.param("channel");
            if (channel.isEmpty()) return missing("channel");
            JsonArray users = new JsonArray();
            for (JsonObject o : rtcMembers(st, channel)) {
                JsonObject u = userInfo(o);
                u.add("role", o.get("role"));
                users.add(u);
            }
            JsonObject res = new JsonObject();
            res.addProperty("channel", channel);
            res.add("users", users);
            return res;
        });

        server.route("/rtc/poll", r -> {
            String channel = r.param("channel");
            int uid = uid(r);
            if (channel.isEmpty() || uid == 0) return missing("channel and uid");
            return poll(st, rtcQueue(channel, uid), r.param("after"));
        });
    }

    private static StubServer.Reply missing(String what) {
        return StubServer.fail("1", what + " required");
    }

    private static JsonObject event(String type) {
        JsonObject ev = new JsonObject();
        ev.addProperty("type", type);
        return ev;
    }

    private static JsonObject seq(long seq) {
        JsonObject res = new JsonObject();
        res.addProperty("seq", seq);
        return res;
    }

    /** Queues a copy of ev for the queue "to"; returns its sequence number. */
    private static long push(Store st, String to, JsonObject ev) {
        long seq = Long.parseLong(st.newId());
        JsonObject e = ev.deepCopy();
        e.addProperty("seq", seq);
        e.addProperty("to", to);
        st.table(EVENTS).add(e);
        return seq;
    }

    /** The events of queue "to" after the given seq; the ones up to it are dropped as received. */
    private static JsonObject poll(Store st, String to, String afterParam) {
        long after = afterParam.isEmpty() ? 0 : Long.parseLong(afterParam);
        List<JsonObject> table = st.table(EVENTS);
        table.removeIf(e -> Store.str(e, "to").equals(to) && e.get("seq").getAsLong() <= after);
        List<JsonObject> mine = st.select(EVENTS, e -> Store.str(e, "to").equals(to));
        mine.sort(Comparator.comparingLong(e -> e.get("seq").getAsLong()));
        JsonArray events = new JsonArray();
        long last = after;
        for (JsonObject e : mine) {
            JsonObject copy = e.deepCopy();
            copy.remove("to");
            events.add(copy);
            last = Math.max(last, e.get("seq").getAsLong());
        }
        JsonObject res = new JsonObject();
        res.addProperty("seq", last);
        res.add("events", events);
        return res;
    }

    // ---- RTM ----

    private static String rtmQueue(String user) {
        return "rtm:" + user;
    }

    private static boolean loggedIn(Store st, String user) {
        return !st.select(SESSIONS, s -> Store.str(s, "user").equals(user)).isEmpty();
    }

    private static boolean isMember(Store st, String channel, String user) {
        return !st.select(MEMBERS, m -> Store.str(m, "channel").equals(channel) && Store.str(m, "user").equals(user)).isEmpty();
    }

    /** Ends user's session: leaves its channels and drops its queue. */
    private static void logout(Store st, String user) {
        for (JsonObject m : st.select(MEMBERS, m -> Store.str(m, "user").equals(user))) {
            leave(st, Store.str(m, "channel"), user);
        }
        st.table(SESSIONS).removeIf(s -> Store.str(s, "user").equals(user));
        String queue = rtmQueue(user);
        st.table(EVENTS).removeIf(e -> Store.str(e, "to").equals(queue));
    }

    private static void leave(Store st, String channel, String user) {
        if (!isMember(st, channel, user)) return;
        st.table(MEMBERS).removeIf(m -> Store.str(m, "channel").equals(channel) && Store.str(m, "user").equals(user));
        JsonObject ev = event("member_left");
        ev.addProperty("channel", channel);
        ev.addProperty("user", user);
        toOthers(st, channel, user, ev);
    }

    /** Queues ev for every member of channel but user; returns its (last) sequence number. */
    private static long toOthers(Store st, String channel, String user, JsonObject ev) {
        long seq = 0;
        for (JsonObject m : st.select(MEMBERS, m -> Store.str(m, "channel").equals(channel))) {
            String other = Store.str(m, "user");
            if (!other.equals(user)) seq = push(st, rtmQueue(other), ev);
        }
        return seq;
    }

    private static JsonObject members(Store st, String channel) {
        JsonArray ids = new JsonArray();
        for (JsonObject m : st.select(MEMBERS, m -> Store.str(m, "channel").equals(channel))) {
            ids.add(Store.str(m, "user"));
        }
        JsonObject res = new JsonObject();
        res.addProperty("channel", channel);
        res.add("members", ids);
        return res;
    }

    // ---- RTC ----

    private static int uid(StubServer.Request r) {
        String s = r.param("uid");
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    private static String rtcQueue(String channel, int uid) {
        return "rtc:" + channel + "/" + uid;
    }

    private static List<JsonObject> rtcMembers(Store st, String channel) {
        return st.select(RTC_MEMBERS, m -> Store.str(m, "channel").equals(channel));
    }

    private static JsonObject rtcMember(Store st, String channel, int uid) {
        for (JsonObject m : rtcMembers(st, channel)) {
            if (m.get("uid").getAsInt() == uid) return m;
        }
        return null;
    }

    private static void removeRtc(Store st, String channel, int uid) {
        st.table(RTC_MEMBERS).removeIf(m -> Store.str(m, "channel").equals(channel) && m.get("uid").getAsInt() == uid);
    }

    private static JsonObject userInfo(JsonObject m) {
        JsonObject u = new JsonObject();
        u.add("uid", m.get("uid"));
        u.add("video", m.get("video"));
        u.add("audioMuted", m.get("audioMuted"));
        u.add("videoMuted", m.get("videoMuted"));
        return u;
    }

    private static JsonObject userJoined(JsonObject m) {
        JsonObject ev = userInfo(m);
        ev.addProperty("type", "user_joined");
        return ev;
    }

    private static JsonObject userOffline(int uid, int reason) {
        JsonObject ev = event("user_offline");
        ev.addProperty("uid", uid);
        ev.addProperty("reason", reason);
        return ev;
    }

    private static void rtcToOthers(Store st, String channel, int uid, JsonObject ev) {
        for (JsonObject m : rtcMembers(st, channel)) {
            int other = m.get("uid").getAsInt();
            if (other != uid) push(st, rtcQueue(channel, other), ev);
        }
    }
}
