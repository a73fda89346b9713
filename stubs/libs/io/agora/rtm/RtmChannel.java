/*
 * Stand-in for the Agora RTM SDK (not served by any registry): only the members this app calls.
 * Join, leave and messages go through the backend stand-in's /rtm/channel/ routes on the client's
 * background thread; the channel's listener hears the other members (see RtmClient).
 */
package io.agora.rtm;

import com.google.gson.JsonObject;

import io.agora.relay.Relay;

public class RtmChannel {
    private static final int ERR_NOT_JOINED = 4;

    private final RtmClient client;
    private final String id;
    final RtmChannelListener listener;
    /** Touched only on the client's relay thread. */
    boolean joined;

    RtmChannel(RtmClient client, String id, RtmChannelListener listener) {
        this.client = client;
        this.id = id;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public void join(final ResultCallback<Void> callback) {
        client.relay.run(() -> {
            if (client.userId == null) {
                RtmClient.fail(callback, new Relay.Failure(102, "not logged in"));
                return;
            }
            try {
                Relay.post("/rtm/channel/join", body());
            } catch (Relay.Failure f) {
                RtmClient.fail(callback, f);
                return;
            }
            joined = true;
            if (callback != null) callback.onSuccess(null);
        });
    }

    public void leave(final ResultCallback<Void> callback) {
        client.relay.run(() -> {
            if (!joined || client.userId == null) {
                joined = false;
                RtmClient.fail(callback, new Relay.Failure(ERR_NOT_JOINED, "not in channel " + id));
                return;
            }
            joined = false;
            client.call("/rtm/channel/leave", body(), callback);
        });
    }

    public void sendMessage(final RtmMessage message, final ResultCallback<Void> callback) {
        final String text = message == null ? null : message.getText();
        client.relay.run(() -> {
            if (!joined || client.userId == null) {
                RtmClient.fail(callback, new Relay.Failure(ERR_NOT_JOINED, "not in channel " + id));
                return;
            }
            JsonObject body = body();
            body.addProperty("text", text);
            client.call("/rtm/channel/message", body, callback);
        });
    }

    /** Leaves the channel if still in it; the object gets no more events. */
    public void release() {
        client.relay.run(() -> {
            if (joined && client.userId != null) {
                joined = false;
                client.call("/rtm/channel/leave", body(), null);
            }
            client.channels.remove(id, this);
        });
    }

    private JsonObject body() {
        JsonObject b = new JsonObject();
        b.addProperty("user", client.userId);
        b.addProperty("channel", id);
        return b;
    }
}
