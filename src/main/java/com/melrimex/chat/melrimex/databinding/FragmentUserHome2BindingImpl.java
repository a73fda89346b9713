/*
 * Binds fragment_user_home2 by finding its root LinearLayout and seven id'd views in one pass over
 * the inflated tree. It feeds those views, cast to their types, into the superclass fields. The
 * id-to-slot table is built once in the static block and shared by every instance. Rebinding is
 * tracked by one dirty bit under the instance lock. invalidateAll raises the bit and requests a
 * pass, hasPendingBindings reports it, and executeBindings clears it without writing any view
 * values.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.classic.common.MultipleStatusView;

/**
 * Binding for fragment_user_home2. The layout declares no variables, so only the views and one dirty bit are kept.
 */
public class FragmentUserHome2BindingImpl extends FragmentUserHome2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are assigned in ascending order from 1; slot 0 is left for the root.
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.tab1, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.tab2, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.tab3, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.multipleStatusView, 4);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.rLayout, 5);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.myRecyCle, 6);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.refreshBT, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentUserHome2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots means index 0 for the root and indexes 1 to 7 for the views listed in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentUserHome2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that the static block gave that id. For example, tab1 is slot 1
        // and is passed fifth as a TextView, and refreshBT is slot 7 and is passed fourth as a
        // Button.
        super(bindingComponent, root, 0
            , (MultipleStatusView) bindings[4]
            , (RecyclerView) bindings[6]
            , (SwipeRefreshLayout) bindings[5]
            , (Button) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Slot 0 always holds the root, cast here to the layout's LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initializer set all bits; this call narrows the flag to 0x1 and schedules the first
        // pass.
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
            // Non-zero means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists in this layout, yet the method still returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so this never
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flag under the lock is what makes hasPendingBindings return false after
            // a pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
