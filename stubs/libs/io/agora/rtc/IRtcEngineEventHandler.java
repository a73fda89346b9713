/*
 * Stand-in for the Agora RTC SDK (not served by any registry): the callbacks this app overrides.
 * RtcEngine calls them on its background thread, as the SDK does (the app posts UI work itself).
 */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    /** One speaker in an audio volume report. */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    /** reason: 0 left, 1 dropped, 2 became audience. */
    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onError(int err) {
    }
}
