/*
 * Concrete binding for activity_evaluate_pop. The constructor walks the inflated tree once, places
 * the thirteen views with ids and the root into a fourteen-slot array, and passes the id'd views
 * to the parent's fields. The layout has no variables or observed fields, so executeBindings
 * writes nothing to any view. The only state is a dirty flag, which invalidateAll sets and
 * executeBindings clears under a lock on this binding.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for activity_evaluate_pop. The layout declares no variables, so only the views and one dirty bit are kept.
 */
public class ActivityEvaluatePopBindingImpl extends ActivityEvaluatePopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the layout order of the views, from headImg in slot 1 to btSubmit in slot
        // 13. Slot 0 is kept for the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.headImg, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.nickname, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.during, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.diamndCost, 4);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.containsGift, 5);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ima1, 6);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ima2, 7);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ima3, 8);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ima4, 9);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ima5, 10);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.rvLabelList, 11);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.editetext, 12);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.btSubmit, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityEvaluatePopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the thirteen views with ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityEvaluatePopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameters, not slot order. For example, btSubmit
        // is first but comes from slot 13, and headImg is sixth but comes from slot 1. A casting
        // error here shows up as a ClassCastException or a swapped field.
        super(bindingComponent, root, 0
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (EditText) bindings[12]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[11]
            );
        // Removes the tag left on the root during inflation. setRootTag then links this binding to
        // the root so that a lookup of the view returns it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since there are no variables with bits of their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has zeroed the flags after the last invalidateAll.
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
        // No fields are observed, so no change can ever mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock that invalidateAll also holds, so an
        // invalidation that lands after the reset sets the flag again and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
