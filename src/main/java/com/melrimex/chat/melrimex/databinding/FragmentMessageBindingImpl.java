/*
 * Locates the root and nine id-keyed views of an inflated tree and puts them into a ten-slot
 * array. It passes nine of them to FragmentMessageBinding in its parameter order and keeps slot 0
 * as the root ConstraintLayout. With no variables, mDirtyFlags alone tracks pending work: the
 * constructor sets it through invalidateAll, hasPendingBindings tests it and executeBindings
 * clears it, each while holding the lock on this.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dommy.qrcode.R;

public class FragmentMessageBindingImpl extends FragmentMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297713, 1);
        // R in this file is the imported com.dommy.qrcode.R, so this key is that class's toolbar
        // id. The other named keys spell out com.melrimex.chat.melrimex.R instead.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(2131296282, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.alertIcon, 4);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.contentAlert, 5);
        sViewsWithIds.put(2131297509, 6);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.tv33, 7);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.iv22, 8);
        sViewsWithIds.put(2131297438, 9);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentMessageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine entries above. An id not found in the tree leaves its
        // slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the view mapped to slot 3 becomes CLAlert and slot 1 becomes topItem. The
        // argument order, not the order of the puts, decides which field gets which view.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (android.support.v7.widget.Toolbar) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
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
        // Reading and zeroing in one locked block keeps a concurrent invalidateAll from being lost
        // between the two steps; the copied flags are not used further.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
