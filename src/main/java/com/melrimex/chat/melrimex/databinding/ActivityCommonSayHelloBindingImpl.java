/*
 * Concrete binding for activity_common_say_hello that finds its views and tracks a rebind flag,
 * but updates no view from data. A static table gives each view id a slot index. The public
 * constructor has mapBindings fill a twelve-slot array from the root. The private constructor
 * casts each slot to its parent field and keeps slot 0 as the root ConstraintLayout. Construction
 * ends with invalidateAll, which marks the binding dirty and requests a rebind. executeBindings
 * later clears that mark, and mDirtyFlags is only touched while holding this object's lock.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dommy.qrcode.R;
import com.melrimex.chat.melrimex.view.MyRecyLview;

public class ActivityCommonSayHelloBindingImpl extends ActivityCommonSayHelloBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view id to slot index in the array that mapBindings returns. Slot 0 is kept for the
        // root, so the indexes start at 1.
        sViewsWithIds = new SparseIntArray();
        // This id comes from the imported R class, while every other id below is qualified with
        // the app's own R class.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.shadow, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.common_sayHelloToptxt, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.rLayout, 4);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.sayhello_rv_layout, 5);
        // For example, the view with id button_add lands in slot 6, which the private constructor
        // casts to ImageButton and passes as buttonAdd.
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.button_add, 6);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.writeLayout, 7);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.write_text, 8);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.write_voice, 9);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.write_image, 10);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.write_cancel, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityCommonSayHelloBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root plus the eleven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCommonSayHelloBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as the local field count means no observable fields are registered. The
        // arguments follow the parent's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[6]
            , (TextView) bindings[3]
            , (SwipeRefreshLayout) bindings[4]
            , (MyRecyLview) bindings[5]
            , (View) bindings[2]
            , (Toolbar) bindings[1]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            );
        // Slot 0 always holds the root, so this cast needs the layout's top element to be a
        // ConstraintLayout.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and 0x1 is the only bit set here.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so there is no change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags in one locked step, so a concurrent invalidateAll is either
        // taken now or left set for the next pass. No view is changed afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
