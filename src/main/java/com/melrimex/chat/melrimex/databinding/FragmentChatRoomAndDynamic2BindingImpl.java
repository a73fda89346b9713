/*
 * Builds the fragment_chat_room_and_dynamic2 binding. mapBindings places the root LinearLayout in
 * slot 0 and the id'd views in slots 1 to 4 per sViewsWithIds. The private constructor casts those
 * slots and passes them to the parent in its own parameter order. With no variables, mDirtyFlags,
 * guarded by the instance lock, is the only state: invalidateAll sets bit 0 and asks for a pass,
 * hasPendingBindings reads it and executeBindings resets it to 0 without updating views.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binding for fragment_chat_room_and_dynamic2. The layout declares no variables, so only the views and one dirty bit are kept.
 */
public class FragmentChatRoomAndDynamic2BindingImpl extends FragmentChatRoomAndDynamic2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots: hotFragmentRB 1, tlTitle 2, create_chat_room 3, vpView 4.
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.hotFragmentRB, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.tlTitle, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.create_chat_room, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.vpView, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentChatRoomAndDynamic2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, for the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentChatRoomAndDynamic2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (SlidingTabLayout) bindings[2]
            , (ViewPager) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the sole flag; no variables or observables add more.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Returns true for any id even though nothing is assigned.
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
            // Snapshot and reset under the lock, so no invalidateAll can slip between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
