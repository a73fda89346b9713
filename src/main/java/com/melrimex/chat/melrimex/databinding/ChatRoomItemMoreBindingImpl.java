/*
 * Implements the binding for the chat_room_item_more layout, whose thirteen id views include two
 * CardViews, a NiceImageView and a FontTextView. The constructor finds every id view in one
 * mapBindings walk and hands them to the parent constructor in its parameter order. It then
 * attaches this binding to the root LinearLayout and marks itself dirty. The layout has no
 * variables or observed fields, so executeBindings only clears the dirty flags that
 * hasPendingBindings reports.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.melrimex.chat.melrimex.view.FontTextView;
import com.melrimex.chat.melrimex.view.NiceImageView;

/**
 * Binding for chat_room_item_more. The layout declares no variables, so only the views and one dirty bit are kept.
 */
public class ChatRoomItemMoreBindingImpl extends ChatRoomItemMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 to 13 to the ids, leaving slot 0 for the root. The ids cardview and
        // cardView are distinct and get separate slots, 1 and 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.cardview, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.bigimage, 2);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.titile, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.roomName, 4);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.roomRemark, 5);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.anchorImage, 6);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.ownerName, 7);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.cardView, 8);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.imageLevleLeft, 9);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.levleText, 10);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.userIn, 11);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.speekingNumber, 12);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.userImageLayout, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ChatRoomItemMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus thirteen id views, all filled by one pass over the tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ChatRoomItemMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // anchorImage at slot 6 is passed first, and userIn at slot 11 last. Each cast must match
        // the view type declared in the layout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (NiceImageView) bindings[2]
            , (CardView) bindings[8]
            , (CardView) bindings[1]
            , (ImageView) bindings[9]
            , (FontTextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[13]
            , (ImageView) bindings[11]
            );
        // The root at index 0 has its tag cleared. setRootTag then ties this binding to the root
        // view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all views are assigned. It sets the dirty bit and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers the whole item, since no variables can change separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist for this layout. Any id is still answered with true and the value
        // is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside one lock. An invalidateAll racing with this
            // pass is either consumed now or kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
