/*
 * Connects one inflated screen layout to its binding object. The static table maps view ids to
 * numbered slots, the public constructor has mapBindings fill a 47-slot array from the root view,
 * and the private constructor hands each slot to the parent class with a cast. The binding
 * declares no variables and no observed fields, so its only state is a dirty-flag word.
 * invalidateAll sets that word, hasPendingBindings tests it, and executeBindings clears it without
 * touching any view.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dommy.qrcode.R;

public class ActivityAddPersonalAnchorBindingImpl extends ActivityAddPersonalAnchorBinding {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no nested bindings
     * to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // layout view ids mapped to their slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        // The number paired with each id is the slot where mapBindings stores that view. For
        // example, the view with id toolbar lands in bindings[1], which the constructor casts to
        // Toolbar.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.shadow, 2);
        // Keys written as number literals are matched the same way as the R constants. The view
        // found under this one fills slot 3, which the constructor casts to ImageView.
        sViewsWithIds.put(2131296377, 3);
        sViewsWithIds.put(2131297257, 4);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle, 5);
        sViewsWithIds.put(2131296745, 6);
        sViewsWithIds.put(2131297603, 7);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle2, 8);
        sViewsWithIds.put(2131296734, 9);
        sViewsWithIds.put(2131298073, 10);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageWx, 11);
        sViewsWithIds.put(2131298074, 12);
        sViewsWithIds.put(2131297098, 13);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJingjiren, 14);
        sViewsWithIds.put(2131297099, 15);
        sViewsWithIds.put(2131297248, 16);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle1, 17);
        sViewsWithIds.put(2131296727, 18);
        sViewsWithIds.put(2131298055, 19);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle3, 20);
        sViewsWithIds.put(2131296741, 21);
        sViewsWithIds.put(2131296631, 22);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle4, 23);
        sViewsWithIds.put(2131296726, 24);
        sViewsWithIds.put(2131296539, 25);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle5, 26);
        sViewsWithIds.put(2131296725, 27);
        sViewsWithIds.put(2131296887, 28);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.imgguxiang, 29);
        sViewsWithIds.put(2131296875, 30);
        sViewsWithIds.put(2131296983, 31);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle6, 32);
        sViewsWithIds.put(2131296730, 33);
        sViewsWithIds.put(2131296932, 34);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle7, 35);
        sViewsWithIds.put(2131296729, 36);
        sViewsWithIds.put(2131296930, 37);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle8, 38);
        sViewsWithIds.put(2131296733, 39);
        sViewsWithIds.put(2131296924, 40);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle9, 41);
        sViewsWithIds.put(2131296728, 42);
        sViewsWithIds.put(2131296935, 43);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle10, 44);
        sViewsWithIds.put(2131296740, 45);
        // Slot 46 is the highest one used, so the array needs at least 47 entries. This is why 47
        // is passed to mapBindings below.
        sViewsWithIds.put(2131296626, 46);
    }
    // views
    @NonNull
    private final ConstraintLayout boundView0;

    public ActivityAddPersonalAnchorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of 47 entries. Slot 0
        // holds the layout root, and each mapped id fills its own slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityAddPersonalAnchorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order. If a
        // layout view has another type than its cast expects, construction fails here with
        // ClassCastException. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ImageView) bindings[14]
            , (ImageView) bindings[5]
            , (ImageView) bindings[17]
            , (ImageView) bindings[44]
            , (ImageView) bindings[8]
            , (ImageView) bindings[20]
            , (ImageView) bindings[23]
            , (ImageView) bindings[26]
            , (ImageView) bindings[32]
            , (ImageView) bindings[35]
            , (ImageView) bindings[38]
            , (ImageView) bindings[41]
            , (ImageView) bindings[11]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[25]
            , (TextView) bindings[46]
            , (ConstraintLayout) bindings[22]
            , (TextView) bindings[27]
            , (TextView) bindings[24]
            , (TextView) bindings[18]
            , (TextView) bindings[42]
            , (TextView) bindings[36]
            , (TextView) bindings[33]
            , (TextView) bindings[39]
            , (TextView) bindings[9]
            , (TextView) bindings[45]
            , (TextView) bindings[21]
            , (TextView) bindings[6]
            , (TextView) bindings[30]
            , (ConstraintLayout) bindings[28]
            , (ConstraintLayout) bindings[40]
            , (ConstraintLayout) bindings[37]
            , (ConstraintLayout) bindings[34]
            , (ConstraintLayout) bindings[43]
            , (ImageView) bindings[29]
            , (ConstraintLayout) bindings[31]
            , (ConstraintLayout) bindings[13]
            , (TextView) bindings[15]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[4]
            , (View) bindings[2]
            , (ConstraintLayout) bindings[7]
            , (Toolbar) bindings[1]
            , (ConstraintLayout) bindings[19]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[12]
            );
        this.boundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root of the layout, so the view no longer
        // carries it.
        this.boundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, so invalidating sets exactly that
                // bit.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations close
        // together lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word counts as pending. Right after construction the word is 0x1, so
            // this returns true. After executeBindings it is 0, so this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables. Every id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a concurrent invalidateAll either
        // comes before the read or sets the bit again for a later pass. No expression is then
        // evaluated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
