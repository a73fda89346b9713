/* Written for this project from how its own code uses it: a LinearLayoutManager that survives an adapter whose data changed without being notified. */
package com.melrimex.chat.melrimex.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * RecyclerView throws "Inconsistency detected" when the list changed and the adapter was not
     * told; the layout pass is skipped then, and the next notify lays the rows out again.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentLinearLayout", "layout skipped", e);
        }
    }
}
