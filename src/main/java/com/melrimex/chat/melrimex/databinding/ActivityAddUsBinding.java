/*
 * Declares the view references for the layout activity_add_us, along with the factory methods that
 * create a binding for it. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a view tree that has already been
 * inflated. The overloads without a component argument call the deprecated ones with
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the found views through the protected
 * constructor, which stores each of them once in a public final field.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

public abstract class ActivityAddUsBinding extends ViewDataBinding {
    @NonNull
    public final TextView addUs;
    @NonNull
    public final TextView addUs1;
    @NonNull
    public final TextView addUsAgreement;
    @NonNull
    public final TextView addUsAgreement1;
    @NonNull
    public final TextView drayText;
    @NonNull
    public final TextView drayText1;
    @NonNull
    public final ImageView imagepic;
    @NonNull
    public final ImageView imagepic1;
    @NonNull
    public final View shadow;
    @NonNull
    public final AppCompatButton startLayout;
    @NonNull
    public final AppCompatButton startLayout1;
    @NonNull
    public final TextView tishi;
    @NonNull
    public final TextView tishi1;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Each view is stored exactly as passed. The subclass must pass them in this parameter order,
     * because several parameters share the same type and a swap would not be caught.
     */
    protected ActivityAddUsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addUs, TextView addUs1, TextView addUsAgreement, TextView addUsAgreement1, TextView drayText
        , TextView drayText1, ImageView imagepic, ImageView imagepic1, View shadow, AppCompatButton startLayout
        , AppCompatButton startLayout1, TextView tishi, TextView tishi1, Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addUs = addUs;
        this.addUs1 = addUs1;
        this.addUsAgreement = addUsAgreement;
        this.addUsAgreement1 = addUsAgreement1;
        this.drayText = drayText;
        this.drayText1 = drayText1;
        this.imagepic = imagepic;
        this.imagepic1 = imagepic1;
        this.shadow = shadow;
        this.startLayout = startLayout;
        this.startLayout1 = startLayout1;
        this.tishi = tishi;
        this.tishi1 = tishi1;
        this.toolbar = toolbar;
    }

    /**
     * Passes root and attachToRoot on to the inflater. When attachToRoot is true, the inflated
     * layout becomes a child of root.
     */
    @NonNull
    public static ActivityAddUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAddUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on inflateInternal returning the binding registered for
        // R.layout.activity_add_us.
        return (ActivityAddUsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_us, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAddUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes no parent, so the result is inflated on its own and must be added to a view
        // hierarchy by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAddUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false for attachToRoot, so layout parameters from a parent are not
        // applied.
        return (ActivityAddUsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_us, null, false, component);
    }
    /**
     * For a view that was already inflated from activity_add_us, for example an activity's content
     * view.
     */
    public static ActivityAddUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAddUsBinding bind(@NonNull View view, @Nullable Object component) {
        // Asks the base class for a binding of this layout, keyed by R.layout.activity_add_us, and
        // casts it.
        return (ActivityAddUsBinding)bind(component, view, R.layout.activity_add_us);
    }
}
