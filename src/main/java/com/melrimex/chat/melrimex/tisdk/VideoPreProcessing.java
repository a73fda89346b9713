/*
 * Loads a native library at class initialization and exposes one native on/off switch.
 */
package com.melrimex.chat.melrimex.tisdk;

public class VideoPreProcessing {

    static {
        System.loadLibrary("apm-plugin-video-preprocessing");
    }

    public native void enablePreProcessing(boolean enable);

}
