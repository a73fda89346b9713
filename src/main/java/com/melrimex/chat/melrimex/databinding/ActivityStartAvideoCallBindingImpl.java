/*
 * Builds the activity_start_avideo_call binding by scanning the inflated tree once for the ids
 * listed in sViewsWithIds, placing each view in a 14-slot array, and passing the slots, cast to
 * their field types, to the parent constructor. Here the root FrameLayout is itself a public
 * field, so no separate root reference is kept. With no variables and no observed fields, the
 * rebind cycle is only a synchronized dirty-flag word, set by invalidateAll and cleared by
 * executeBindings.
 */
package com.melrimex.chat.melrimex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityStartAvideoCallBindingImpl extends ActivityStartAvideoCallBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Thirteen ids map to slots 1 through 13, and slot 0 holds the root, so mapBindings is
        // asked for 14 slots. Keys written as R.id constants and as int literals are matched the
        // same way, by int value.
        sViewsWithIds = new android.util.SparseIntArray();
        // view id -> index in the bindings array
        sViewsWithIds.put(2131297477, 1);
        sViewsWithIds.put(2131296912, 2);
        sViewsWithIds.put(2131297029, 3);
        sViewsWithIds.put(2131297790, 4);
        sViewsWithIds.put(2131297825, 5);
        sViewsWithIds.put(2131296493, 6);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.textView56, 7);
        sViewsWithIds.put(2131296999, 8);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ivAccept_text, 9);
        sViewsWithIds.put(2131297010, 10);
        sViewsWithIds.put(2131296490, 11);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.call_cost_vip, 12);
        sViewsWithIds.put(2131296491, 13);
    }

    public ActivityStartAvideoCallBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order differs from field order. For example, callCostLayout comes from bindings[11],
     * and frameLayout comes from bindings[0], the root.
     */
    private ActivityStartAvideoCallBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (com.melrimex.chat.melrimex.dvl.listvideo.ListVideoView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the root's inflation tag, already read by mapBindings, through the field the
        // parent just assigned. This call must come after super, which is what sets frameLayout.
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Requests the initial pass.
        invalidateAll();
    }

    /**
     * Sets the single flag bit and schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set, which includes the all-ones starting value.
     */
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
     * The layout has no variables, so the arguments are ignored and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears pending work under the lock; there are no bound expressions to apply to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
