/* Written for this project from how its own code uses it: bitmap helper for the WeChat share
 * thumbnails (dialog.ShareDialog). */
package com.melrimex.chat.melrimex.wxapi

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object Util {

    /**
     * The bitmap as PNG bytes (the thumbData of a WeChat share message). With needRecycle the
     * bitmap is recycled afterwards, so the caller must not use it again.
     */
    @JvmStatic
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        return output.toByteArray()
    }
}
