/* Written for this project from how its own code uses it: the video view of the vertical video list
 * (dvl) and of the video backgrounds, playing through android.media.MediaPlayer and handing it out as
 * an ijkplayer IMediaPlayer. */
package com.melrimex.chat.melrimex.dvl.listvideo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A TextureView that plays one video path. prepareAsync() starts playback as soon as the player is
 * prepared; the player draws on the view's surface once that surface exists.
 */
public class ListVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    /** Progress reports while playing: the current position and the length, both in ms. */
    public interface OnVideoProgressListener {
        void onProgress(float currentPosition, long length);
    }

    private static final long PROGRESS_INTERVAL_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlayerAdapter playerAdapter = new PlayerAdapter();

    private MediaPlayer player;
    private Surface surface;
    private String videoPath;
    private boolean looping;
    private boolean prepared;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private OnVideoProgressListener progressListener;
    private IMediaPlayer.OnInfoListener infoListener;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared && progressListener != null) {
                try {
                    progressListener.onProgress(player.getCurrentPosition(), player.getDuration());
                } catch (IllegalStateException ignored) {
                    // the player was reset in between
                }
            }
            if (player != null && prepared) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public ListVideoView(Context context) {
        this(context, null);
    }

    public ListVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    /** The player as an IMediaPlayer; listeners and volume set on it reach the running player. */
    public IMediaPlayer getMediaPlayer() {
        return playerAdapter;
    }

    public void setOnVideoProgressUpdateListener(OnVideoProgressListener listener) {
        progressListener = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public boolean isLooping() {
        return looping;
    }

    /** Loads the path set by setVideoPath and starts playing when it is ready. */
    public void prepareAsync() {
        if (videoPath == null || videoPath.isEmpty()) {
            return;
        }
        if (player == null) {
            player = new MediaPlayer();
        } else {
            player.reset();
        }
        prepared = false;
        final MediaPlayer mp = player;
        mp.setLooping(looping);
        mp.setVolume(leftVolume, rightVolume);
        if (surface != null) {
            mp.setSurface(surface);
        }
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer p, int what, int extra) {
                return infoListener != null && infoListener.onInfo(playerAdapter, what, extra);
            }
        });
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                if (p != player) {
                    return;
                }
                prepared = true;
                p.start();
                handler.removeCallbacks(progressTask);
                handler.post(progressTask);
            }
        });
        try {
            mp.setDataSource(videoPath);
            mp.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        try {
            return player != null && prepared && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** Stops playback; the player stays and can be prepared again. */
    public void stopPlayback() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.reset();
        }
        prepared = false;
    }

    /** Frees the player; safe to call more than once. */
    public void release() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(progressTask);
        super.onDetachedFromWindow();
    }

    /** Hands the MediaPlayer out under the IMediaPlayer interface the callers use. */
    private class PlayerAdapter implements IMediaPlayer {
        @Override
        public void setVolume(float left, float right) {
            leftVolume = left;
            rightVolume = right;
            if (player != null) {
                player.setVolume(left, right);
            }
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            infoListener = listener;
        }
    }
}
