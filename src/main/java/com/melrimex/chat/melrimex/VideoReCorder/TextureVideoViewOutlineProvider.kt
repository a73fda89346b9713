/* Written for this project from how its own code uses it: rounds the corners of the recording preview. */
package com.melrimex.chat.melrimex.VideoReCorder

import android.graphics.Outline
import android.graphics.Rect
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.view.ViewOutlineProvider

/**
 * An outline of the view's whole area with corners of the given radius (px), so that
 * setClipToOutline(true) clips the preview to a rounded rectangle.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class TextureVideoViewOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        val left = 0
        val top = 0
        val right = rect.right - rect.left
        val bottom = rect.bottom - rect.top
        outline.setRoundRect(Rect(left, top, right, bottom), radius)
    }
}
