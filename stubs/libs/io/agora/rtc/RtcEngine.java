/*
 * Stand-in for the Agora RTC SDK (not served by any registry): only the members this app calls.
 * A device stand-in: no camera, audio or video frames. Channel membership is real, though:
 * joinChannel / leaveChannel / setClientRole / muteLocal*Stream go through the backend stand-in's
 * /rtc/ routes (stubs/server/java/stubserver/RtmRelay.java describes the protocol; the server is
 * found through the system property "stub.server.url"), so another engine joining the same channel
 * is reported by onUserJoined (plus onFirstRemoteVideoDecoded when both sides have video) and its
 * leaving by onUserOffline. Requests, the poll (every 300 ms while in a channel) and all callbacks
 * run in order on one daemon thread per engine, never on the caller's thread. No audio volume
 * reports are made, as there is no audio.
 */
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.agora.relay.Relay;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;

public class RtcEngine {
    private static final long POLL_MS = 300;
    private static final int ERR_FAILED = 1;
    private static final int ERR_INVALID_ARGUMENT = 2;
    private static final int ERR_JOIN_CHANNEL_REJECTED = 17;

    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private final Relay relay = new Relay("rtc-engine");

    // Settings, set on the caller's thread.
    private volatile boolean videoEnabled;
    private volatile int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private volatile int clientRole = Constants.CLIENT_ROLE_BROADCASTER;
    private volatile boolean localAudioMuted;
    private volatile boolean localVideoMuted;
    private volatile boolean remoteAudioMuted;
    private volatile boolean frontCamera = true;
    private volatile boolean previewing;
    private volatile VideoEncoderConfiguration encoderConfiguration;
    private volatile VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new ConcurrentHashMap<>();
    private volatile int volumeIndicationInterval;
    /** Set by joinChannel, cleared by leaveChannel (caller's view of the state). */
    private volatile boolean inChannel;

    // Session, touched only on the relay thread.
    private String channel;
    private int uid;
    private long joinedAt;
    private long after;
    private ScheduledFuture<?> poll;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** The engine; creating another destroys the previous one (there is one per process). */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance != null) instance.shutdown();
        instance = new RtcEngine(handler);
        return instance;
    }

    /** Leaves the channel if still in one and ends the engine. */
    public static synchronized void destroy() {
        if (instance != null) instance.shutdown();
        instance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    /** In a live-broadcasting channel only broadcasters are seen by the others. */
    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) return -ERR_INVALID_ARGUMENT;
        clientRole = role;
        relay.run(() -> {
            if (channel == null) return;
            JsonObject body = session();
            body.addProperty("role", effectiveRole());
            post("/rtc/role", body);
        });
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth) {
        volumeIndicationInterval = interval;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        sendMute("audio", muted);
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        sendMute("video", muted);
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteAudioMuted = muted;
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) return -ERR_INVALID_ARGUMENT;
        if (canvas.view == null) remoteCanvases.remove(canvas.uid);
        else remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    /**
     * Joins channelName as optionalUid (0: the engine picks one). The outcome is reported later:
     * onJoinChannelSuccess, then onUserJoined for each broadcaster already there; onError when the
     * relay refuses or can't be reached.
     */
    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) return -ERR_INVALID_ARGUMENT;
        if (inChannel) return -ERR_JOIN_CHANNEL_REJECTED;
        inChannel = true;
        final int myUid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        relay.run(() -> {
            JsonObject body = new JsonObject();
            body.addProperty("channel", channelName);
            body.addProperty("uid", myUid);
            body.addProperty("role", effectiveRole());
            body.addProperty("video", videoEnabled);
            body.addProperty("audioMuted", localAudioMuted);
            body.addProperty("videoMuted", localVideoMuted);
            JsonObject result;
            try {
                result = Relay.post("/rtc/join", body);
            } catch (Relay.Failure f) {
                inChannel = false;
                handler.onError(f.code == Relay.UNREACHABLE ? ERR_FAILED : ERR_JOIN_CHANNEL_REJECTED);
                return;
            }
            channel = channelName;
            uid = myUid;
            joinedAt = System.currentTimeMillis();
            after = result.get("seq").getAsLong();
            handler.onJoinChannelSuccess(channelName, myUid, 0);
            for (JsonElement e : result.getAsJsonArray("users")) {
                userJoined(e.getAsJsonObject());
            }
            poll = relay.every(POLL_MS, this::poll);
        });
        return 0;
    }

    public int leaveChannel() {
        inChannel = false;
        relay.run(this::leave);
        return 0;
    }

    private void shutdown() {
        inChannel = false;
        relay.run(this::leave);
        relay.shutdown();
    }

    private void leave() {
        if (poll != null) poll.cancel(false);
        poll = null;
        if (channel == null) return;
        post("/rtc/leave", session());
        channel = null;
        remoteCanvases.clear();
    }

    private void sendMute(final String kind, final boolean muted) {
        relay.run(() -> {
            if (channel == null) return;
            JsonObject body = session();
            body.addProperty("kind", kind);
            body.addProperty("muted", muted);
            post("/rtc/mute", body);
        });
    }

    private int effectiveRole() {
        return channelProfile == Constants.CHANNEL_PROFILE_LIVE_BROADCASTING ? clientRole : Constants.CLIENT_ROLE_BROADCASTER;
    }

    private JsonObject session() {
        JsonObject b = new JsonObject();
        b.addProperty("channel", channel);
        b.addProperty("uid", uid);
        return b;
    }

    private void post(String path, JsonObject body) {
        try {
            Relay.post(path, body);
        } catch (Relay.Failure f) {
            handler.onError(ERR_FAILED);
        }
    }

    private int elapsed() {
        return (int) (System.currentTimeMillis() - joinedAt);
    }

    private void userJoined(JsonObject user) {
        int remote = user.get("uid").getAsInt();
        handler.onUserJoined(remote, elapsed());
        boolean audioMuted = user.get("audioMuted").getAsBoolean();
        boolean videoMuted = user.get("videoMuted").getAsBoolean();
        if (audioMuted) handler.onUserMuteAudio(remote, true);
        if (videoMuted) handler.onUserMuteVideo(remote, true);
        if (videoEnabled && user.get("video").getAsBoolean() && !videoMuted) {
            VideoEncoderConfiguration.VideoDimensions d = encoderConfiguration == null
                    ? new VideoEncoderConfiguration.VideoDimensions(640, 360) : encoderConfiguration.dimensions;
            handler.onFirstRemoteVideoDecoded(remote, d.width, d.height, elapsed());
        }
    }

    private void poll() {
        if (channel == null) return;
        Map<String, String> q = new LinkedHashMap<>();
        q.put("channel", channel);
        q.put("uid", String.valueOf(uid));
        q.put("after", String.valueOf(after));
        JsonObject result;
        try {
            result = Relay.get("/rtc/poll", q);
        } catch (Relay.Failure f) {
            return; // tried again on the next poll
        }
        for (JsonElement e : result.getAsJsonArray("events")) {
            JsonObject ev = e.getAsJsonObject();
            after = Math.max(after, ev.get("seq").getAsLong());
            int remote = ev.get("uid").getAsInt();
            switch (Relay.string(ev, "type")) {
                case "user_joined":
                    userJoined(ev);
                    break;
                case "user_offline":
                    remoteCanvases.remove(remote);
                    handler.onUserOffline(remote, ev.get("reason").getAsInt());
                    break;
                case "user_muted":
                    if (Relay.string(ev, "kind").equals("audio")) handler.onUserMuteAudio(remote, ev.get("muted").getAsBoolean());
                    else handler.onUserMuteVideo(remote, ev.get("muted").getAsBoolean());
                    break;
                default:
                    break;
            }
        }
    }
}
