/*
 * Banner image loader: loads any path type through GlideApp. It applies
 * GlideUtil.getRoundRe(context, 10) and shows banner_null_icon until the image arrives.
 */
package com.melrimex.chat.melrimex.utils

import android.content.Context
import android.widget.ImageView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.view.GlideUtil
import com.youth.banner.loader.ImageLoader

class GlideImageLoader: ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        GlideApp.with(context)
            .load(path)
            .apply(GlideUtil.getRoundRe(context, 10))
            .placeholder(R.mipmap.banner_null_icon)
            .into(imageView)
    }

}
