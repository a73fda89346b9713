/*
 * Gives typed access to the two id-carrying views of activity_my_share_info: a FrameLayout
 * container and a support Toolbar. The static inflate and bind methods resolve
 * R.layout.activity_my_share_info through ViewDataBinding and cast the result to this type. The
 * concrete subclass supplies both views through the protected constructor.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of activity_my_share_info that have ids.
 */
public abstract class ActivityMyShareInfoBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The subclass must pass the container first and the toolbar second. _localFieldCount is the
     * number of observable fields the parent will track.
     */
    protected ActivityMyShareInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.toolbar = toolbar;
    }

    /**
     * Applies the default binding component. With attachToRoot false, the inflated tree only
     * borrows layout params from root.
     */
    @NonNull
    public static ActivityMyShareInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyShareInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityMyShareInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_share_info, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the root view has no container layout params and is left detached.
     */
    @NonNull
    public static ActivityMyShareInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyShareInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMyShareInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_share_info, null, false, component);
    }
    /**
     * Attaches a binding to an existing activity_my_share_info view tree.
     */
    public static ActivityMyShareInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMyShareInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMyShareInfoBinding)bind(component, view, R.layout.activity_my_share_info);
    }
}
