/*
 * Concrete binding for activity_voice_set. It finds fourteen views under the ConstraintLayout root
 * and passes them, cast, to ActivityVoiceSetBinding's constructor. sViewsWithIds gives each view
 * id a slot in the array that mapBindings fills, keyed by R.id constants from two R classes and by
 * literal ints. Nothing is bound to data, so the rebind cycle only sets and clears mDirtyFlags.
 */
package com.melrimex.chat.melrimex.databinding;

import android.view.View;

import com.dommy.qrcode.R;

public class ActivityVoiceSetBindingImpl extends ActivityVoiceSetBinding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
// view ids mapped to their index in the bindings array
private static final android.util.SparseIntArray sViewsWithIds;
static {
// Slots run from 1 to 14, with slot 0 for the root, hence the count of 15 passed to mapBindings.
sViewsWithIds = new android.util.SparseIntArray();
// Bare R here is the imported one. Entries written as com.melrimex.chat.melrimex.R resolve through
// that class instead.
sViewsWithIds.put(R.id.toolbar, 1);
sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.shadow, 2);
// A literal key is found only if it equals the id the inflated view carries.
sViewsWithIds.put(2131297278, 3);
sViewsWithIds.put(2131297851, 4);
sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ivVoice, 5);
sViewsWithIds.put(2131297783, 6);
sViewsWithIds.put(2131297462, 7);
sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.sayhello_voice_edit, 8);
sViewsWithIds.put(2131297333, 9);
sViewsWithIds.put(2131297459, 10);
sViewsWithIds.put(2131296473, 11);
sViewsWithIds.put(2131298067, 12);
sViewsWithIds.put(2131298071, 13);
sViewsWithIds.put(2131298068, 14);
}
// views
@android.support.annotation.NonNull
private final android.support.constraint.ConstraintLayout mboundView0;

public ActivityVoiceSetBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
}
private ActivityVoiceSetBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example: R.id.toolbar maps to 1, so bindings[1] becomes the toolbar argument, ninth in
    // parameter order.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[11]
        , (android.widget.ImageView) bindings[5]
        , (android.support.constraint.ConstraintLayout) bindings[3]
        , (android.support.v4.widget.SwipeRefreshLayout) bindings[9]
        , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[2]
        , (android.support.v7.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        );
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, unlike
    // the FrameLayout roots of the video-talk bindings.
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Drops the all-bits initial flags to 1 and requests the first pass.
    invalidateAll();
}

@Override
public void invalidateAll() {
    synchronized(this) {
            // Locked because executeBindings reads and clears the same flag.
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
    // Accepts any id, stores nothing and returns true.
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
    // Reads and zeroes the flags under the lock, and no views are updated afterwards.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
}
// dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
}
