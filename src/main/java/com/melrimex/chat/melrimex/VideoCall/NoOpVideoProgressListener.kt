/*
 * Singleton ListVideoView progress listener whose onProgress discards each progress and position
 * update it receives.
 */
package com.melrimex.chat.melrimex.VideoCall

import com.melrimex.chat.melrimex.dvl.listvideo.ListVideoView

object NoOpVideoProgressListener : ListVideoView.OnVideoProgressListener {
    override fun onProgress(progress: Float, position: Long) {

    }
}
