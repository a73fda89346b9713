/*
 * Binds the views of activity_help_and_advice. sViewsWithIds maps nine view ids to slots 1 to 9,
 * mapBindings fills a ten-slot array from the root, and the private constructor casts each slot to
 * its view type and passes the views to the base class in its parameter order. After that the
 * binding only tracks one dirty bit, shared under the lock on this by invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.melrimex.chat.melrimex.view.MyRecyLview;

/**
 * Binding for activity_help_and_advice. The layout declares no variables, so only the views and one dirty bit are kept.
 */
public class ActivityHelpAndAdviceBindingImpl extends ActivityHelpAndAdviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 holds the root LinearLayout, so view ids start at 1;
        // setting_for_phone_notification takes slot 4 and comes back as the
        // settingForPhoneNotification LinearLayout.
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.toolbar, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.rvTable, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.listRecyView, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.setting_for_phone_notification, 4);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.no_notifaCheck, 5);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.custom_server, 6);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.customer_service_CheckBox, 7);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.weixinnumber, 8);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.btSubmit, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityHelpAndAdviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the root slot plus slots 1 to 9; every slot in sViewsWithIds must be below
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityHelpAndAdviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical parameters, so bindings[9] comes
        // first for btSubmit, and bindings[6] and bindings[4], both LinearLayouts, must stay in
        // that order for customServer and settingForPhoneNotification.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[9]
            , (LinearLayout) bindings[6]
            , (CheckBox) bindings[7]
            , (MyRecyLview) bindings[3]
            , (CheckBox) bindings[5]
            , (RecyclerView) bindings[2]
            , (LinearLayout) bindings[4]
            , (Toolbar) bindings[1]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit in place of the all-ones start value and requests a rebind, so
        // the new binding reports pending work.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // Taking and zeroing the flags together under the lock means a bit set by invalidateAll is
        // never wiped out without first being read.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
