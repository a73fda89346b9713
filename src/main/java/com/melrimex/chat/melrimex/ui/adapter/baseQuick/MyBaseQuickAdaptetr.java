/* The app's own adapter base, built on the BRVAH 2.9 stand-in BaseQuickAdapter: rows are
   MyBaseViewHolders; its listener interfaces hand the adapter over as a MyBaseQuickAdaptetr and
   are also BaseQuickAdapter listeners, so they go to the inherited setters; child long clicks are
   added here. The optional whitelist string of the subclasses is kept as given. */
package com.melrimex.chat.melrimex.ui.adapter.baseQuick;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class MyBaseQuickAdaptetr<T, K extends MyBaseViewHolder> extends BaseQuickAdapter<T, K> {
    protected String mWhitelist;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;

    public MyBaseQuickAdaptetr(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public MyBaseQuickAdaptetr(int layoutResId, List<T> data, String whitelist) {
        super(layoutResId, data);
        this.mWhitelist = whitelist;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        MyBaseViewHolder holder = new MyBaseViewHolder(view);
        holder.myAdapter = this;
        return (K) holder;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    final OnItemChildLongClickListener getMyOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    public interface OnItemClickListener extends BaseQuickAdapter.OnItemClickListener {
        void onItemClick(MyBaseQuickAdaptetr adaptetr, View view, int position);

        @Override
        default void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            onItemClick((MyBaseQuickAdaptetr) adapter, view, position);
        }
    }

    public interface OnItemChildClickListener extends BaseQuickAdapter.OnItemChildClickListener {
        void onItemChildClick(MyBaseQuickAdaptetr adaptetr, View view, int position);

        @Override
        default void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            onItemChildClick((MyBaseQuickAdaptetr) adapter, view, position);
        }
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(MyBaseQuickAdaptetr adaptetr, View view, int position);
    }
}
