/* Row holder of the app's own adapter base (MyBaseQuickAdaptetr), built on the BRVAH 2.9 stand-in
   BaseViewHolder: the same cached views and setters (returning this holder for chaining), plus
   long clicks on child views, which go to the adapter's OnItemChildLongClickListener. */
package com.melrimex.chat.melrimex.ui.adapter.baseQuick;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Also keeps a link to its adapter, so a child long press can find the adapter's listener and
 * header count.
 */
public class MyBaseViewHolder extends BaseViewHolder {
    /**
     * Set by the adapter's createBaseViewHolder right after construction. It is read when a press
     * happens, not when the listener is added.
     */
    MyBaseQuickAdaptetr myAdapter;

    public MyBaseViewHolder(View view) {
        super(view);
    }

    /**
     * Each override only narrows the return type, so chained calls stay on MyBaseViewHolder and
     * can go on to addOnLongClickListener.
     */
    @Override
    public MyBaseViewHolder setText(int viewId, CharSequence value) {
        super.setText(viewId, value);
        return this;
    }

    @Override
    public MyBaseViewHolder setText(int viewId, int strId) {
        super.setText(viewId, strId);
        return this;
    }

    @Override
    public MyBaseViewHolder setTextColor(int viewId, int textColor) {
        super.setTextColor(viewId, textColor);
        return this;
    }

    @Override
    public MyBaseViewHolder setImageResource(int viewId, int imageResId) {
        super.setImageResource(viewId, imageResId);
        return this;
    }

    @Override
    public MyBaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        super.setBackgroundRes(viewId, backgroundRes);
        return this;
    }

    @Override
    public MyBaseViewHolder setGone(int viewId, boolean visible) {
        super.setGone(viewId, visible);
        return this;
    }

    @Override
    public MyBaseViewHolder setVisible(int viewId, boolean visible) {
        super.setVisible(viewId, visible);
        return this;
    }

    @Override
    public MyBaseViewHolder addOnClickListener(int... viewIds) {
        super.addOnClickListener(viewIds);
        return this;
    }

    /** Long presses on these children go to the adapter's OnItemChildLongClickListener with the data position. */
    public MyBaseViewHolder addOnLongClickListener(int... viewIds) {
        // Ids with no view in this row are skipped without error.
        for (int id : viewIds) {
            View view = getView(id);
            if (view == null) {
                continue;
            }
            if (!view.isLongClickable()) {
                view.setLongClickable(true);
            }
            // This replaces any earlier long-click listener on the view, so adding the same id
            // twice keeps only the last one.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    MyBaseQuickAdaptetr adapter = myAdapter;
                    // Returns false, leaving the press unconsumed, when there is no adapter or no
                    // listener. Because the listener is looked up at press time, one set after
                    // binding still applies.
                    return adapter != null && adapter.getMyOnItemChildLongClickListener() != null
                            && adapter.getMyOnItemChildLongClickListener().onItemChildLongClick(adapter, v, getClickPosition());
                }
            });
        }
        return this;
    }

    /**
     * Layout position minus the header count. For example, layout position 3 with one header gives
     * data position 2. A position inside the header area gives 0.
     */
    private int getClickPosition() {
        int headers = myAdapter == null ? 0 : myAdapter.getHeaderLayoutCount();
        return getLayoutPosition() >= headers ? getLayoutPosition() - headers : 0;
    }
}
