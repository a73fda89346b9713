/* Written for this project from how its own code uses it: slide-in and slide-out animations for a bottom panel. */
package com.melrimex.chat.melrimex.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class AnimationUtil {
    private static final long DURATION = 300;

    private AnimationUtil() {
    }

    /** From below its place up into it. */
    public static TranslateAnimation moveToViewLocation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /** From its place down out of it. */
    public static TranslateAnimation moveToViewBottom() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(DURATION);
        return animation;
    }
}
