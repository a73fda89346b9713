/*
 * Fills the ActivityCertificationBinding fields from an inflated view tree. A static map assigns
 * each of 37 view ids a slot from 1 to 37. mapBindings collects the views into a 38-slot array,
 * with the root in slot 0, and the private constructor hands each slot to the parent. The layout
 * has no variables or observed fields, so the dirty flag only records that a rebind is pending,
 * and executeBindings clears it without touching any view. The flag is read and written under the
 * instance lock.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dommy.qrcode.R;

public class ActivityCertificationBindingImpl extends ActivityCertificationBinding  {

    /**
     * A null value tells mapBindings that there are no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Each slot from 1 to 37 is
        // used once, and slot 0 is kept for the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.shadow, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.addHeadImage, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.nickName, 4);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle, 5);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.editnickName, 6);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.telephone, 7);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle2, 8);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.editTelphone, 9);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.myheight, 10);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle1, 11);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.editHeight, 12);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.weight, 13);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle3, 14);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.editWeight, 15);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.constellation, 16);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle4, 17);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.editConstellation, 18);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.city, 19);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle5, 20);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.editCity, 21);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.introduce, 22);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle6, 23);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.editIntruce, 24);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.imageTarge, 25);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle7, 26);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.editImageTarge, 27);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.imageSignature, 28);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle8, 29);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.editSignature, 30);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.imageID, 31);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle9, 32);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.editID, 33);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.imageVideo, 34);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ImageJoinStyle10, 35);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.editVedio, 36);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.commit, 37);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ActivityCertificationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 38 passed to mapBindings must cover every slot in sViewsWithIds, so it equals the
        // highest slot (37) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityCertificationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is taken from its slot in the parent's parameter order. For example,
        // ImageJoinStyle is slot 5 because sViewsWithIds maps its id to 5, and toolbar is slot 1.
        // A view whose type differs from its cast throws ClassCastException here. The 0 means no
        // observable fields are registered.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[37]
            , (android.support.constraint.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.support.constraint.ConstraintLayout) bindings[31]
            , (android.support.constraint.ConstraintLayout) bindings[28]
            , (android.support.constraint.ConstraintLayout) bindings[25]
            , (android.support.constraint.ConstraintLayout) bindings[34]
            , (android.support.constraint.ConstraintLayout) bindings[22]
            , (android.support.constraint.ConstraintLayout) bindings[10]
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[7]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[13]
            );
        // Slot 0 is the layout's root view. The parent class has no field for it, so it is kept
        // here.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on root, so a later bind call on the same view can find
        // the existing binding.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings returns
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0 (value 1), replacing the all-ones start value. Any nonzero value
                // counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending. The read uses the same lock that
            // invalidateAll and executeBindings take.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and the method reports true for
        // every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable fields are registered, so every change
        // notification returns false and no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. With no expressions in this layout the
        // copied value is never used, so running the bindings only clears the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
