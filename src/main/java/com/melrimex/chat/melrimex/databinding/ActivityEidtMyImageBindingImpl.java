/*
 * Concrete binding for activity_eidt_my_image. The constructor makes one pass over the view tree,
 * collects the four views with ids and the root into an array, and passes them to the parent. The
 * layout has no variables, so the only state is a dirty flag that invalidateAll sets and
 * executeBindings clears; no view is changed when bindings run.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for activity_eidt_my_image. The layout declares no variables, so only the views and one dirty bit are kept.
 */
public class ActivityEidtMyImageBindingImpl extends ActivityEidtMyImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because mapBindings keeps slot 0 for the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.toolbar, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.onlyTwo, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.rvLabelList, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.btNext, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityEidtMyImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5 is the four views with ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityEidtMyImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the parent's parameter order: btNext comes first but lives in slot 4, while
        // toolbar comes last from slot 1. Changing a slot in the map means changing the matching
        // cast here.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[3]
            , (Toolbar) bindings[1]
            );
        // Clears the tag that inflation left on the root, then stores this binding on the root so
        // that looking the view up later finds it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a single executeBindings pass for the next frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use for this layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is still set, that is, until executeBindings has reset the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change can never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock that invalidateAll also takes, so a
        // concurrent invalidation sets the flag again rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
