/* Written for this project from how its own code uses it: camera helpers of the video recorder. */
package com.melrimex.chat.melrimex.VideoReCorder

import android.app.Activity
import android.hardware.Camera
import android.view.Surface

object CameraUtil {

    /**
     * The clockwise rotation (0, 90, 180 or 270) to pass to Camera.setDisplayOrientation so the
     * preview of camera cameraId shows upright on the activity's current screen rotation. Front
     * cameras are mirrored, which the formula compensates.
     */
    @JvmStatic
    fun getCameraDisplayOrientation(activity: Activity, cameraId: Int): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val degrees = when (activity.windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
    }
}
