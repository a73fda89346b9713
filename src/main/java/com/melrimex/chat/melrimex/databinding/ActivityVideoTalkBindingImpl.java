/*
 * Concrete binding for activity_video_talk. It finds thirty-four views under the root and passes
 * them, cast, to ActivityVideoTalkBinding's constructor, while the FrameLayout root is kept for
 * itself. sViewsWithIds gives each view id a slot in the array that mapBindings fills, and the
 * private constructor reads each slot once. With no variables or observable fields, the rebind
 * cycle only sets and clears mDirtyFlags: invalidateAll marks it and schedules a pass,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package com.melrimex.chat.melrimex.databinding;

import android.view.View;

import com.melrimex.chat.melrimex.R;

public class ActivityVideoTalkBindingImpl extends ActivityVideoTalkBinding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
// view ids mapped to their index in the bindings array
private static final android.util.SparseIntArray sViewsWithIds;
static {
// Slots run from 1 to 34, with 0 left for the root, which is why mapBindings gets 35. Adding a
// view needs a new slot here, a larger count there and a matching argument below.
sViewsWithIds = new android.util.SparseIntArray();
sViewsWithIds.put(R.id.timeAndImage, 1);
sViewsWithIds.put(R.id.view, 2);
// A literal key must equal the inflated view's id to be found. If two entries share a key, put
// keeps the later index.
sViewsWithIds.put(2131297833, 3);
sViewsWithIds.put(2131297073, 4);
sViewsWithIds.put(2131297528, 5);
sViewsWithIds.put(2131297389, 6);
sViewsWithIds.put(R.id.vt_big_video_window, 7);
sViewsWithIds.put(2131297643, 8);
sViewsWithIds.put(R.id.view1, 9);
sViewsWithIds.put(2131297976, 10);
sViewsWithIds.put(2131297234, 11);
sViewsWithIds.put(2131297977, 12);
sViewsWithIds.put(2131297984, 13);
sViewsWithIds.put(2131297519, 14);
sViewsWithIds.put(2131297522, 15);
sViewsWithIds.put(2131297525, 16);
sViewsWithIds.put(2131297975, 17);
// Trace: R.id.vt_btn_more1 maps to 18, mapBindings stores that view in bindings[18], and the
// constructor passes it as the vtBtnMore1 argument.
sViewsWithIds.put(R.id.vt_btn_more1, 18);
sViewsWithIds.put(R.id.vt_btn_close, 19);
sViewsWithIds.put(2131297707, 20);
sViewsWithIds.put(2131298044, 21);
sViewsWithIds.put(2131298039, 22);
sViewsWithIds.put(2131298042, 23);
sViewsWithIds.put(2131297008, 24);
sViewsWithIds.put(2131298041, 25);
sViewsWithIds.put(2131297060, 26);
sViewsWithIds.put(R.id.rlLocal, 27);
sViewsWithIds.put(R.id.vt_normal_video_window_set, 28);
sViewsWithIds.put(2131297134, 29);
sViewsWithIds.put(2131297135, 30);
sViewsWithIds.put(2131297336, 31);
sViewsWithIds.put(2131297608, 32);
sViewsWithIds.put(2131296493, 33);
sViewsWithIds.put(2131297671, 34);
}
// views
@android.support.annotation.NonNull
private final android.widget.FrameLayout mboundView0;

public ActivityVideoTalkBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    // The slot array is built before the private constructor runs, because the super call needs
    // the views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
}
private ActivityVideoTalkBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. bindings[33] comes
    // first because callTimeProgress is the first parameter.
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[33]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.LinearLayout) bindings[30]
        , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[11]
        , (android.widget.CheckBox) bindings[31]
        , (android.widget.RelativeLayout) bindings[27]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[8]
        , (cn.tillusory.tiui.TiPanelLayout) bindings[34]
        , (android.support.constraint.ConstraintLayout) bindings[1]
        , (android.support.constraint.ConstraintLayout) bindings[20]
        , (android.widget.TextView) bindings[3]
        , (android.support.constraint.ConstraintLayout) bindings[17]
        , (android.support.constraint.ConstraintLayout) bindings[10]
        , (android.support.constraint.ConstraintLayout) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[9]
        , (com.melrimex.chat.melrimex.view.VideoLiveView) bindings[7]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[21]
        , (android.support.v7.widget.RecyclerView) bindings[28]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The root's tag is cleared ahead of setRootTag, which tags root with this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Moves mDirtyFlags from its initial all-bits value to 1 and requests the first pass.
    invalidateAll();
}

@Override
public void invalidateAll() {
    synchronized(this) {
            // Held under this lock because executeBindings reads and resets the flag.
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
public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
    // Accepts any id without storing the value and returns true.
    boolean variableSet = true;


    return variableSet;
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change is ever reported.
    return false;
}

@Override
protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and zeroes the flags under one lock. Nothing further is bound, so a pass only empties
    // the pending state.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
}
// dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
}
