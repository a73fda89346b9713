/*
 * Binds the root LinearLayout of fragment_dynamic to a binding object and tracks whether a rebind
 * is pending. The public constructor maps the inflated view tree into an array. The private
 * constructor takes the root from slot 0, tags it and calls invalidateAll, which raises the dirty
 * bit and asks for a rebind. executeBindings later lowers that bit. mDirtyFlags is the only
 * mutable state, and each method that reads or writes it does so under the instance lock.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding for fragment_dynamic. The layout declares no variables, so only the views and one dirty bit are kept.
 */
public class FragmentDynamicBindingImpl extends FragmentDynamicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentDynamicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 gives one slot, index 0, which holds the root; sViewsWithIds is empty, so
        // no other view gets a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentDynamicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag after mapping and then calling setRootTag links this binding to
        // the root view, so later bind lookups on that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already run by this point, so this call replaces the all-ones
        // value with 0x1 and schedules a first pass.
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
            // Stays non-zero from invalidateAll until executeBindings takes the lock and resets
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and stores nothing, since the layout has no variables
        // to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable is registered and no change
        // can trigger a rebind through here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the same lock means a concurrent invalidateAll is either fully
        // seen or leaves the flag set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
