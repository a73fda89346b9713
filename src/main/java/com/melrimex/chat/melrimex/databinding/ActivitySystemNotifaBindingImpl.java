/*
 * Builds the activity_system_notifa binding. mapBindings walks the inflated tree and fills a
 * 6-slot array, with the root at slot 0 and the five listed ids at slots 1 to 5, and the private
 * constructor passes those slots, typed, to the parent. The root ConstraintLayout is kept
 * privately as mboundView0. With no variables and no observed fields, state reduces to a
 * dirty-flag word guarded by synchronized(this): invalidateAll sets it, hasPendingBindings tests
 * it, and executeBindings clears it.
 */
package com.melrimex.chat.melrimex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivitySystemNotifaBindingImpl extends ActivitySystemNotifaBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five ids plus the root slot give the count of 6. Slot 1 is keyed by the toolbar id from
        // com.dommy.qrcode.R rather than the app's own R. Because mapBindings matches by int
        // value, that lookup finds the toolbar only when this value equals the id the layout gives
        // it.
        sViewsWithIds = new android.util.SparseIntArray();
        // view id -> index in the bindings array
        sViewsWithIds.put(com.dommy.qrcode.R.id.toolbar, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.shodow, 2);
        sViewsWithIds.put(2131297360, 3);
        sViewsWithIds.put(2131297226, 4);
        sViewsWithIds.put(2131297387, 5);
    }
    /**
     * Root of the layout, taken from bindings[0]; the parent class does not expose it.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    /**
     * Maps the tree into six slots; any listed id that is not present leaves its slot null.
     */
    public ActivitySystemNotifaBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Parent order differs from slot order: multipleStatusView is bindings[4], refreshLayout is
     * bindings[3], and toolbar is bindings[1].
     */
    private ActivitySystemNotifaBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.classic.common.MultipleStatusView) bindings[4]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[3]
            , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[5]
            , (android.view.View) bindings[2]
            , (android.support.v7.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Removes the inflation tag after mapBindings has used it, before setRootTag records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 0 and asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until the first pass, because the flags start as all ones.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared; returns true without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags atomically; there are no expressions to apply.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
