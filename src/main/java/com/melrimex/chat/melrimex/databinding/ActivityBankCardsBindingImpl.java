/*
 * Concrete binding for activity_bank_cards. A static id-to-slot table lets mapBindings fill a
 * four-slot array in one pass over the view tree. The private constructor passes slots 1 to 3 to
 * the parent's fields and keeps slot 0 as the root ConstraintLayout. No variables or observed
 * fields are handled, so the remaining overrides only keep the dirty flag, which invalidateAll
 * sets during construction and executeBindings clears.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.dommy.qrcode.R;

public class ActivityBankCardsBindingImpl extends ActivityBankCardsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar id is read from the imported R class; whichever view carries that id fills
        // slot 1 and becomes toolbar.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.shadow, 2);
        // Slot 3 becomes myRecyView; three slots plus the root give the 4 passed to mapBindings.
        sViewsWithIds.put(2131297233, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityBankCardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBankCardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches the empty onFieldChange; the casts throw
        // ClassCastException if a slot's view is of another class.
        super(bindingComponent, root, 0
            , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[3]
            , (android.view.View) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag, which served to locate slot 0 during mapping, before setRootTag
        // stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last, so all fields exist before a rebind is scheduled; it replaces the all-ones
        // initial flag value with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole layout; any nonzero value means a rebind is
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
        // Accepts any variable id without storing anything and reports true.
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
        // Snapshots and clears the flags under the lock; nothing is pushed into the views
        // afterwards, so this only clears the pending state that hasPendingBindings reports.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
