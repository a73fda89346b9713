/*
 * Finds the root and fourteen id-keyed views of an inflated tree and collects them into a
 * fifteen-slot array with mapBindings. It passes fourteen of them to
 * FragmentLiveShowRecommandBinding in that constructor's parameter order and keeps slot 0 as
 * mboundView0. No variables or observable fields are declared, so mDirtyFlags is the only changing
 * state: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it, each
 * under the lock on this.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melrimex.chat.melrimex.R;

public class FragmentLiveShowRecommandBindingImpl extends FragmentLiveShowRecommandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids, written either as literal numbers or as R.id constants. search_bar is
        // read from com.wang.avi.R rather than the app's R, so its key is whatever that class
        // holds for the name.
        sViewsWithIds.put(2131297333, 1);
        sViewsWithIds.put(2131297226, 2);
        sViewsWithIds.put(R.id.search_barLayout, 3);
        sViewsWithIds.put(R.id.search_bar_IOCN, 4);
        sViewsWithIds.put(com.wang.avi.R.id.search_bar, 5);
        sViewsWithIds.put(2131297353, 6);
        sViewsWithIds.put(2131297660, 7);
        sViewsWithIds.put(R.id.myChat, 8);
        sViewsWithIds.put(2131297245, 9);
        sViewsWithIds.put(2131297246, 10);
        sViewsWithIds.put(2131297354, 11);
        sViewsWithIds.put(2131296428, 12);
        sViewsWithIds.put(R.id.text_recommand2, 13);
        sViewsWithIds.put(2131297355, 14);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentLiveShowRecommandBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array length: slot 0 for the root plus slots 1 to 14 from the table above. A
        // view missing from the tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLiveShowRecommandBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in table order; for example, the banner is slot 12 and the first
        // list is slot 6. The argument list must therefore follow the superclass parameter order,
        // not the order of the puts.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[12]
            , (com.classic.common.MultipleStatusView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[1]
            , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[6]
            , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[11]
            , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind as the last constructor step, after every
        // field has been assigned.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
