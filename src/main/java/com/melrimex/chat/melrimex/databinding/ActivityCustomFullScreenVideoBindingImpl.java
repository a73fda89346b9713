/*
 * Concrete binding for activity_custom_full_screen_video that finds three views and tracks a dirty
 * flag, with no data to bind. Every id in its static table comes from the app's own R class.
 * mapBindings fills a four-slot array whose slot 0 is the root ConstraintLayout. The private
 * constructor casts the other slots into the parent's fields. invalidateAll runs at the end of
 * construction, and executeBindings later clears the flag under the same lock.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.melrimex.chat.melrimex.dvl.listvideo.ListVideoView;

public class ActivityCustomFullScreenVideoBindingImpl extends ActivityCustomFullScreenVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so this stays null.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbering starts at 1 because slot 0 is the root. The video view takes slot 1.
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ijk_player, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.backs, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.iv_player, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityCustomFullScreenVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus ijk_player, backs and iv_player.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCustomFullScreenVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow parameter order, not slot order: backs is slot 2, ijkPlayer is slot 1
        // and ivPlayer is slot 3.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ListVideoView) bindings[1]
            , (ImageView) bindings[3]
            );
        // This cast requires the layout's top element to be a ConstraintLayout.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Lowers the all-ones initial flag to 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only value written here, and any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is accepted, and nothing is recorded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change notice gets false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flag in one locked step keeps a concurrent invalidateAll from
        // being lost between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
