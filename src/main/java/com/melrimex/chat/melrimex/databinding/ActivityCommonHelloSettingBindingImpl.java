/*
 * Binds the greeting-setting layout. The public constructor maps the inflated tree into 12 slots
 * using the id-to-slot table. The private constructor casts slots 1 to 11 into the parent's fields
 * and keeps slot 0, the root ConstraintLayout, itself. One lock-guarded dirty flag tracks pending
 * rebinds, which only clear it because nothing is bound.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.melrimex.chat.melrimex.R;

public class ActivityCommonHelloSettingBindingImpl extends ActivityCommonHelloSettingBinding {

    /**
     * Null, so no child is treated as an included layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots 1 through 11, each once; slot 0 is the root and needs no
     * entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 1);
        // Example: R.id.back maps to slot 2, which becomes the ImageView argument; R.id.shadow
        // maps to slot 5 and is passed as a plain View.
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(2131297690, 3);
        sViewsWithIds.put(2131296626, 4);
        sViewsWithIds.put(R.id.shadow, 5);
        sViewsWithIds.put(2131297659, 6);
        sViewsWithIds.put(2131297657, 7);
        sViewsWithIds.put(2131298035, 8);
        sViewsWithIds.put(2131297685, 9);
        sViewsWithIds.put(2131297686, 10);
        sViewsWithIds.put(2131297352, 11);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityCommonHelloSettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 equals the highest slot index, 11, plus one for the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCommonHelloSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields; the casts must match each view's actual class, or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done.
        this.mboundView0.setTag(null);
        // Ties this binding to the root view for later lookups.
        setRootTag(root);
        // Sets the flags to bit 1 and schedules the first pass.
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
            // True while any flag bit is set, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every call returns true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so hasPendingBindings reports false until
        // the next invalidation.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
