/* Stand-in for the ijkplayer library (not served by any registry): only the members this app calls. */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    /** Reported through OnInfoListener when the first video frame is drawn. */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    void setVolume(float leftVolume, float rightVolume);

    void setOnInfoListener(OnInfoListener listener);

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
