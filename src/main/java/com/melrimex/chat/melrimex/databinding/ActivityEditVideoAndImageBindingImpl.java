/*
 * Concrete binding for activity_edit_video_and_image: a static id-to-slot table drives one pass of
 * mapBindings over the view tree. The resulting array supplies the eight public views, and the
 * root is kept privately in mboundView0. The layout carries no variables, so executeBindings only
 * takes and clears the dirty flag. The flag is set by the constructor through invalidateAll and
 * read by hasPendingBindings. All access to it is synchronized on this object.
 */
package com.melrimex.chat.melrimex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dommy.qrcode.R;

public class ActivityEditVideoAndImageBindingImpl extends ActivityEditVideoAndImageBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(2131297059, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.shadow, 3);
        sViewsWithIds.put(2131297690, 4);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.photoTop, 5);
        sViewsWithIds.put(2131297436, 6);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.photoTop2, 7);
        sViewsWithIds.put(2131297437, 8);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityEditVideoAndImageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length: slot 0 for the root and slots 1 to 8 from sViewsWithIds, so the
        // table and this count must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityEditVideoAndImageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base constructor's parameters: 2 feeds ivSave, 5 photoTop, 7
        // photoTop2, 6 and 8 the two lists, 3 shadow, 4 titile and 1 toolbar.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[6]
            , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[8]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root after its tag is cleared, so a later bind on
        // the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no expression depends on anything else.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id, although the layout defines none and nothing is
        // kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen in one locked step, so an invalidation that arrives
            // mid-pass stays pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
