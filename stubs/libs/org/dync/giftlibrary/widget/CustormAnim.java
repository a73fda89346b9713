/* Stand-in for the GiftLibrary library (not served by any registry): only the members this app
   calls. The gift row animations: slide in from the left, pop the count on a combo, fade out. */
package org.dync.giftlibrary.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class CustormAnim {
    public CustormAnim() {
    }

    public Animator startAnim(View giftView) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(giftView, "translationX", -giftView.getResources().getDisplayMetrics().widthPixels / 2f, 0f),
                ObjectAnimator.ofFloat(giftView, "alpha", 0f, 1f));
        set.setDuration(300);
        return set;
    }

    public Animator comboAnim(View countView) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(countView, "scaleX", 1.6f, 1f),
                ObjectAnimator.ofFloat(countView, "scaleY", 1.6f, 1f));
        set.setDuration(200);
        return set;
    }

    public Animator endAnim(View giftView) {
        return ObjectAnimator.ofFloat(giftView, "alpha", 1f, 0f).setDuration(300);
    }
}
