/* Written for this project from how its own code uses it: plays a gift's GIF a set number of times and says when it starts and ends. */
package com.melrimex.chat.melrimex.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.Animatable2Compat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GifLoadOneTimeGif {
    private GifLoadOneTimeGif() {
    }

    /** Told when the GIF starts and when its last loop has played (or it failed to load). */
    public interface GifListener {
        void gifPlayComplete();

        void giftPlayStart();
    }

    /**
     * Loads url into imageView as a GIF that plays loopCount times. A null imageView loads nothing.
     */
    public static void loadOneTimeGif(Context context, Object url, final ImageView imageView, final int loopCount,
                                      final GifListener listener) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).asGif().load(url).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.gifPlayComplete();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                resource.setLoopCount(loopCount);
                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        if (listener != null) {
                            listener.giftPlayStart();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        if (listener != null) {
                            listener.gifPlayComplete();
                        }
                    }
                });
                return false;
            }
        }).into(imageView);
    }
}
