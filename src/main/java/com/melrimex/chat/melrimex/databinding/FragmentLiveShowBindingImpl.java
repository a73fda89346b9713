/*
 * Maps the root and three id-keyed views of an inflated tree into a four-slot array. Slots 2, 1
 * and 3 go to FragmentLiveShowBinding as MultipleStatusView, SwipeRefreshLayout and MyRecyLview,
 * and slot 0 is kept here as the root ConstraintLayout. Without variables, mDirtyFlags is the only
 * changing state: the constructor sets it via invalidateAll, hasPendingBindings reads it and
 * executeBindings clears it, all while holding the lock on this.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentLiveShowBindingImpl extends FragmentLiveShowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are array slots, so the order of these puts does not matter; the view whose id
        // maps to 1 becomes the SwipeRefreshLayout.
        sViewsWithIds.put(2131297333, 1);
        sViewsWithIds.put(2131297226, 2);
        sViewsWithIds.put(2131297438, 3);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentLiveShowBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLiveShowBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.classic.common.MultipleStatusView) bindings[2]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[1]
            , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[3]
            );
        // mboundView0 keeps the root ConstraintLayout, which the superclass has no field for; its
        // tag is cleared because mapBindings has already used it.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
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
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to a single bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
