/*
 * Adapts Glide to Matisse's ImageEngine so the picker can draw its images. Full-size loads
 * override the target size and run at high priority. Thumbnail loads decode to a bitmap,
 * center-crop to a square of side resize, and show the given placeholder while loading.
 * supportAnimatedGif returns true, which tells Matisse that animated GIFs can be shown.
 */
package com.melrimex.chat.melrimex.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.zhihu.matisse.engine.ImageEngine

class GlideEngine : ImageEngine {

    override fun loadImage(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView,
        uri: Uri?
    ) {
        // Decodes at resizeX by resizeY instead of the view's measured size.
        val requestOptions = RequestOptions()
            .override(resizeX, resizeY)
            .priority(Priority.HIGH)
        Glide.with(context)
            .load(uri)
            .apply(requestOptions)
            .into(imageView)
    }

    override fun loadGifImage(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView,
        uri: Uri
    ) {
        val requestOptions = RequestOptions()
            .override(resizeX, resizeY)
            .priority(Priority.HIGH)
        Glide.with(context)
            .asGif()
            .load(uri)
            .apply(requestOptions)
            .into(imageView)
    }

    override fun loadGifThumbnail(
        context: Context,
        resize: Int,
        placeholder: Drawable,
        imageView: ImageView,
        uri: Uri
    ) {
        // A 200 resize gives a 200×200 bitmap, cropped from the center to fill the square.
        val requestOptions = RequestOptions()
            .placeholder(placeholder)
            .override(resize, resize)
            .centerCrop()
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .apply(requestOptions)
            .into(imageView)
    }

    override fun loadThumbnail(
        context: Context,
        resize: Int,
        placeholder: Drawable,
        imageView: ImageView,
        uri: Uri?
    ) {
        val requestOptions = RequestOptions()
            .placeholder(placeholder)
            .override(resize, resize)
            .centerCrop()
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .apply(requestOptions)
            .into(imageView)
    }

    /**
     * Returning true declares that this engine can display animated GIFs.
     */
    override fun supportAnimatedGif(): Boolean {
        return true
    }
}
