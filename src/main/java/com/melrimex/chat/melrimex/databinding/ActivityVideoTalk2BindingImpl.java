/*
 * Finds nineteen views under an inflated layout by id and passes them, cast to their widget types,
 * to the base binding's constructor, while the FrameLayout root is kept here. sViewsWithIds gives
 * each view id a slot in the array that mapBindings fills, and the private constructor reads those
 * slots. Nothing is bound to data, so the rebind cycle only sets and clears mDirtyFlags.
 * invalidateAll marks the flag and schedules a pass, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package com.melrimex.chat.melrimex.databinding;

import android.view.View;

import com.melrimex.chat.melrimex.R;

public class ActivityVideoTalk2BindingImpl extends ActivityVideoTalk2Binding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
// view ids mapped to their index in the bindings array
private static final android.util.SparseIntArray sViewsWithIds;
static {
// Slot 0 is held for the root, so ids start at 1, and the largest index, 19, must stay below the
// array size of 20 given to mapBindings.
sViewsWithIds = new android.util.SparseIntArray();
// A literal key matches only if it equals the id the inflated view carries. If two entries share a
// key, put keeps the later index.
sViewsWithIds.put(2131297389, 1);
sViewsWithIds.put(R.id.vt_big_video_window, 2);
sViewsWithIds.put(2131297643, 3);
sViewsWithIds.put(2131297364, 4);
sViewsWithIds.put(2131296718, 5);
sViewsWithIds.put(R.id.duifang_video_view, 6);
sViewsWithIds.put(2131296719, 7);
sViewsWithIds.put(R.id.duifang_video_view2, 8);
sViewsWithIds.put(R.id.view2, 9);
sViewsWithIds.put(2131296643, 10);
sViewsWithIds.put(R.id.rlLocal, 11);
sViewsWithIds.put(R.id.vt_normal_video_window_set, 12);
sViewsWithIds.put(2131297158, 13);
sViewsWithIds.put(2131297240, 14);
sViewsWithIds.put(R.id.my_video_view, 15);
sViewsWithIds.put(2131297241, 16);
sViewsWithIds.put(R.id.my_video_view2, 17);
sViewsWithIds.put(2131297134, 18);
sViewsWithIds.put(2131297135, 19);
}
// views
@android.support.annotation.NonNull
private final android.widget.FrameLayout mboundView0;

public ActivityVideoTalk2BindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    // mapBindings walks root and returns an Object array of length 20 in which slot n holds the
    // view whose id maps to n. For example, R.id.vt_big_video_window lands in bindings[2].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
}
private ActivityVideoTalk2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observables are watched. Each cast must match the view's
    // real class, or a ClassCastException is thrown here.
    super(bindingComponent, root, 0
        , (android.support.v4.view.ViewPager) bindings[10]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.FrameLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[9]
        , (com.melrimex.chat.melrimex.view.VideoLiveView) bindings[2]
        , (android.support.v7.widget.RecyclerView) bindings[12]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on root, so the root can be
    // mapped back to the binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-bits initial flags with 1 and requests the first pass.
    invalidateAll();
}

@Override
public void invalidateAll() {
    // Locked on this because executeBindings reads and clears the same flag, possibly on another
    // thread.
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
public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
    // Stores nothing and returns true for any variableId.
    boolean variableSet = true;


    return variableSet;
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever handled.
    return false;
}

@Override
protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and zeroed under one lock, so a concurrent invalidateAll is either seen
    // now or leaves the flag set for the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
}
// dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
}
