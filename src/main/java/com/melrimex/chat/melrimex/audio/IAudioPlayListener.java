/* Written for this project from how its own code uses it: what AudioPlayManager tells the screen that started a voice clip. */
package com.melrimex.chat.melrimex.audio;

import android.net.Uri;

public interface IAudioPlayListener {
    /** The clip began to sound. */
    void onStart(Uri uri);

    /** The clip was stopped before its end (stopPlay, another clip, or an error). */
    void onStop(Uri uri);

    /** The clip played to its end. */
    void onComplete(Uri uri);
}
