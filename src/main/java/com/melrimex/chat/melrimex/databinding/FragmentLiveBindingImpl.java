/*
 * Collects the root and four id-keyed views of an inflated tree into an Object array and passes
 * them to the FragmentLiveBinding constructor, cast to ConstraintLayout, SlidingTabLayout and
 * ViewPager. It declares no variables, so its only changing state is mDirtyFlags: the constructor
 * sets it through invalidateAll, hasPendingBindings reads it and executeBindings clears it, each
 * under the lock on this.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentLiveBindingImpl extends FragmentLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; slot 0 is filled from the
        // root's tag rather than from this table, so these entries fill slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297235, 1);
        sViewsWithIds.put(2131297701, 2);
        sViewsWithIds.put(2131297378, 3);
        sViewsWithIds.put(2131298036, 4);
    }

    public FragmentLiveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array length, the root plus four mapped views; the view whose id maps to 2
        // becomes bindings[2] and is passed on as the SlidingTabLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[4]
            );
        // Clears the tag that mapBindings used to find this view, before setRootTag records this
        // binding on the root.
        this.mycontent.setTag(null);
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
