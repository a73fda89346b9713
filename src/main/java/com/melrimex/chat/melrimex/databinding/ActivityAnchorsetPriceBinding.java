/*
 * Declares the view references for the layout activity_anchorset_price, including two
 * AppCompatEditText inputs, each inside a TextInputLayout. inflate creates the layout through
 * ViewDataBinding.inflateInternal, and bind attaches to an existing view tree. The overloads
 * without a component use DataBindingUtil.getDefaultComponent() and call the deprecated ones. A
 * subclass passes the located views to the protected constructor, which stores each one once in a
 * public final field.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

public abstract class ActivityAnchorsetPriceBinding extends ViewDataBinding {
    /**
     * Every reference is non-null and final, so the layout must contain all ten views, and they
     * stay fixed for this binding.
     */
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView commit;
    @NonNull
    public final View shadow;
    @NonNull
    public final TextInputLayout tilPassword;
    @NonNull
    public final TextView titile;
    @NonNull
    public final TextView titileSet;
    @NonNull
    public final RelativeLayout top;
    @NonNull
    public final AppCompatEditText tvTextCost;
    @NonNull
    public final AppCompatEditText tvVideoCost;
    @NonNull
    public final TextInputLayout tvVideoCostlAYOUT;
    /**
     * Each argument goes to the field with the same name. The subclass must keep this order,
     * because parameters of the same type, such as the TextViews, could be swapped without any
     * error.
     */
    protected ActivityAnchorsetPriceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back, TextView commit, View shadow, TextInputLayout tilPassword, TextView titile
        , TextView titileSet, RelativeLayout top, AppCompatEditText tvTextCost, AppCompatEditText tvVideoCost
        , TextInputLayout tvVideoCostlAYOUT
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.commit = commit;
        this.shadow = shadow;
        this.tilPassword = tilPassword;
        this.titile = titile;
        this.titileSet = titileSet;
        this.top = top;
        this.tvTextCost = tvTextCost;
        this.tvVideoCost = tvVideoCost;
        this.tvVideoCostlAYOUT = tvVideoCostlAYOUT;
    }

    @NonNull
    public static ActivityAnchorsetPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAnchorsetPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on inflateInternal producing the binding registered for
        // R.layout.activity_anchorset_price.
        return (ActivityAnchorsetPriceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_anchorset_price, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAnchorsetPriceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller is responsible for adding the root view to a
        // hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAnchorsetPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so no layout parameters from a parent are applied.
        return (ActivityAnchorsetPriceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_anchorset_price, null, false, component);
    }
    /**
     * Used when the layout has already been inflated, for example when the view is set on an
     * activity.
     */
    public static ActivityAnchorsetPriceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAnchorsetPriceBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for R.layout.activity_anchorset_price on the given view and casts
        // it to this type.
        return (ActivityAnchorsetPriceBinding)bind(component, view, R.layout.activity_anchorset_price);
    }
}
