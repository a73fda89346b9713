/*
 * Concrete binding for the one-key matching layout. A static table gives each of 28 id-tagged
 * views a slot, and mapBindings fills an array of 29 views in one walk of the hierarchy. The
 * constructor then casts each slot to its type and passes it to the parent in parameter order.
 * Nothing is bound by expression, so the rest of the class only manages a dirty flag:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package com.melrimex.chat.melrimex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melrimex.chat.melrimex.R;

public class ActivityOnekeyMatchingForAchorBindingImpl extends ActivityOnekeyMatchingForAchorBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids, some written as R.id constants and some as integers. Values are the slots
     * 1 to 28, each used once, and slot 0 is kept for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297833, 1);
        sViewsWithIds.put(2131297073, 2);
        sViewsWithIds.put(2131297528, 3);
        sViewsWithIds.put(2131297389, 4);
        sViewsWithIds.put(R.id.vt_big_video_window, 5);
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(2131297976, 7);
        sViewsWithIds.put(2131297234, 8);
        sViewsWithIds.put(2131297977, 9);
        sViewsWithIds.put(R.id.videoCallEnd2, 10);
        sViewsWithIds.put(2131297519, 11);
        sViewsWithIds.put(2131297522, 12);
        sViewsWithIds.put(2131297525, 13);
        sViewsWithIds.put(2131297975, 14);
        sViewsWithIds.put(R.id.vt_btn_more1, 15);
        sViewsWithIds.put(R.id.vt_btn_close, 16);
        sViewsWithIds.put(2131297707, 17);
        sViewsWithIds.put(R.id.vt_btn_speaker, 18);
        sViewsWithIds.put(R.id.vt_btn_camera, 19);
        sViewsWithIds.put(2131298042, 20);
        sViewsWithIds.put(2131297008, 21);
        sViewsWithIds.put(2131298041, 22);
        sViewsWithIds.put(2131297060, 23);
        sViewsWithIds.put(R.id.rlLocal, 24);
        sViewsWithIds.put(R.id.vt_normal_video_window_set, 25);
        sViewsWithIds.put(2131297134, 26);
        sViewsWithIds.put(2131297135, 27);
        sViewsWithIds.put(R.id.tiPanel3, 28);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityOnekeyMatchingForAchorBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 sizes the array as the root plus the 28 table entries. A slot at or above 29 would
        // not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityOnekeyMatchingForAchorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in table order. ivBeauty, the first parameter, takes slot 21 and
        // tvTime takes slot 1, so each cast must follow the slot its id was given. A wrong pairing
        // throws ClassCastException when the types differ, or binds the wrong view when they
        // match.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[8]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (cn.tillusory.tiui.TiPanelLayout) bindings[28]
            , (android.support.constraint.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[14]
            , (android.support.constraint.ConstraintLayout) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[6]
            , (com.melrimex.chat.melrimex.view.VideoLiveView) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.support.v7.widget.RecyclerView) bindings[25]
            );
        // The root ConstraintLayout comes from slot 0. Its tag is cleared, and setRootTag then
        // attaches this binding to the root view.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag under the lock lets a rebind request race safely with
                // executeBindings clearing it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and the method reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is copied and zeroed in one locked step so a concurrent invalidateAll is
            // not lost. No view is written afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
