/*
 * Binds gift_item by collecting its root LinearLayout and twelve id'd views from the inflated tree
 * into a 13-slot array. It passes each view, cast to its type, to the superclass constructor. The
 * static id-to-slot table is built once and shared by every instance. After the views are stored,
 * the root is tagged and invalidateAll schedules the first pass. mDirtyFlags is the only mutable
 * state, and each method that reads or writes it holds the instance lock.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for gift_item. The layout declares no variables, so only the views and one dirty bit are kept.
 */
public class GiftItemBindingImpl extends GiftItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 12 in the order listed; slot 0 is kept for the root.
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.cardView, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.backG, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.gifticon, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.giftCost, 4);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.headImg1, 5);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.userName, 6);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.vipCrown, 7);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.levelImg, 8);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.levelNumb, 9);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.headImg2, 10);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.userNameMe, 11);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.time, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public GiftItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 = root slot 0 plus the twelve ids above; with fewer slots, views such as time in slot
        // 12 would have nowhere to go.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private GiftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order. For example, backG is slot 2
        // and is passed first as a LinearLayout, cardView is slot 1 and is passed second, and
        // headImg2 is slot 10 and is passed sixth as an ImageView.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (CardView) bindings[1]
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (ImageView) bindings[7]
            );
        // Index 0 of the mapped array always holds the layout root.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer already set all bits; this narrows the flag to 0x1 and calls
        // requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true whenever the dirty bit is set and no executeBindings has cleared it
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variableId is reported as set, and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count of 0 means nothing is observed, so this always declines a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is cleared under the lock, so hasPendingBindings sees 0 once this pass has
            // run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
