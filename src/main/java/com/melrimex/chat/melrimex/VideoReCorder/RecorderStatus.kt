/* Written for this project from how its own code uses it: the recorder state of RecordActivity. */
package com.melrimex.chat.melrimex.VideoReCorder

/**
 * RELEASED: no MediaRecorder is held (a new one must be made); RECORDING: the recorder is running.
 */
enum class RecorderStatus {
    RELEASED,
    RECORDING
}
