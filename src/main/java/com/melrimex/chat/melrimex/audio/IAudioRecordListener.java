/* Written for this project from how its own code uses it: what AudioRecordManager tells the screen that records a voice message. */
package com.melrimex.chat.melrimex.audio;

import android.net.Uri;

public interface IAudioRecordListener {
    /** Recording begins: build the tip window. */
    void initTipView();

    /** Only counter seconds are left before the longest allowed recording ends. */
    void setTimeoutTipView(int counter);

    /** Recording (again, after a cancel gesture was taken back). */
    void setRecordingTipView();

    /** The recording was too short and is dropped. */
    void setAudioShortTipView();

    /** Letting go now would drop the recording. */
    void setCancelTipView();

    /** Recording is over: remove the tip window. */
    void destroyTipView();

    /** The microphone is recording. */
    void onStartRecord();

    /** A recording was kept: the file and its length in seconds. */
    void onFinish(Uri audioPath, int duration);

    /** The input level, 0 (quiet) to about 90 (loud), several times a second. */
    void onAudioDBChanged(int db);
}
