/*
 * Video player view built on JZVideoPlayerStandard. It uses its own layout and a tap to pause or
 * resume. On finger lift, onTouch toggles JZMediaManager playback and shows the paler overlay
 * while paused, hiding it while playing. A listener set through setOnCompleterLister is told when
 * playback finishes by itself.
 */
package com.melrimex.chat.melrimex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.melrimex.chat.melrimex.R;

public class MyJzPalyerStandard extends JZVideoPlayerStandard {

    private OnCompleterLister onCompleterLister;
    private LinearLayout paler;
    /**
     * 是否能触摸
     */
    private boolean iscanToucheMode = true;

    public MyJzPalyerStandard(Context context) {
        super(context);
    }

    public MyJzPalyerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This uses the paler field, which is only set in onTouch on ACTION_UP. It must not run before
     * a tap has happened.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            paler.setVisibility(GONE);
            paler.removeCallbacks(runnable);
        }
    };

    /**
     * The superclass completion handling runs first, then the optional listener is notified.
     */
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (onCompleterLister != null) {
            onCompleterLister.oncomplete();
        }
    }

    public void setTouchMode(boolean iscanToucheMode) {
        this.iscanToucheMode = iscanToucheMode;
    }

    /**
     * The view is looked up again on every call rather than read from the paler field.
     */
    public LinearLayout getPaler() {
        return findViewById(R.id.paler);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_jz_layout_standard;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    public interface OnCompleterLister {
        void oncomplete();
    }

    public void setOnCompleterLister(OnCompleterLister onCompleterLister) {
        this.onCompleterLister = onCompleterLister;
    }

    /**
     * This never calls super.onTouch, and it returns false in every branch, so the event is never
     * marked as consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Move events are ignored even before the touch-mode check, so dragging never toggles
        // playback.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        if (!iscanToucheMode) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            paler = findViewById(R.id.paler);

            // If playing, it pauses and shows the overlay. Otherwise it starts and hides the
            // overlay.
            if (JZMediaManager.isPlaying()) {
                JZMediaManager.pause();
                paler.setVisibility(VISIBLE);
            } else {
                // Any exception from start is swallowed, and the overlay is hidden even if
                // starting failed.
                try {
                    JZMediaManager.start();
                } catch (Exception e) {
                }
                paler.setVisibility(GONE);
            }
        }
        return false;
    }
}
