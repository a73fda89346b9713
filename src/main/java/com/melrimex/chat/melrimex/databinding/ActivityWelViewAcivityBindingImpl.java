/*
 * Concrete binding for activity_wel_view_acivity that finds its views once, at construction, and
 * afterwards only tracks whether a rebind is pending. mapBindings walks the root tree into a
 * five-slot array using the static id map, and the private constructor passes those slots to the
 * base class. With no variables or observed fields, executeBindings only reads and clears the
 * dirty flag.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melrimex.chat.melrimex.R;

public class ActivityWelViewAcivityBindingImpl extends ActivityWelViewAcivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids start at 1 because slot 0 holds the root RelativeLayout, and the five slots cover
        // indices 0 through 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.tv_confirm, 2);
        sViewsWithIds.put(R.id.titile, 3);
        sViewsWithIds.put(R.id.wheelView, 4);
    }
    /**
     * All bits are set at start, so hasPendingBindings reports true until the first
     * executeBindings clears the flag.
     */
    private long mDirtyFlags = -1L;

    public ActivityWelViewAcivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWelViewAcivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes straight to rLayout, so no separate root field is kept. As traced examples,
        // tv_cancel maps to 1 and lands in tvCancel, and titile maps to 3 and lands in titile.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (cn.qqtheme.framework.widget.WheelView) bindings[4]
            );
        // Clears the root's marker tag after mapping, then records this binding on the root so
        // later lookups on that view find it.
        this.rLayout.setTag(null);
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
}
