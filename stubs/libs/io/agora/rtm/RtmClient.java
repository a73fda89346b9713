/*
 * Stand-in for the Agora RTM SDK (not served by any registry): only the members this app calls.
 * Signalling really happens, relayed through the backend stand-in's /rtm/ routes
 * (stubs/server/java/stubserver/RtmRelay.java describes the protocol); the server is found through
 * the system property "stub.server.url". Requests, the poll (every 300 ms after login) and all
 * callbacks run in order on one daemon thread per client, never on the caller's thread.
 */
package io.agora.rtm;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.agora.relay.Relay;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;

public class RtmClient {
    private static final long POLL_MS = 300;
    // Reasons passed with onConnectionStateChanged.
    private static final int REASON_LOGIN = 1;
    private static final int REASON_LOGIN_SUCCESS = 2;
    private static final int REASON_LOGIN_FAILURE = 3;
    private static final int REASON_INTERRUPTED = 5;
    private static final int REASON_LOGOUT = 6;
    private static final int ERR_NOT_LOGGED_IN = 102;

    private final RtmClientListener listener;
    final Relay relay = new Relay("rtm-client");
    /** Channels made by createChannel and not released, by id. */
    final Map<String, RtmChannel> channels = new ConcurrentHashMap<>();

    // Session state, touched only on the relay thread.
    String userId;
    private long after;
    private boolean connected;
    private ScheduledFuture<?> poll;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(listener);
    }

    public void login(final String token, final String userId, final ResultCallback<Void> callback) {
        relay.run(() -> {
            if (userId == null || userId.isEmpty()) {
                fail(callback, new Relay.Failure(1, "empty user id"));
                return;
            }
            state(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTING, REASON_LOGIN);
            JsonObject body = new JsonObject();
            body.addProperty("user", userId);
            body.addProperty("token", token);
            JsonObject result;
            try {
                result = Relay.post("/rtm/login", body);
            } catch (Relay.Failure f) {
                state(RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED, REASON_LOGIN_FAILURE);
                fail(callback, f);
                return;
            }
            stopPolling();
            if (this.userId != null && !this.userId.equals(userId)) {
                // Logging in as someone else ends the old user's session.
                JsonObject out = new JsonObject();
                out.addProperty("user", this.userId);
                try {
                    Relay.post("/rtm/logout", out);
                } catch (Relay.Failure f) {
                    // Best effort: the old session stays on the relay until it logs out.
                }
                for (RtmChannel c : channels.values()) c.joined = false;
            }
            this.userId = userId;
            after = result.get("seq").getAsLong();
            connected = true;
            state(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED, REASON_LOGIN_SUCCESS);
            poll = relay.every(POLL_MS, this::poll);
            if (callback != null) callback.onSuccess(null);
        });
    }

    public void logout(final ResultCallback<Void> callback) {
        relay.run(() -> {
            if (userId == null) {
                if (callback != null) callback.onSuccess(null);
                return;
            }
            stopPolling();
            JsonObject body = new JsonObject();
            body.addProperty("user", userId);
            try {
                Relay.post("/rtm/logout", body);
            } catch (Relay.Failure f) {
                // Logged out locally all the same.
            }
            userId = null;
            connected = false;
            for (RtmChannel c : channels.values()) c.joined = false;
            state(RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED, REASON_LOGOUT);
            if (callback != null) callback.onSuccess(null);
        });
    }

    /** A channel object for channelId, or null for an empty id. Call join on it to enter. */
    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        if (channelId == null || channelId.isEmpty()) return null;
        RtmChannel channel = new RtmChannel(this, channelId, channelListener);
        channels.put(channelId, channel);
        return channel;
    }

    public RtmMessage createMessage() {
        return new RtmMessage("");
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    public void sendMessageToPeer(final String peerId, final RtmMessage message, final ResultCallback<Void> callback) {
        final String text = message == null ? null : message.getText();
        relay.run(() -> {
            if (userId == null) {
                fail(callback, new Relay.Failure(ERR_NOT_LOGGED_IN, "not logged in"));
                return;
            }
            JsonObject body = new JsonObject();
            body.addProperty("from", userId);
            body.addProperty("to", peerId);
            body.addProperty("text", text);
            call("/rtm/peer", body, callback);
        });
    }

    /** Logs out and ends the client's thread; the client can't be used after this. */
    public void release() {
        logout(null);
        relay.run(channels::clear);
        relay.shutdown();
    }

    /** Posts body to path on the relay thread and reports the outcome to callback. */
    void call(String path, JsonObject body, ResultCallback<Void> callback) {
        try {
            Relay.post(path, body);
        } catch (Relay.Failure f) {
            fail(callback, f);
            return;
        }
        if (callback != null) callback.onSuccess(null);
    }

    static void fail(ResultCallback<?> callback, Relay.Failure f) {
        if (callback != null) callback.onFailure(new ErrorInfo(f.code, f.getMessage()));
    }

    private void state(int state, int reason) {
        if (listener != null) listener.onConnectionStateChanged(state, reason);
    }

    private void stopPolling() {
        if (poll != null) poll.cancel(false);
        poll = null;
    }

    private void poll() {
        if (userId == null) return;
        Map<String, String> q = new LinkedHashMap<>();
        q.put("user", userId);
        q.put("after", String.valueOf(after));
        JsonObject result;
        try {
            result = Relay.get("/rtm/poll", q);
        } catch (Relay.Failure f) {
            if (connected) {
                connected = false;
                state(RtmStatusCode.ConnectionState.CONNECTION_STATE_RECONNECTING, REASON_INTERRUPTED);
            }
            return;
        }
        if (!connected) {
            connected = true;
            state(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED, REASON_LOGIN_SUCCESS);
        }
        for (JsonElement e : result.getAsJsonArray("events")) {
            JsonObject ev = e.getAsJsonObject();
            after = Math.max(after, ev.get("seq").getAsLong());
            deliver(ev);
        }
    }

    private void deliver(JsonObject ev) {
        String type = Relay.string(ev, "type");
        if (type.equals("peer_message")) {
            if (listener != null) listener.onMessageReceived(new RtmMessage(Relay.string(ev, "text")), Relay.string(ev, "from"));
            return;
        }
        String channelId = Relay.string(ev, "channel");
        RtmChannel channel = channels.get(channelId);
        if (channel == null || !channel.joined || channel.listener == null) return;
        switch (type) {
            case "member_joined":
                channel.listener.onMemberJoined(new RtmChannelMember(Relay.string(ev, "user"), channelId));
                break;
            case "member_left":
                channel.listener.onMemberLeft(new RtmChannelMember(Relay.string(ev, "user"), channelId));
                break;
            case "channel_message":
                channel.listener.onMessageReceived(new RtmMessage(Relay.string(ev, "text")),
                        new RtmChannelMember(Relay.string(ev, "from"), channelId));
                break;
            default:
                break;
        }
    }
}
