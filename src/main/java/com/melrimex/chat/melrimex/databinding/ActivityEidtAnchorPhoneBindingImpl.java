/*
 * Concrete binding for activity_eidt_anchor_phone. A static table maps view ids to slots,
 * mapBindings fills a ten-slot array in one walk of the tree, and the constructor passes nine
 * slots to the base class. The root ConstraintLayout stays private in mboundView0. The layout has
 * no variables, so the dirty flag only marks a pending pass: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it. Each of these touches the flag under
 * this object's lock.
 */
package com.melrimex.chat.melrimex.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dommy.qrcode.R;

public class ActivityEidtAnchorPhoneBindingImpl extends ActivityEidtAnchorPhoneBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.shadow, 2);
        sViewsWithIds.put(2131297690, 3);
        sViewsWithIds.put(2131297680, 4);
        sViewsWithIds.put(2131296340, 5);
        sViewsWithIds.put(2131296339, 6);
        sViewsWithIds.put(2131297499, 7);
        sViewsWithIds.put(2131296456, 8);
        sViewsWithIds.put(2131298057, 9);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityEidtAnchorPhoneBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 equals the root slot plus the nine table entries; the two must stay in step or
        // mapBindings writes past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityEidtAnchorPhoneBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field order: 6 acetCode, 5 acetTel, 8 btSubmit, 7 sendCode, 2 shadow, 4
        // tilPassword, 3 titile, 1 toolbar, 9 weixinLayout.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatEditText) bindings[6]
            , (android.support.v7.widget.AppCompatEditText) bindings[5]
            , (android.support.v7.widget.AppCompatButton) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            , (android.support.design.widget.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's tag is cleared, setRootTag attaches this binding to it so bind on the
        // same view can retrieve it.
        setRootTag(root);
        // This marks a first pass as pending even though that pass changes no view.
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
            // Returns true whenever any bit is set, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never schedule a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id and value are accepted and discarded, because no variables exist in this layout.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is taken and zeroed together under the lock, so an invalidation raised
            // during the pass is not lost.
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
