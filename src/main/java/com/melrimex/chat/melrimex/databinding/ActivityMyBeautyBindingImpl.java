/*
 * Builds the concrete binding for activity_my_beauty. The constructor walks the inflated tree once
 * with mapBindings, casts each found view into the parent's fields, attaches this binding to the
 * root and marks it dirty. The layout has no variables and no observed fields, so setVariable,
 * onFieldChange and executeBindings never touch a view. The single dirty bit only drives
 * hasPendingBindings, from invalidateAll until the next executeBindings.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import cn.tillusory.tiui.TiPanelLayout;

/**
 * Binding for activity_my_beauty. The layout declares no variables, so only the views and one dirty bit are kept.
 */
public class ActivityMyBeautyBindingImpl extends ActivityMyBeautyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root
        // view, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.localPreview, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ivBack, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ivSwitch, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ivFilter, 4);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.deng_item, 5);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ivSave, 6);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.tiPanel2, 7);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityMyBeautyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven id views. For example, the view with id deng_item is
        // found and stored at index 5, which is then passed as dengItem.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMyBeautyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[1]
            , (TiPanelLayout) bindings[7]
            );
        // Index 0 is the root FrameLayout. Its tag is cleared, and setRootTag then attaches this
        // binding to the root so the binding can be found again from the view.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs only after every field holds its view. It sets the dirty bit and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variable or field can change independently.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs, because only that method
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout defines no variable ids, yet any id is reported as set and the value is
        // ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any field, because the local field count passed to the parent is
        // zero.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags out under the lock. A concurrent invalidateAll is therefore either
            // consumed here or left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
