/* Written for this project from how its own code uses it: a grid that lays out all its cells for a list placed inside a scrolling page, leaving the scrolling to the page. */
package com.melrimex.chat.melrimex.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
