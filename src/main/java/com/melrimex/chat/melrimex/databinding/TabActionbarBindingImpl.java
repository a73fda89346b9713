/*
 * Connects a MyTitileEntity to the action bar views. setEntity, or setVariable with id 9, stores
 * the entity, registers it as observed field 0 and sets dirty bit 0x1. Any later property change
 * on the entity sets the same bit through onFieldChange. executeBindings takes and clears the
 * flags under the object lock. If bit 0x1 was set, it copies titile and rightString into the two
 * TextViews and sets finishlister as personImage's click listener. The mapped array has six slots:
 * the root RelativeLayout at 0 and the id'd views at 1–5.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.entity.MyTitileEntity;

/**
 * Binding for tab_actionbar with one variable, entity (id 9). It watches the entity, so a new titile,
 * rightString or finishlister is shown at the next rebind.
 */
public class TabActionbarBindingImpl extends TabActionbarBinding {
    /** The variable id BaseActivity passes to setVariable for entity. */
    private static final int VARIABLE_ENTITY = 9;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers are slots in the bindings array, and the constructor casts the same slots.
        // For example, slot 1 becomes personImage and slot 2 becomes titile, so a change to one
        // side needs the matching change on the other.
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.personImage, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.titile, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.imageDayOrNight, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.icNote, 4);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.myrightString, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public TabActionbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus five id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TabActionbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, which setEntity registers for the entity.
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3 sets the entity bit 0x1 and one more bit. executeBindings tests only 0x1, so
                // a pass after invalidateAll rewrites both texts and the click listener.
                mDirtyFlags = 0x3L;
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
        if (VARIABLE_ENTITY == variableId) {
            // This cast is unchecked. A non-null object of another type passed with id 9 throws
            // ClassCastException here, while null goes through.
            setEntity((MyTitileEntity) variable);
        } else {
            // Any other id returns false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable MyTitileEntity entity) {
        // Field slot 0 follows the entity's property changes.
        updateRegistration(0, entity);
        this.mEntity = entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that variable 9 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(VARIABLE_ENTITY);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so every change on the entity, whatever its
        // fieldId, marks bit 0x1. Returning true makes ViewDataBinding request a rebind.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyTitileEntity entity = mEntity;
        String entityTitile = null;
        String entityRightString = null;
        View.OnClickListener entityFinishlister = null;
        if ((dirtyFlags & 0x1L) != 0) {
            // With a null entity the three locals stay null, so both texts are cleared and
            // personImage loses its click listener.
            if (entity != null) {
                entityTitile = entity.getTitile();
                entityRightString = entity.getRightString();
                entityFinishlister = entity.getFinishlister();
            }
            this.titile.setText(entityTitile);
            this.myrightString.setText(entityRightString);
            this.personImage.setOnClickListener(entityFinishlister);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
