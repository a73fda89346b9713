/* Stand-in for the SignSeekBar library (not served by any registry): only the members this app
   calls. A FrameLayout around an android.widget.SeekBar that maps its steps onto a float range
   (min..max from the config builder) and reports changes to an OnProgressChangedListener. */
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * Wraps a 1000-step SeekBar whose steps map linearly onto min..max, rounded to two decimals. The
 * builder's sectionCount is stored but ignored, so no section marks are drawn. For example, with
 * min 0 and max 50, setProgress(12.5f) stores step 250, which reads back as 12.5.
 */
public class SignSeekBar extends FrameLayout {
    private static final int STEPS = 1000;

    private final SeekBar mSeekBar;
    private final SignConfigBuilder mConfig = new SignConfigBuilder(this);
    private float mMin;
    private float mMax = 100f;
    private boolean mFloatType;
    private OnProgressChangedListener mListener;

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSeekBar = new SeekBar(context);
        mSeekBar.setMax(STEPS);
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mListener != null) {
                    mListener.onProgressChanged(SignSeekBar.this, getProgressInt(), getProgressFloat(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.getProgressOnActionUp(SignSeekBar.this, getProgressInt(), getProgressFloat());
                    mListener.getProgressOnFinally(SignSeekBar.this, getProgressInt(), getProgressFloat(), true);
                }
            }
        });
    }

    public SignConfigBuilder getConfigBuilder() {
        return mConfig;
    }

    void config(SignConfigBuilder builder) {
        float value = getProgressFloat();
        mMin = builder.min;
        mMax = builder.max > builder.min ? builder.max : builder.min + 1f;
        mFloatType = builder.floatType;
        if (builder.secondTrackColor != 0) {
            mSeekBar.setProgressTintList(ColorStateList.valueOf(builder.secondTrackColor));
        }
        setProgress(value);
    }

    /** The current value in min..max (rounded to an int unless floatType() was configured). */
    public float getProgress() {
        return mFloatType ? getProgressFloat() : getProgressInt();
    }

    public void setProgress(float progress) {
        float clamped = Math.max(mMin, Math.min(mMax, progress));
        mSeekBar.setProgress(Math.round((clamped - mMin) / (mMax - mMin) * STEPS));
        if (mListener != null) {
            mListener.getProgressOnFinally(this, getProgressInt(), getProgressFloat(), false);
        }
    }

    private float getProgressFloat() {
        float value = mMin + (mMax - mMin) * mSeekBar.getProgress() / STEPS;
        return Math.round(value * 100f) / 100f;
    }

    private int getProgressInt() {
        return Math.round(getProgressFloat());
    }

    public OnProgressChangedListener getOnProgressChangedListener() {
        return mListener;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
