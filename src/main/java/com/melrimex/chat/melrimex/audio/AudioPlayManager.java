/* Written for this project from how its own code uses it: plays one voice clip at a time (a file or a URL) with MediaPlayer. */
package com.melrimex.chat.melrimex.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

/** Starting a clip stops the one playing, which then gets onStop. */
public final class AudioPlayManager {
    private static final String TAG = "AudioPlayManager";
    private static AudioPlayManager instance;

    private MediaPlayer player;
    private Uri playingUri;
    private IAudioPlayListener listener;

    private AudioPlayManager() {
    }

    public static synchronized AudioPlayManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    /** The clip playing now, or null. */
    public Uri getPlayingUri() {
        return playingUri;
    }

    /** Plays uri from the start; nothing happens without a context or uri. */
    public void startPlay(Context context, Uri uri, IAudioPlayListener playListener) {
        if (context == null || uri == null) {
            return;
        }
        stopPlay();
        final MediaPlayer mediaPlayer = new MediaPlayer();
        final Uri clip = uri;
        player = mediaPlayer;
        playingUri = uri;
        listener = playListener;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (player != mp) {
                    return;
                }
                mp.start();
                if (listener != null) {
                    listener.onStart(clip);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (player != mp) {
                    return;
                }
                IAudioPlayListener done = listener;
                release();
                if (done != null) {
                    done.onComplete(clip);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "cannot play " + clip + ": " + what + "/" + extra);
                if (player == mp) {
                    stopPlay();
                }
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(context.getApplicationContext() != null ? context.getApplicationContext() : context, uri);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + uri, e);
            stopPlay();
        }
    }

    /** Stops the clip playing, if any, and tells its listener onStop. */
    public void stopPlay() {
        if (player == null) {
            return;
        }
        IAudioPlayListener stopped = listener;
        Uri uri = playingUri;
        try {
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException e) {
            // not started yet
        }
        release();
        if (stopped != null) {
            stopped.onStop(uri);
        }
    }

    private void release() {
        if (player != null) {
            player.reset();
            player.release();
        }
        player = null;
        playingUri = null;
        listener = null;
    }
}
