/*
 * Fills in ActivityAnchorsetPriceBinding by finding the layout's views. A static id-to-slot table
 * directs mapBindings over an 11-slot array, and the private constructor casts the slots into the
 * parent's fields. The root ConstraintLayout stays in slot 0. With no variables or observed
 * fields, the only state is a dirty-flag word that invalidateAll sets, hasPendingBindings reads
 * and executeBindings clears.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

public class ActivityAnchorsetPriceBindingImpl extends ActivityAnchorsetPriceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so the ids take slots 1 to 10. For example, the view
        // with id top goes into bindings[1] and is cast to RelativeLayout.
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.titile, 3);
        sViewsWithIds.put(R.id.commit, 4);
        sViewsWithIds.put(R.id.shadow, 5);
        sViewsWithIds.put(R.id.titileSet, 6);
        sViewsWithIds.put(R.id.tvVideoCostlAYOUT, 7);
        sViewsWithIds.put(R.id.tvVideoCost, 8);
        sViewsWithIds.put(R.id.tilPassword, 9);
        // Slot 10 is the highest, which is why the array size is 11.
        sViewsWithIds.put(R.id.tvTextCost, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout boundView0;

    public ActivityAnchorsetPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and stores each mapped view in its slot of an
        // 11-entry array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAnchorsetPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the parent's parameters, not the slots. For example, bindings[10]
        // becomes tvTextCost and bindings[8] becomes tvVideoCost. A view of the wrong type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (View) bindings[5]
            , (TextInputLayout) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[1]
            , (AppCompatEditText) bindings[10]
            , (AppCompatEditText) bindings[8]
            , (TextInputLayout) bindings[7]
            );
        this.boundView0 = (ConstraintLayout) bindings[0];
        // Removes the tag that mapBindings read from the root, then records this binding on the
        // root so it can be found from that view.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used. Setting it also replaces the all-ones value the word
                // starts with.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so an invalidation that arrives
        // later survives to the next pass. No views are updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
