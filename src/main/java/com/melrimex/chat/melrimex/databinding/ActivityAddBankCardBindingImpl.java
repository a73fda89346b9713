/*
 * Concrete bank card binding. The constructor asks mapBindings to scan the root once into nine
 * slots, with slot 0 holding the root ConstraintLayout and slots 1 to 8 holding the ids listed in
 * sViewsWithIds. It casts those slots into the parent's typed fields. The binding has no variables
 * or observable fields, so the dirty flag only tracks whether a pending executeBindings pass has
 * run. invalidateAll sets that flag and requestRebind schedules the pass.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dommy.qrcode.R;

public class ActivityAddBankCardBindingImpl extends ActivityAddBankCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must agree with the casts below. For example, editText1 maps to 3 and
        // is cast from bindings[3], and the submit button maps to 8 and is cast from bindings[8].
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.shadow, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.editText1, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.editText2, 4);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.editText3, 5);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.editText4, 6);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.editText5, 7);
        sViewsWithIds.put(com.fentenix.paysdk.plugin.R.id.btn_submit_pay, 8);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityAddBankCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: slot 0 for the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAddBankCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot order, which is why
        // bindings[8] comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.view.View) bindings[2]
            , (android.support.v7.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's tag, and setRootTag then stores this binding on the root so that
        // lookups on that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit this binding uses, and any nonzero value means a pass is
                // pending.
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
        // No variables exist, so every id reports success without storing anything.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset share one lock with invalidateAll, so an invalidation that
            // arrives during the pass keeps the flag set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
