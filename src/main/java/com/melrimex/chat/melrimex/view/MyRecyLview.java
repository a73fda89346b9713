/* Written for this project from how its own code uses it: the RecyclerView of the app's layouts, which also shows all its rows when placed inside a scrolling parent. */
package com.melrimex.chat.melrimex.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A plain RecyclerView, except that inside a ScrollView (which measures its child without a
 * height limit) it takes the height of all its rows instead of nothing.
 */
public class MyRecyLview extends RecyclerView {

    public MyRecyLview(Context context) {
        super(context);
    }

    public MyRecyLview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyLview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) {
            heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
