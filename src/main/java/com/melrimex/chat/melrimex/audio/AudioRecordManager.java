/* Written for this project from how its own code uses it: records voice messages with MediaRecorder and reports to the screen's tip window. */
package com.melrimex.chat.melrimex.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;

/**
 * One recording at a time. startRecord opens the microphone; willCancelRecord / continueRecord
 * follow the finger leaving and coming back to the button; stopRecord ends it, keeping the file
 * (onFinish) unless it was cancelled or shorter than a second. At maxVoiceDuration seconds the
 * recording ends by itself. destroyRecord ends a running recording the same way and closes the
 * tip window.
 */
public final class AudioRecordManager {
    private static final String TAG = "AudioRecordManager";
    /**
     * The tick repeats every 200 ms, so countdown and level updates reach the listener about five
     * times a second.
     */
    private static final long TICK_MS = 200;
    /**
     * A recording that ends before 1000 ms is deleted and shown as too short: a 999 ms press is
     * dropped, a 1000 ms one is kept.
     */
    private static final long MIN_DURATION_MS = 1000;
    /**
     * From this many seconds left, each tick shows the countdown in place of the recording tip,
     * unless a cancel gesture is active.
     */
    private static final int WARN_SECONDS = 10;

    private static AudioRecordManager instance;

    private final Context context;
    /**
     * Bound to the main looper, so tick and closeTip, and the listener calls they make, run on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * In seconds; it caps both the automatic stop and the length passed to onFinish.
     */
    private int maxVoiceDuration = 60;
    private String audioSavePath;
    private IAudioRecordListener listener;

    private MediaRecorder recorder;
    private File audioFile;
    /**
     * Taken from elapsedRealtime, so changes to the wall clock do not alter the measured length.
     */
    private long startTime;
    private boolean recording;
    /**
     * True while the finger is outside the button; finishRecord then deletes the file instead of
     * keeping it.
     */
    private boolean cancelling;
    /**
     * True between initTipView and destroyTipView, so closeTipView calls destroyTipView once per
     * shown tip.
     */
    private boolean tipShown;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick already queued when finishRecord ran stops here without reposting.
            if (!recording) {
                return;
            }
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            // Integer division rounds elapsed seconds down: with 60 as the limit and 50 400 ms
            // elapsed, 60 - 50 = 10 seconds remain and the countdown shows 10.
            int remaining = (int) (maxVoiceDuration - elapsed / 1000);
            // At 60 000 ms or more the result is 0, and the recording ends like a normal stop,
            // kept if it passes the length check.
            if (remaining <= 0) {
                finishRecord();
                return;
            }
            if (listener != null) {
                if (remaining <= WARN_SECONDS && !cancelling) {
                    listener.setTimeoutTipView(remaining);
                }
                // getMaxAmplitude reports the peak since its previous call, so each tick measures
                // roughly the last 200 ms; the level is sent even while cancelling.
                listener.onAudioDBChanged(currentDb());
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    private final Runnable closeTip = new Runnable() {
        @Override
        public void run() {
            closeTipView();
        }
    };

    private AudioRecordManager(Context context) {
        Context app = context.getApplicationContext();
        // The application context is kept when there is one, so this singleton does not hold on to
        // a screen.
        this.context = app != null ? app : context;
    }

    /**
     * Only the first caller's context is kept; contexts passed later are ignored.
     */
    public static synchronized AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager(context);
        }
        return instance;
    }

    public int getMaxVoiceDuration() {
        return maxVoiceDuration;
    }

    /** The longest recording, in seconds. */
    public void setMaxVoiceDuration(int maxVoiceDuration) {
        this.maxVoiceDuration = maxVoiceDuration;
    }

    /** The folder recordings are written to (the app's cache folder when not set). */
    public void setAudioSavePath(String audioSavePath) {
        this.audioSavePath = audioSavePath;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.listener = listener;
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecord() {
        if (recording) {
            return;
        }
        // Drops a close still pending from a short recording, so it cannot remove the new
        // recording's tip 500 ms later.
        handler.removeCallbacks(closeTip);
        closeTipView();
        File dir = audioSavePath != null ? new File(audioSavePath) : context.getCacheDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        audioFile = new File(dir, System.currentTimeMillis() + ".amr");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            Log.e(TAG, "cannot start recording", e);
            mediaRecorder.release();
            // On any setup failure the state stays not recording, the empty file is removed, and
            // the listener hears nothing.
            audioFile.delete();
            audioFile = null;
            return;
        }
        recorder = mediaRecorder;
        recording = true;
        cancelling = false;
        startTime = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.initTipView();
            // Set only when a listener exists, so without one no tip calls follow.
            tipShown = true;
            listener.setRecordingTipView();
            listener.onStartRecord();
        }
        handler.postDelayed(tick, TICK_MS);
    }

    /** The finger left the button: letting go now drops the recording. */
    public void willCancelRecord() {
        if (recording && !cancelling) {
            cancelling = true;
            if (listener != null) {
                listener.setCancelTipView();
            }
        }
    }

    /** The finger came back: the recording will be kept again. */
    public void continueRecord() {
        if (recording && cancelling) {
            cancelling = false;
            if (listener != null) {
                listener.setRecordingTipView();
            }
        }
    }

    public void stopRecord() {
        if (recording) {
            finishRecord();
        }
    }

    public void destroyRecord() {
        if (recording) {
            finishRecord();
        }
        // Removed even when not recording, because a closeTip from a short recording may still be
        // pending.
        handler.removeCallbacks(tick);
        handler.removeCallbacks(closeTip);
        closeTipView();
    }

    private void finishRecord() {
        handler.removeCallbacks(tick);
        // Measured before stop, so time spent stopping is not counted.
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop right after start throws: nothing usable was written
            stopped = false;
        }
        // Release runs whether or not stop succeeded.
        recorder.release();
        recorder = null;
        recording = false;
        File file = audioFile;
        audioFile = null;
        // Cancelling outranks the length checks: a cancelled recording is deleted with no short
        // tip.
        if (cancelling) {
            cancelling = false;
            file.delete();
            closeTipView();
        } else if (!stopped || elapsed < MIN_DURATION_MS) {
            file.delete();
            if (listener != null && tipShown) {
                listener.setAudioShortTipView();
            }
            // The short tip stays up for 500 ms before closeTip removes it.
            handler.postDelayed(closeTip, 500);
        } else {
            closeTipView();
            if (listener != null) {
                // Seconds round up and are capped: 1500 ms gives (1500 + 999) / 1000 = 2, and an
                // automatic stop at 60 200 ms gives 61, capped to 60.
                int seconds = (int) Math.min(maxVoiceDuration, (elapsed + 999) / 1000);
                listener.onFinish(Uri.fromFile(file), seconds);
            }
        }
    }

    private void closeTipView() {
        if (tipShown) {
            tipShown = false;
            if (listener != null) {
                listener.destroyTipView();
            }
        }
    }

    private int currentDb() {
        if (recorder == null) {
            return 0;
        }
        try {
            int amplitude = recorder.getMaxAmplitude();
            // 20·log10 turns amplitude into decibels: 100 gives 40 and 32767 about 90; 0 and 1
            // give 0, which avoids the log of zero.
            return amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
