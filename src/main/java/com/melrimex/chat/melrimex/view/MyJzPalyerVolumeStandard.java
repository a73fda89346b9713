/*
 * Variant of the tap-to-pause JZVideoPlayerStandard view that also mutes playback. onPrepared sets
 * the media volume to zero on both channels each time a clip is prepared. On finger lift, onTouch
 * toggles JZMediaManager between pause and play, showing the paler overlay while paused. An
 * optional listener hears of automatic completion.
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

public class MyJzPalyerVolumeStandard extends JZVideoPlayerStandard {

    private OnCompleterLister onCompleterLister;
    private LinearLayout paler;
    /**
     * 是否能触摸
     */
    private boolean iscanToucheMode = true;

    public MyJzPalyerVolumeStandard(Context context) {
        super(context);
    }

    public MyJzPalyerVolumeStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This hides paler, which is only assigned after an ACTION_UP in onTouch, so it needs a tap to
     * have happened first.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            paler.setVisibility(GONE);
            paler.removeCallbacks(runnable);
        }
    };

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (onCompleterLister != null) {
            onCompleterLister.oncomplete();
        }
    }


    /**
     * The volume is set after super.onPrepared, once the media interface is prepared. Zero on the
     * left and right channels silences each clip this view prepares.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
            JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
    }


    public void setTouchMode(boolean iscanToucheMode) {
        this.iscanToucheMode = iscanToucheMode;
    }

    /**
     * This looks up the overlay on each call instead of using the paler field.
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
     * It does not delegate to super.onTouch, and it returns false in every case, so the touch is
     * never consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Drags are filtered out first, so only the lift toggles playback.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        if (!iscanToucheMode) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            paler = findViewById(R.id.paler);

            // Playing means pause and show the overlay. Anything else means start and hide it.
            if (JZMediaManager.isPlaying()) {
                JZMediaManager.pause();
                paler.setVisibility(VISIBLE);
            } else {
                // A failure in start is silently caught. The overlay is still hidden afterwards.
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
