/*
 * Concrete binding for activity_cashwithdrawal_acitivty. The static table assigns fourteen view
 * ids to slots 1 through 14, and mapBindings fills a 15-slot array in one walk of the inflated
 * tree, with the root at slot 0. The private constructor forwards the slots to the parent's
 * fields. No variables or observed fields are handled, so the overrides only manage the dirty
 * flag: invalidateAll sets it at the end of construction, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.dommy.qrcode.R;

public class ActivityCashwithdrawalAcitivtyBindingImpl extends ActivityCashwithdrawalAcitivtyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids are drawn from several R classes; mapBindings compares only the integer id of each
        // view, so the class an id is read from does not affect which slot it fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.shadow, 2);
        sViewsWithIds.put(2131296558, 3);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.leftText, 4);
        sViewsWithIds.put(2131296420, 5);
        sViewsWithIds.put(2131296426, 6);
        sViewsWithIds.put(2131296425, 7);
        // Example: the view with id R.id.moneyText lands in slot 8 and becomes the moneyText
        // field; moneyText_layout goes to slot 9 and becomes moneyTextLayout.
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.moneyText, 8);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.moneyText_layout, 9);
        sViewsWithIds.put(2131297219, 10);
        sViewsWithIds.put(com.melrimex.chat.melrimex.R.id.divide, 11);
        sViewsWithIds.put(2131296400, 12);
        sViewsWithIds.put(2131297596, 13);
        // Slot 14 becomes btnSubmitPay; fourteen slots plus the root give the 15 passed to
        // mapBindings.
        sViewsWithIds.put(com.fentenix.paysdk.plugin.R.id.btn_submit_pay, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityCashwithdrawalAcitivtyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the slot array once, so the private constructor can unpack it before any field is
        // used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCashwithdrawalAcitivtyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields. Argument order follows the parent's field order, not slot order,
        // e.g. slot 12 comes first because allCanMoney is the first field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (CardView) bindings[3]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (Toolbar) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag, which marked slot 0 during mapping; setRootTag then records this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set; it replaces the all-ones value the field initializer gave
        // mDirtyFlags with 1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the synchronized block, so scheduling never holds this
        // binding's lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted, nothing is stored, and true is reported.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no cases, field changes never trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a later invalidateAll is not lost; no
        // view updates follow.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
