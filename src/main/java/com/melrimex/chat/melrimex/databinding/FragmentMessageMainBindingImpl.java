/*
 * Binds the fragment_message_main layout: its root LinearLayout plus eight id'd views, which are
 * exposed through the superclass fields. A static table maps each view id to an array slot. The
 * public constructor fills that array from the inflated tree, and the private constructor casts
 * each slot and passes it to super, then tags the root and schedules a first pass. A single dirty
 * bit, guarded by the instance lock, records whether a rebind is pending; invalidateAll sets it
 * and executeBindings clears it.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Binding for fragment_message_main. The layout declares no variables, so only the views and one dirty bit are kept.
 */
public class FragmentMessageMainBindingImpl extends FragmentMessageMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put links a view id to its slot in the bindings array. Slots 1 through 8 are used
        // here, and slot 0 is kept for the root.
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.messageConlay, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.hot_and_new, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.messageItem, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.giftItem, 4);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.anchorMessage, 5);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.giftbandIem, 6);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.message_set, 7);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.my_content, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentMessageMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers the root slot plus the eight ids above; a smaller count would leave no slot for
        // my_content at index 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMessageMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // anchorMessage sits in slot 5, so bindings[5] is cast to TextView and passed first, while
        // messageConlay from slot 1 goes fifth as a ConstraintLayout.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (RadioButton) bindings[4]
            , (TextView) bindings[6]
            , (RadioGroup) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (RadioButton) bindings[3]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[8]
            );
        // The root is not in sViewsWithIds; mapBindings always places it at index 0.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag with 0x1 and calls requestRebind, so
        // hasPendingBindings reports true until the first pass runs.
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
            // Any non-zero bit counts as pending; only executeBindings brings it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as accepted, although nothing is kept.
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
            // The flag is copied and zeroed in one locked step, so an invalidateAll racing with
            // this pass leaves 0x1 for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
