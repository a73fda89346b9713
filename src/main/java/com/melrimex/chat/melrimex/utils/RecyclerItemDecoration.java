/* Written for this project from how its own code uses it: fixed gaps (in pixels) around every item of a RecyclerView, built by ItemDecorationUtil. */
package com.melrimex.chat.melrimex.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    public static final String TOP_DECORATION = "top_decoration";
    public static final String BOTTOM_DECORATION = "bottom_decoration";
    public static final String LEFT_DECORATION = "left_decoration";
    public static final String RIGHT_DECORATION = "right_decoration";

    private final int top;
    private final int bottom;
    private final int left;
    private final int right;

    /** The gaps by side, keyed by the constants above; a missing side gets no gap. */
    public RecyclerItemDecoration(Map<?, Integer> spaces) {
        top = valueOf(spaces, TOP_DECORATION);
        bottom = valueOf(spaces, BOTTOM_DECORATION);
        left = valueOf(spaces, LEFT_DECORATION);
        right = valueOf(spaces, RIGHT_DECORATION);
    }

    private static int valueOf(Map<?, Integer> spaces, String key) {
        Integer value = spaces == null ? null : spaces.get(key);
        return value == null ? 0 : value;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
