/* Written for this project from how its own code uses it: the frame of a call screen that holds a video picture (the engine's render view is added into it). */
package com.melrimex.chat.melrimex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoLiveView extends FrameLayout {

    public VideoLiveView(Context context) {
        super(context);
    }

    public VideoLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
