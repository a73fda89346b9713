/*
 * Fills in ActivityAddUsBinding by locating the layout's views. A static id-to-slot table guides
 * mapBindings over a 15-slot array, and the private constructor casts each slot to the type the
 * parent expects. The root ScrollView is kept separately in slot 0. There are no variables or
 * observed fields, so one dirty-flag word is the only state. invalidateAll sets it,
 * hasPendingBindings checks it, and executeBindings clears it.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dommy.qrcode.R;

public class ActivityAddUsBindingImpl extends ActivityAddUsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 14, with slot 0 left for the root view. For example, the view
        // with id imagepic is stored in bindings[3] and cast to ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.shadow, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.imagepic, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.addUs, 4);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.drayText, 5);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.startLayout, 6);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.tishi, 7);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.addUsAgreement, 8);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.imagepic1, 9);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.addUs1, 10);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.drayText1, 11);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.startLayout1, 12);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.tishi1, 13);
        // The highest slot is 14, which is why the array size passed to mapBindings is 15.
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.addUsAgreement1, 14);
    }
    // views
    @NonNull
    private final ScrollView boundView0;

    public ActivityAddUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches the tree under root and places each id found in the table into its
        // slot in a 15-entry array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAddUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots appear in the parent's parameter order. For example, bindings[4] becomes addUs
        // and bindings[1] becomes toolbar. A view whose type does not match its cast fails here.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (ImageView) bindings[3]
            , (ImageView) bindings[9]
            , (View) bindings[2]
            , (AppCompatButton) bindings[6]
            , (AppCompatButton) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (Toolbar) bindings[1]
            );
        // The root is cast to ScrollView. A layout whose root has another type would fail here.
        this.boundView0 = (ScrollView) bindings[0];
        // Removes the tag that mapBindings used on the root, so the view no longer carries it.
        this.boundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit 0x1 and replaces whatever value was there before.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag word counts as pending. Once construction calls invalidateAll, the
            // word is 0x1, so this returns true until a pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A field count of 0 was passed to super, so no field is observed and a change never
        // requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together under the lock means an invalidation arriving
        // afterwards is kept for the next pass. There are no bindings to evaluate.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
