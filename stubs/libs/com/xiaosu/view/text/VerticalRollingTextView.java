/* Stand-in for the VerticalRollingTextView library (not served by any registry): only the members
   this app calls. A TextView that shows the adapter's texts one after another, rolling the next one
   in from below every few seconds once run() is called; a tap reports the shown index. */
package com.xiaosu.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

public class VerticalRollingTextView extends TextView {
    private static final long INTERVAL_MS = 3000;

    private DataSetAdapter<?> mAdapter;
    private OnItemClickListener mListener;
    private int mIndex;
    private boolean mRunning;

    private final Runnable mRoll = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                mIndex = (mIndex + 1) % mAdapter.getItemCount();
                setText(mAdapter.getText(mIndex));
                TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
                in.setDuration(300);
                startAnimation(in);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public VerticalRollingTextView(Context context) {
        this(context, null);
    }

    public VerticalRollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mAdapter != null && mAdapter.getItemCount() > 0) {
                    mListener.onItemClick(VerticalRollingTextView.this, mIndex);
                }
            }
        });
    }

    public void setDataSetAdapter(DataSetAdapter<?> adapter) {
        mAdapter = adapter;
        mIndex = 0;
        setText(adapter != null && adapter.getItemCount() > 0 ? adapter.getText(0) : null);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Starts rolling through the texts. */
    public void run() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        postDelayed(mRoll, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mRoll);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            removeCallbacks(mRoll);
            postDelayed(mRoll, INTERVAL_MS);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(VerticalRollingTextView view, int index);
    }
}
