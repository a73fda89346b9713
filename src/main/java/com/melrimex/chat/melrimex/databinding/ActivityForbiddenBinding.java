/*
 * Gives typed access to the four views with ids in activity_forbidden: three TextViews and a
 * Toolbar. Every inflate and bind factory goes through ViewDataBinding, which builds this layout's
 * subclass and fills the final fields once in the protected constructor.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of activity_forbidden that have ids.
 */
public abstract class ActivityForbiddenBinding extends ViewDataBinding {
    @NonNull
    public final TextView btLoginOut;
    @NonNull
    public final TextView myContentCause;
    @NonNull
    public final TextView myContentTip;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters are in alphabetical order. The subclass that builds this binding must pass its
     * views in this same order.
     */
    protected ActivityForbiddenBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btLoginOut, TextView myContentCause, TextView myContentTip, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btLoginOut = btLoginOut;
        this.myContentCause = myContentCause;
        this.myContentTip = myContentTip;
        this.toolbar = toolbar;
    }

    /**
     * Uses DataBindingUtil's default component. root receives the inflated views only when
     * attachToRoot is true; otherwise it just supplies layout parameters.
     */
    @NonNull
    public static ActivityForbiddenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityForbiddenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding made for R.layout.activity_forbidden being a subclass of
        // this type.
        return (ActivityForbiddenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_forbidden, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityForbiddenBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root element's layout parameters are not applied until the view is
        // added to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityForbiddenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the caller gets a detached view and must attach it.
        return (ActivityForbiddenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_forbidden, null, false, component);
    }
    /**
     * For a view that already exists, such as one set with setContentView. Nothing is inflated
     * again.
     */
    public static ActivityForbiddenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityForbiddenBinding bind(@NonNull View view, @Nullable Object component) {
        // Matches the view against R.layout.activity_forbidden and casts the result to this type.
        return (ActivityForbiddenBinding)bind(component, view, R.layout.activity_forbidden);
    }
}
