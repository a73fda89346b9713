/*
 * Concrete binding for activity_cxc_pay that finds its views once, through a static table that
 * maps view ids to slots in a bindings array, and passes them to the superclass. The layout has no
 * variables and no expressions, so the dirty flag only records whether a rebind is pending. The
 * constructor and invalidateAll set one bit, and executeBindings clears it without touching any
 * view. Every read and write of mDirtyFlags happens while holding this object's monitor.
 */
package com.melrimex.chat.melrimex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melrimex.chat.melrimex.R;

public class ActivityCxcPayBindingImpl extends ActivityCxcPayBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_text, 1);
        sViewsWithIds.put(com.fentenix.paysdk.plugin.R.id.tv_2, 2);
        sViewsWithIds.put(R.id.OkTV3, 3);
        sViewsWithIds.put(R.id.OkTV2, 4);
    }

    public ActivityCxcPayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: the root plus four id-mapped views. Adding an entry to
        // sViewsWithIds without raising this count would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCxcPayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing is observed. Slot 0, the root, becomes
        // mycontent, and slots 4, 3, 1 and 2 feed OkTV2, OkTV3, clText and tv2 in constructor
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // The root's tag is cleared, and setRootTag then stores this binding on the root so a
        // later bind on the same view can find it.
        this.mycontent.setTag(null);
        setRootTag(root);
        // This leaves the new binding with a pending rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set before requestRebind, so the scheduled pass always sees it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a change never triggers a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id and value are accepted and nothing is stored, because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so a flag set by invalidateAll after
            // this point starts a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
