/*
 * Gives typed, final access to the ten views of the activity_un_bind_bank_card layout, among them
 * a Toolbar, a CardView, two ImageViews and five TextViews. Static factories inflate that layout
 * or bind to a tree already built from it. Every path resolves through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this single layout id, then casts
 * the result to this class. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

public abstract class ActivityUnBindBankCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView background;

    @NonNull
    public final TextView bankName;

    @NonNull
    public final TextView bottom;

    /**
     * Declared as cardCiew; callers and the subclass refer to it by that exact name.
     */
    @NonNull
    public final CardView cardCiew;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView number;

    @NonNull
    public final View shadow;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters come in alphabetical order of field name, not in layout order. A subclass must
     * pass each located view in exactly this order, because two ImageViews and five TextViews
     * share types and a swap would not be caught by the compiler.
     */
    protected ActivityUnBindBankCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView background, TextView bankName, TextView bottom, CardView cardCiew
        , TextView confirm, ImageView icon, TextView name, TextView number, View shadow
        , Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.bankName = bankName;
        this.bottom = bottom;
        this.cardCiew = cardCiew;
        this.confirm = confirm;
        this.icon = icon;
        this.name = name;
        this.number = number;
        this.shadow = shadow;
        this.toolbar = toolbar;
    }

    /**
     * With attachToRoot false, root only lends its layout parameters to the new tree. The returned
     * binding's root is not yet a child of root.
     */
    @NonNull
    public static ActivityUnBindBankCardBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUnBindBankCardBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only when the binding created for activity_un_bind_bank_card extends
        // this class; otherwise ClassCastException is thrown here.
        return (ActivityUnBindBankCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_un_bind_bank_card, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUnBindBankCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUnBindBankCardBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // With a null parent and no attachment, the tree gets no parent layout parameters. It is
        // meant for callers that place the root themselves.
        return (ActivityUnBindBankCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_un_bind_bank_card, null, false, component);
    }

    /**
     * For a tree inflated elsewhere, using the default component; view is expected to be the root
     * of activity_un_bind_bank_card.
     */
    public static ActivityUnBindBankCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUnBindBankCardBinding bind(@NonNull View view,
                                                     @Nullable Object component) {
        return (ActivityUnBindBankCardBinding)bind(component, view, R.layout.activity_un_bind_bank_card);
    }
}
