/*
 * Concrete binding for activity_waiting_to_accept that locates its views once, at construction,
 * and afterwards only tracks whether a rebind is pending. The static map gives each view with an
 * id an index, mapBindings fills a sixteen-slot array from the root tree, and the private
 * constructor hands the slots to the base class in its field order. The layout has no bound
 * variables or observed fields, so the dirty flag only records that a pass was requested, and
 * executeBindings clears it without touching any view.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melrimex.chat.melrimex.R;

public class ActivityWaitingToAcceptBindingImpl extends ActivityWaitingToAcceptBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root FrameLayout, so ids start at 1. The size 16 passed to
        // mapBindings must stay one above the highest index here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sdvCover, 1);
        sViewsWithIds.put(R.id.ijkPlayer, 2);
        sViewsWithIds.put(R.id.ivIcon, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvState, 5);
        sViewsWithIds.put(R.id.textView56, 6);
        sViewsWithIds.put(R.id.ivAccept, 7);
        sViewsWithIds.put(R.id.ivAccept_text, 8);
        sViewsWithIds.put(R.id.ivDecline, 9);
        sViewsWithIds.put(R.id.wait_anim, 10);
        sViewsWithIds.put(R.id.ivCancel, 11);
        sViewsWithIds.put(R.id.ivCancel_text, 12);
        sViewsWithIds.put(R.id.call_cost_layout, 13);
        sViewsWithIds.put(R.id.call_cost_vip, 14);
        sViewsWithIds.put(R.id.call_cost_novip, 15);
    }
    /**
     * Starts with all bits set, so the binding counts as pending before the first pass. Any
     * nonzero value means a pass is pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityWaitingToAcceptBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityWaitingToAcceptBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the index order.
        // callCostNovip takes bindings[15] and callCostVip takes bindings[14], matching
        // call_cost_novip to 15 and call_cost_vip to 14 above, so swapping two casts wires a field
        // to the wrong view or fails the cast. A local field count of 0 means no observables are
        // watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.melrimex.chat.melrimex.dvl.listvideo.ListVideoView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[10]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the marker tag on the root once mapBindings has used it, then records this
        // binding on the root view so later lookups on that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
