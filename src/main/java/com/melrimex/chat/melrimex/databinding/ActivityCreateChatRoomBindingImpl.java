/*
 * Concrete binding for activity_create_chat_room that looks up its views and keeps a dirty flag,
 * but updates no view from data. A static table gives each view id a slot. mapBindings fills a
 * ten-slot array from the root, and the private constructor casts the slots to the parent's
 * fields, with slot 0 as the root ConstraintLayout. invalidateAll runs at the end of construction
 * to mark the binding dirty and request a rebind. executeBindings clears the flag under the same
 * lock that guards every access to mDirtyFlags.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dommy.qrcode.R;
import com.melrimex.chat.melrimex.view.NiceImageView;

public class ActivityCreateChatRoomBindingImpl extends ActivityCreateChatRoomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This toolbar id is taken from the imported R class, while the other entries use the
        // app's own R class.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.toptiitle, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.cardview, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.bigimage, 4);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.pleasename, 5);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.editname, 6);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.pleasenote, 7);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.dec, 8);
        // For example, to_create goes to slot 9, which the private constructor casts to
        // AppCompatButton and passes as toCreate.
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.to_create, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityCreateChatRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCreateChatRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so for
        // instance bigimage comes from slot 4 and dec from slot 8.
        super(bindingComponent, root, 0
            , (NiceImageView) bindings[4]
            , (CardView) bindings[3]
            , (EditText) bindings[8]
            , (EditText) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (AppCompatButton) bindings[9]
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            );
        // Slot 0 is the root, so the layout's top element must be a ConstraintLayout for this cast
        // to succeed.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Clears the initial all-ones flag value down to 0x1 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set, and any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is reported as set, and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means no observable is registered, so false is returned
        // unconditionally.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flag in one locked step means an invalidateAll racing with this
        // call is either consumed now or left set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
