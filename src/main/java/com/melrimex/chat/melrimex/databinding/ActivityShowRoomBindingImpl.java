/*
 * Concrete binding for activity_show_room. On construction it walks the inflated tree once, puts
 * each view whose id appears in sViewsWithIds into a 30-slot array, and hands the typed slots to
 * the parent constructor. The layout declares no variables and no observed fields, so the binding
 * cycle reduces to one dirty-flag word: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it. Every access to that word
 * synchronizes on this instance.
 */
package com.melrimex.chat.melrimex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityShowRoomBindingImpl extends ActivityShowRoomBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no nested
     * bindings to create.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slots 1 through 29, and slot 0 is the root, read as mboundView0; that is why
        // mapBindings is asked for 30 slots. Some keys are R.id constants and others int literals,
        // and mapBindings compares both only as int values.
        sViewsWithIds = new android.util.SparseIntArray();
        // view id -> index in the bindings array
        sViewsWithIds.put(2131296527, 1);
        sViewsWithIds.put(2131296403, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.top_card, 3);
        sViewsWithIds.put(2131297940, 4);
        sViewsWithIds.put(2131297251, 5);
        sViewsWithIds.put(2131296457, 6);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.scrollView, 7);
        sViewsWithIds.put(2131297177, 8);
        sViewsWithIds.put(2131297980, 9);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.snedandGift, 10);
        sViewsWithIds.put(2131297456, 11);
        sViewsWithIds.put(2131297455, 12);
        sViewsWithIds.put(2131297543, 13);
        sViewsWithIds.put(2131297521, 14);
        sViewsWithIds.put(2131297519, 15);
        sViewsWithIds.put(2131296415, 16);
        sViewsWithIds.put(2131297707, 17);
        sViewsWithIds.put(2131298044, 18);
        sViewsWithIds.put(2131298039, 19);
        sViewsWithIds.put(2131298042, 20);
        sViewsWithIds.put(2131297008, 21);
        sViewsWithIds.put(2131298041, 22);
        sViewsWithIds.put(2131297134, 23);
        sViewsWithIds.put(2131297448, 24);
        sViewsWithIds.put(2131297949, 25);
        sViewsWithIds.put(2131297205, 26);
        sViewsWithIds.put(2131297671, 27);
        sViewsWithIds.put(2131298048, 28);
        sViewsWithIds.put(2131296847, 29);
    }
    /**
     * The layout's root view. The parent class has no field for it, so this is the only typed
     * reference kept to it.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    /**
     * mapBindings fills an Object array of length 30 from the tree. If a listed id is absent from
     * the tree, its slot stays null and is passed on as null.
     */
    public ActivityShowRoomBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's parameter order, not slot order. For example, anchorImage
     * takes bindings[2] and back takes bindings[16], the slots their ids received in
     * sViewsWithIds. A slot whose view has a different type fails here with ClassCastException.
     */
    private ActivityShowRoomBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (pl.droidsonroids.gif.GifImageView) bindings[29]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.support.constraint.ConstraintLayout) bindings[8]
            , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[24]
            , (com.rockerhieu.emojicon.EmojiconEditText) bindings[12]
            , (android.support.constraint.ConstraintLayout) bindings[11]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.support.v7.widget.AppCompatButton) bindings[14]
            , (android.support.v7.widget.AppCompatButton) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (cn.tillusory.tiui.TiPanelLayout) bindings[27]
            , (android.support.constraint.ConstraintLayout) bindings[17]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.support.constraint.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[28]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tag the root carried from inflation; mapBindings has already read it by this
        // point.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later lookups of the binding for that view
        // return this instance instead of mapping again.
        setRootTag(root);
        // Marks the binding dirty and requests the first pass.
        invalidateAll();
    }

    /**
     * Overwrites the whole word with bit 0 instead of OR-ing into it, which is enough because bit
     * 0 is the only flag. requestRebind then schedules executeBindings rather than running it
     * immediately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, because the word starts with
     * every bit set. After that it returns true only between an invalidateAll and the next pass.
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
     * The layout has no variables, so nothing is stored for any variableId, and the result is true
     * in every case.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered (local field count 0), so a change callback never asks
     * for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the word inside the lock, so a concurrent invalidateAll is either consumed
     * now or kept for the next pass. Nothing is then written to the views, because nothing is
     * bound.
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
