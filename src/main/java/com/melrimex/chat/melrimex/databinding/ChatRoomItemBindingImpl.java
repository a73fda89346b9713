/*
 * Concrete binding for chat_room_item that locates its seven named views once, at construction,
 * and afterwards only tracks whether a rebind is pending. mapBindings fills an eight-slot array
 * from the root tree using the static id map. The private constructor passes the slots on in the
 * base class's field order and keeps the root ConstraintLayout privately. With no variables or
 * observed fields, executeBindings only clears the flag.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melrimex.chat.melrimex.R;

public class ChatRoomItemBindingImpl extends ChatRoomItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids run from 1 to 7, and the array size 8 passed to mapBindings
        // must stay one above the highest index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardview, 1);
        sViewsWithIds.put(R.id.bigimage, 2);
        sViewsWithIds.put(R.id.number, 3);
        sViewsWithIds.put(R.id.titile, 4);
        sViewsWithIds.put(R.id.sign, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.name, 7);
    }
    /**
     * All bits are set at start, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ChatRoomItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChatRoomItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow field order, not index order. bigimage is bindings[2] because bigimage maps
        // to 2 above, while cardview takes bindings[1].
        super(bindingComponent, root, 0
            , (com.melrimex.chat.melrimex.view.NiceImageView) bindings[2]
            , (android.support.v7.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's marker tag once it has been mapped, then records the binding on the
        // root view so later lookups on that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
}
