/*
 * Binds the voice chat room layout to typed view references. The public constructor fills a
 * 32-slot array from the inflated tree using the static id-to-slot table. The private constructor
 * casts each slot and passes 31 of them to the parent in field order, keeping slot 0, the root
 * ConstraintLayout, for itself. A single dirty-flag long guarded by the instance lock records
 * pending rebinds; with no variables or watched fields, a rebind only clears it.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.melrimex.chat.melrimex.R;

public class ActivityChatRoomVoiceBindingImpl extends ActivityChatRoomVoiceBinding {

    /**
     * Null, so mapBindings finds no included layouts to bind separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slot indexes 1 through 31, each used once; slot 0 is reserved for
     * the root, which needs no entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296527, 1);
        sViewsWithIds.put(R.id.top, 2);
        sViewsWithIds.put(2131296415, 3);
        sViewsWithIds.put(R.id.titile, 4);
        sViewsWithIds.put(2131296626, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.rightControl, 7);
        sViewsWithIds.put(2131297212, 8);
        sViewsWithIds.put(2131298048, 9);
        sViewsWithIds.put(2131296858, 10);
        sViewsWithIds.put(2131296859, 11);
        sViewsWithIds.put(R.id.chatandGift, 12);
        sViewsWithIds.put(2131297453, 13);
        sViewsWithIds.put(2131297521, 14);
        sViewsWithIds.put(2131297456, 15);
        sViewsWithIds.put(2131297455, 16);
        sViewsWithIds.put(2131297543, 17);
        // Example: R.id.anchorLayout maps to slot 18, and bindings[18] is cast to RelativeLayout;
        // R.id.titile maps to slot 4 and becomes a TextView.
        sViewsWithIds.put(R.id.anchorLayout, 18);
        sViewsWithIds.put(2131297251, 19);
        sViewsWithIds.put(R.id.male, 20);
        sViewsWithIds.put(R.id.owner, 21);
        sViewsWithIds.put(R.id.usernameber, 22);
        sViewsWithIds.put(2131297948, 23);
        sViewsWithIds.put(2131296457, 24);
        sViewsWithIds.put(2131297940, 25);
        sViewsWithIds.put(2131296341, 26);
        sViewsWithIds.put(R.id.ryViewLayout, 27);
        sViewsWithIds.put(2131297448, 28);
        sViewsWithIds.put(2131297205, 29);
        sViewsWithIds.put(2131297134, 30);
        sViewsWithIds.put(2131296847, 31);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityChatRoomVoiceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is one more than the highest slot index, 31, which is the length the bindings array
        // must have.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityChatRoomVoiceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. The slot order here follows the parent's parameter order,
        // not the table order: slot 26 comes first and slot 9 last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.support.v7.widget.AppCompatButton) bindings[24]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (pl.droidsonroids.gif.GifImageView) bindings[31]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[20]
            , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[29]
            , (android.support.v7.widget.AppCompatCheckBox) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[7]
            , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[28]
            , (android.support.constraint.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[13]
            , (com.rockerhieu.emojicon.EmojiconEditText) bindings[16]
            , (android.support.constraint.ConstraintLayout) bindings[15]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.support.v7.widget.AppCompatButton) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[9]
            );
        // The root keeps a private reference only; the parent has no field for it.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Removes the root's tag after mapping so it no longer holds the layout marker.
        this.mboundView0.setTag(null);
        // Records this binding on the root so later lookups for that view find it.
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 1 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Scheduled after the lock is released so the rebind request never runs while holding it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any bit is set; no included bindings exist to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The class has no variables to set, so every id is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to react to, so the result is false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resets the flags atomically with reading them, so an invalidation that happens
        // afterwards is not lost; there are no bound expressions to evaluate.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
