/*
 * Concrete binding for activity_share_info. mapBindings collects the root ScrollView and eight
 * id-tagged views into nine slots, and the constructor casts each slot to the type of the parent
 * field it fills. No field is observed and no variable is stored, so the dirty flag only records
 * that a rebind is pending, and executeBindings clears it without updating any view.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dommy.qrcode.R;

public class ActivityShareInfoBindingImpl extends ActivityShareInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // R here is com.dommy.qrcode.R, so R.id.toolbar is read from that class while the other
        // ids name com.melrimex.chat.melrimex.R in full. Slot 0 holds the root ScrollView, and the ids
        // fill slots 1 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.top_card, 2);
        sViewsWithIds.put(2131297713, 3);
        sViewsWithIds.put(2131296648, 4);
        sViewsWithIds.put(2131297515, 5);
        sViewsWithIds.put(2131298049, 6);
        sViewsWithIds.put(2131297705, 7);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.costTEXT, 8);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityShareInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the root plus ids 1 to 8. For example, slot 8 holds the view with
        // R.id.costTEXT, which becomes the costTEXT field, the first field argument below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityShareInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field order is costTEXT, count, shareMingxi, toShare, toolbar, topCard, topItem,
        // warning, so the slot indices appear as 8, 4, 5, 7, 1, 2, 3, 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.support.v7.widget.AppCompatButton) bindings[7]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings returns true until the first
        // executeBindings.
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

    /**
     * Accepts any variableId, stores nothing and returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock, then updates no view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones initializer runs after the parent constructor and is replaced by 0x1 when the
     * constructor body calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
