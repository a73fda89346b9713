/* Written for this project from how its own code uses it: Glide request options shared by the image loaders. */
package com.melrimex.chat.melrimex.view;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public final class GlideUtil {
    private GlideUtil() {
    }

    /** Centre-cropped with corners rounded by radiusDp (density-independent pixels). */
    public static RequestOptions getRoundRe(Context context, int radiusDp) {
        int radius = Math.max(1, Math.round(radiusDp * context.getResources().getDisplayMetrics().density));
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius));
    }
}
