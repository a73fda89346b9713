/*
 * Binds the video chat room layout to typed view references. The public constructor fills a
 * 39-slot array by walking the inflated view tree, using the static id-to-slot table. The private
 * constructor then casts each slot to its widget type and passes them to the parent in a fixed
 * order. Slot 0 is the root ConstraintLayout, which has no table entry. Rebind state is one
 * dirty-flag long guarded by the instance lock, and a rebind only clears it because the class
 * holds no variables and watches no fields.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.melrimex.chat.melrimex.R;

public class ActivityChatRoomVideoBindingImpl extends ActivityChatRoomVideoBinding {

    /**
     * Null, so mapBindings treats no child view as an included layout with its own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view resource ids and values are slot indexes into the bindings array; the indexes
     * run 1 to 38 with none repeated, so with the root in slot 0 they fill all 39 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296527, 1);
        // Example: the view with id R.id.top lands in slot 2, which the private constructor casts
        // to RelativeLayout; R.id.titile lands in slot 3 and becomes a TextView.
        sViewsWithIds.put(R.id.top, 2);
        sViewsWithIds.put(R.id.titile, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(2131297177, 5);
        sViewsWithIds.put(2131297980, 6);
        sViewsWithIds.put(R.id.anchorLayout, 7);
        sViewsWithIds.put(2131296403, 8);
        sViewsWithIds.put(2131296457, 9);
        sViewsWithIds.put(2131296836, 10);
        sViewsWithIds.put(2131297102, 11);
        sViewsWithIds.put(2131297103, 12);
        sViewsWithIds.put(2131297104, 13);
        sViewsWithIds.put(2131297105, 14);
        sViewsWithIds.put(2131297106, 15);
        sViewsWithIds.put(2131297107, 16);
        sViewsWithIds.put(2131296439, 17);
        sViewsWithIds.put(2131297943, 18);
        sViewsWithIds.put(2131297939, 19);
        sViewsWithIds.put(R.id.snedandGift, 20);
        sViewsWithIds.put(2131297456, 21);
        sViewsWithIds.put(2131297455, 22);
        sViewsWithIds.put(2131297543, 23);
        sViewsWithIds.put(2131297521, 24);
        sViewsWithIds.put(2131297519, 25);
        sViewsWithIds.put(2131296415, 26);
        sViewsWithIds.put(2131297707, 27);
        sViewsWithIds.put(2131298044, 28);
        sViewsWithIds.put(2131298039, 29);
        sViewsWithIds.put(2131298042, 30);
        sViewsWithIds.put(2131297008, 31);
        sViewsWithIds.put(2131298041, 32);
        sViewsWithIds.put(2131297134, 33);
        sViewsWithIds.put(2131297448, 34);
        sViewsWithIds.put(2131297205, 35);
        sViewsWithIds.put(2131297671, 36);
        sViewsWithIds.put(2131298048, 37);
        sViewsWithIds.put(2131296847, 38);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityChatRoomVideoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 39 must be at least one more than the largest slot index in the table (38),
        // because mapBindings returns an array of exactly that length.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityChatRoomVideoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked. Each slot is cast to the type the
        // parent expects, so changing a widget's type in the layout without updating its cast here
        // throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.support.constraint.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (pl.droidsonroids.gif.GifImageView) bindings[38]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[33]
            , (android.support.constraint.ConstraintLayout) bindings[5]
            , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[35]
            , (com.melrimex.chat.melrimex.view.MyRecyLview) bindings[34]
            , (com.rockerhieu.emojicon.EmojiconEditText) bindings[22]
            , (android.support.constraint.ConstraintLayout) bindings[21]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.ImageView) bindings[25]
            , (android.support.v7.widget.AppCompatButton) bindings[24]
            , (android.support.v7.widget.AppCompatButton) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (cn.tillusory.tiui.TiPanelLayout) bindings[36]
            , (android.widget.TextView) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[18]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[37]
            );
        // Slot 0 is the root view itself, kept privately because the parent exposes no field for
        // it.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's tag now that mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so later lookups for that view return this same
        // instance.
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit; it narrows the flags to bit 1
        // and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 exists, because no variable or field has a bit of its own.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the all-ones initial value, counts as pending; with no
            // included bindings there are no children to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so the id and value are ignored and every call returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change can match and the result is false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so an invalidateAll that comes later sets a
        // fresh bit and starts another pass; no view is updated because nothing is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
