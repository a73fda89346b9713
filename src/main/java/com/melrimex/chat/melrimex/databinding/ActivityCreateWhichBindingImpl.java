/*
 * Concrete binding for activity_create_which that resolves its views and keeps a single dirty
 * flag, with no data to bind. The static table assigns five view ids to slots 1 to 5. mapBindings
 * fills a six-slot array whose slot 0 is the root ConstraintLayout, and the private constructor
 * casts each slot into the parent's fields. The constructor ends with invalidateAll, which flags
 * the binding and requests a rebind. executeBindings clears the flag, and every access to
 * mDirtyFlags happens under this object's lock.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dommy.qrcode.R;

public class ActivityCreateWhichBindingImpl extends ActivityCreateWhichBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no layouts are included.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar id comes from the imported R class, while the remaining ids use the app's
        // own R class.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.shadow, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.tab1, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.tab2, 4);
        // For example, tab3 maps to slot 5, which the private constructor casts to TextView and
        // hands over as tab3.
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.tab3, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityCreateWhichBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 = one root slot plus five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCreateWhichBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument, shadow, comes from slot 2, because arguments follow the parent's
        // parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (Toolbar) bindings[1]
            );
        // The root must be a ConstraintLayout, since slot 0 always holds it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class sets, and any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after construction or invalidateAll, and false once executeBindings has cleared
            // the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variableId without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so any callback is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is read and zeroed atomically under the lock, and nothing else happens
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
