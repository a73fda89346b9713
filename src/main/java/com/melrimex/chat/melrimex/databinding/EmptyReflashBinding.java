/*
 * Gives typed access to the single id-carrying view of empty_reflash, a refresh Button. The
 * inflate and bind methods all resolve R.layout.empty_reflash through ViewDataBinding and cast the
 * result to this type. The concrete subclass then supplies the button through the protected
 * constructor.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of empty_reflash that have ids.
 */
public abstract class EmptyReflashBinding extends ViewDataBinding {
    @NonNull
    public final Button refreshBT;

    /**
     * The subclass passes the button it found. _localFieldCount is the number of observable fields
     * the parent tracks.
     */
    protected EmptyReflashBinding(Object _bindingComponent, View _root, int _localFieldCount, Button refreshBT) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshBT = refreshBT;
    }

    /**
     * Applies the default component. Unless attachToRoot is true, the inflated view only borrows
     * layout params from root.
     */
    @NonNull
    public static EmptyReflashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EmptyReflashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (EmptyReflashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.empty_reflash, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root gets no container layout params and stays detached.
     */
    @NonNull
    public static EmptyReflashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EmptyReflashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (EmptyReflashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.empty_reflash, null, false, component);
    }
    /**
     * Binds an existing empty_reflash view tree instead of inflating a new one.
     */
    public static EmptyReflashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EmptyReflashBinding bind(@NonNull View view, @Nullable Object component) {
        return (EmptyReflashBinding)bind(component, view, R.layout.empty_reflash);
    }
}
