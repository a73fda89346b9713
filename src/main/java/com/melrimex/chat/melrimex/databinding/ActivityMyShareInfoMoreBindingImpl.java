/*
 * Concrete binding for the same layout. It finds the nine id-tagged views plus the root
 * ConstraintLayout in one pass and hands them to the abstract parent's constructor. No variable is
 * stored and no view is written during binding, so the rebind cycle only sets and clears a dirty
 * flag. The constructor calls invalidateAll, which marks the binding dirty and requests a rebind,
 * and executeBindings later clears the flag.
 */
package com.melrimex.chat.melrimex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dommy.qrcode.R;

public class ActivityMyShareInfoMoreBindingImpl extends ActivityMyShareInfoMoreBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 left for the root. For
     * example, the clCheck id maps to 3, so bindings[3] becomes the clCheck field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.shadow, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.clCheck, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.checkline, 4);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.clCheck1, 5);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.checkline1, 6);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.clCheck2, 7);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.checkline2, 8);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.clCheck3, 9);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityMyShareInfoMoreBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the array: slot 0 for the root plus slots 1 to 9 from sViewsWithIds.
        // Every slot put in that table must stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMyShareInfoMoreBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[5]
            , (android.support.constraint.ConstraintLayout) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[2]
            , (android.support.v7.widget.Toolbar) bindings[1]
            );
        // The root ConstraintLayout sits in slot 0. Its tag is cleared, and setRootTag then
        // attaches this binding to the root view.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so the first pending-bindings pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is only touched under this lock, so a rebind request and executeBindings on
        // different threads see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means pending. The field starts with all bits set, the constructor
            // sets it to 0x1, and only executeBindings returns it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored for any id, and the method reports true whatever id is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is nothing to observe and no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under one lock, so an invalidateAll between the two
            // steps cannot be lost. Nothing is bound, so no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
