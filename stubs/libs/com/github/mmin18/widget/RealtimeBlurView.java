/* Stand-in for the RealtimeBlurView library (not served by any registry): only the members this
   app calls. A plain View; it draws a translucent veil instead of a live blur. */
package com.github.mmin18.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xAAFFFFFF);
    }
}
