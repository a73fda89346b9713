/*
 * Looks up drawables, colors and strings by resource id through the application-wide context held
 * by QlApplication, so callers need no Context of their own.
 */
package com.melrimex.chat.melrimex.utils

import android.graphics.drawable.Drawable

import com.melrimex.chat.melrimex.global.QlApplication

class ResourceUtils {
    companion object {
        fun getDrawable(redid: Int): Drawable{
            return QlApplication.context.resources.getDrawable(redid)
        }

        /**
         * 获取颜色
         */
        fun getColor(redid: Int): Int{
            return QlApplication.context.resources.getColor(redid)
        }

        fun getString(redid: Int): String{
            return QlApplication.context.resources.getString(redid)
        }
    }
}
