/*
 * Concrete binding for activity_audio_talk. A static table pairs view ids with slot numbers,
 * mapBindings walks the inflated tree once to fill a 28-slot array, and the private constructor
 * hands those slots to the abstract parent's fields, with slot 0 as the root ConstraintLayout. No
 * variables or observed fields are handled, so setVariable, onFieldChange and executeBindings
 * carry no view updates. Only dirty-flag bookkeeping runs: invalidateAll sets the flag at the end
 * of construction, and executeBindings clears it.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.melrimex.chat.melrimex.R;

public class ActivityAudioTalkBindingImpl extends ActivityAudioTalkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Maps a view id to a slot index; apart from the root at slot 0, views whose ids are not
        // listed get no slot. Slots 1 through 27 plus the root give the 28 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296421, 1);
        // Example: the view with id R.id.timeAndImage lands in slot 2, and the constructor passes
        // bindings[2] as the timeAndImage argument.
        sViewsWithIds.put(R.id.timeAndImage, 2);
        sViewsWithIds.put(2131297833, 3);
        sViewsWithIds.put(2131297073, 4);
        sViewsWithIds.put(2131297528, 5);
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(2131297976, 7);
        sViewsWithIds.put(2131297234, 8);
        sViewsWithIds.put(2131297977, 9);
        sViewsWithIds.put(2131297984, 10);
        sViewsWithIds.put(2131297519, 11);
        sViewsWithIds.put(2131297522, 12);
        sViewsWithIds.put(2131297525, 13);
        sViewsWithIds.put(2131297975, 14);
        // R.id.vt_btn_more1 fills slot 15, which becomes vtBtnMore1; the next line's slot 16
        // likewise becomes vtBtnClose.
        sViewsWithIds.put(R.id.vt_btn_more1, 15);
        sViewsWithIds.put(R.id.vt_btn_close, 16);
        sViewsWithIds.put(2131297707, 17);
        sViewsWithIds.put(2131298044, 18);
        sViewsWithIds.put(2131298039, 19);
        sViewsWithIds.put(2131298042, 20);
        sViewsWithIds.put(2131297008, 21);
        sViewsWithIds.put(2131298041, 22);
        sViewsWithIds.put(2131297060, 23);
        sViewsWithIds.put(2131297134, 24);
        sViewsWithIds.put(2131297135, 25);
        sViewsWithIds.put(2131297336, 26);
        sViewsWithIds.put(2131297650, 27);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * mapBindings scans root once and returns the filled slot array, which the private constructor
     * then unpacks.
     */
    public ActivityAudioTalkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityAudioTalkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked; each cast
        // must match the widget class in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[8]
            , (android.widget.CheckBox) bindings[26]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            );
        // Slot 0 holds the root view itself, kept here as a ConstraintLayout.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag, which mapBindings read while locating slot 0.
        this.mboundView0.setTag(null);
        // Records this binding on root, so later lookups of the binding from that view return this
        // instance.
        setRootTag(root);
        // Runs last, so every field is assigned before a rebind is requested; the field
        // initializer has already set mDirtyFlags to all ones, and this resets it to 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for the whole layout; any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the rebind does not hold this binding's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted: nothing is stored, and true is always returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no cases, a change reported for any local field never requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so an invalidateAll that lands after this
        // block sets fresh bits instead of being wiped. No view updates follow, so running this
        // only ends the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
