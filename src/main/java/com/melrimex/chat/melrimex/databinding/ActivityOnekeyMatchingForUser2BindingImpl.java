/*
 * Concrete binding for activity_onekey__matching_for_user2. It maps the inflated view tree into 57
 * slots and hands each slot to the parent constructor as a typed field. The static sViewsWithIds
 * table tells mapBindings which view id goes to which slot, and slot 0 is the root FrameLayout.
 * The class observes no fields and keeps no variables, so its dirty-flag methods only track
 * whether a rebind is pending, and executeBindings clears that state without writing to any view.
 * Construction ends with invalidateAll, which leaves one rebind pending.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melrimex.chat.melrimex.R;

public class ActivityOnekeyMatchingForUser2BindingImpl extends ActivityOnekeyMatchingForUser2Binding {

    /**
     * A null value tells mapBindings there are no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view id to slot index for mapBindings, with slots running from 1 to 56. Some
        // entries use an R.id name and some a raw integer id. Each index must match the cast at
        // the same position in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vt_big_video_window, 1);
        sViewsWithIds.put(2131297389, 2);
        sViewsWithIds.put(R.id.controlAfter_call, 3);
        sViewsWithIds.put(2131297336, 4);
        sViewsWithIds.put(R.id.rlLocal, 5);
        sViewsWithIds.put(R.id.vt_normal_video_window_set, 6);
        sViewsWithIds.put(R.id.timeAndImage, 7);
        sViewsWithIds.put(2131297833, 8);
        sViewsWithIds.put(2131297073, 9);
        sViewsWithIds.put(2131297528, 10);
        sViewsWithIds.put(R.id.view1, 11);
        sViewsWithIds.put(2131297976, 12);
        sViewsWithIds.put(2131297234, 13);
        sViewsWithIds.put(2131297977, 14);
        sViewsWithIds.put(2131297984, 15);
        sViewsWithIds.put(2131297519, 16);
        sViewsWithIds.put(2131297522, 17);
        sViewsWithIds.put(2131297525, 18);
        sViewsWithIds.put(2131297975, 19);
        sViewsWithIds.put(R.id.vt_btn_more1, 20);
        sViewsWithIds.put(R.id.vt_btn_close, 21);
        sViewsWithIds.put(2131297707, 22);
        sViewsWithIds.put(2131298044, 23);
        sViewsWithIds.put(2131298039, 24);
        sViewsWithIds.put(2131298042, 25);
        sViewsWithIds.put(2131297008, 26);
        sViewsWithIds.put(2131298041, 27);
        sViewsWithIds.put(2131297060, 28);
        sViewsWithIds.put(2131297134, 29);
        sViewsWithIds.put(2131297135, 30);
        sViewsWithIds.put(R.id.controlBefore_call, 31);
        // Example: R.id.backimge goes to slot 32, and backimge, the constructor's first field
        // argument, is bindings[32].
        sViewsWithIds.put(R.id.backimge, 32);
        sViewsWithIds.put(R.id.ringProgress, 33);
        sViewsWithIds.put(R.id.nickNameLinear, 34);
        sViewsWithIds.put(2131297029, 35);
        sViewsWithIds.put(R.id.nickNametext, 36);
        sViewsWithIds.put(R.id.idnumber, 37);
        sViewsWithIds.put(R.id.tvPrice, 38);
        sViewsWithIds.put(R.id.changeAnchor, 39);
        sViewsWithIds.put(R.id.into_toVideo, 40);
        sViewsWithIds.put(R.id.get_by_other, 41);
        sViewsWithIds.put(R.id.smile_icon, 42);
        sViewsWithIds.put(2131297013, 43);
        sViewsWithIds.put(R.id.cLVIPRecharge, 44);
        sViewsWithIds.put(R.id.ivVIPClose, 45);
        sViewsWithIds.put(R.id.vipRchargTV, 46);
        sViewsWithIds.put(R.id.weekCL, 47);
        sViewsWithIds.put(R.id.icon11, 48);
        sViewsWithIds.put(R.id.chargeText1, 49);
        sViewsWithIds.put(R.id.oneWeek, 50);
        sViewsWithIds.put(R.id.tvLL, 51);
        sViewsWithIds.put(R.id.clMonth, 52);
        sViewsWithIds.put(R.id.chargeText2, 53);
        sViewsWithIds.put(R.id.oneWeek11, 54);
        sViewsWithIds.put(R.id.tvLL11, 55);
        sViewsWithIds.put(R.id.vipRechargOK, 56);
    }
    /**
     * The root view, taken from slot 0, which no id in the table claims.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * 57 is the slot count: the root in slot 0 plus the ids in slots 1 to 56. If the layout gains
     * an id, the table, this count and the constructor casts must all change together.
     */
    public ActivityOnekeyMatchingForUser2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the observed field count, then each slot cast to the type of the matching parent
     * parameter. A view of another class at that slot throws ClassCastException here.
     */
    private ActivityOnekeyMatchingForUser2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[32]
            , (android.support.constraint.ConstraintLayout) bindings[44]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[53]
            , (android.support.constraint.ConstraintLayout) bindings[52]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[31]
            , (android.support.constraint.ConstraintLayout) bindings[41]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[43]
            , (com.melrimex.chat.melrimex.view.NiceImageView) bindings[35]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[45]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[13]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[54]
            , (android.widget.CheckBox) bindings[4]
            , (com.melrimex.chat.melrimex.view.RingProgressView) bindings[33]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[42]
            , (android.support.constraint.ConstraintLayout) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[8]
            , (android.support.constraint.ConstraintLayout) bindings[19]
            , (android.support.constraint.ConstraintLayout) bindings[12]
            , (android.support.constraint.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[56]
            , (com.melrimex.chat.melrimex.view.VideoLiveView) bindings[1]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (com.melrimex.chat.melrimex.view.VideoLiveView) bindings[6]
            , (android.support.constraint.ConstraintLayout) bindings[47]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag on the root view. setRootTag then records this binding on the root
        // so a later bind or lookup on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and asks for a rebind, so hasPendingBindings returns true right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single flag bit under the binding's monitor, the same lock that executeBindings
        // and hasPendingBindings take. It then asks the base class to schedule a rebind outside
        // the lock.
        synchronized(this) {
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

    /**
     * Returns true for any variableId and stores nothing, since the class holds no variable
     * fields.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer sets every bit, but it runs right after the parent constructor returns, and
     * the constructor body then calls invalidateAll, which lowers the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
