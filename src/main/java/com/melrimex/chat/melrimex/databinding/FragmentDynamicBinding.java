/*
 * Provides static factories that inflate or bind fragment_dynamic and cast the result to this
 * type. No view fields are kept because the layout has no views with ids. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_dynamic.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrimex.chat.melrimex.R;

/**
 * Binding of fragment_dynamic, which has no views with ids (FragmentDynamicBindingImpl).
 */
public abstract class FragmentDynamicBinding extends ViewDataBinding {

    /**
     * Takes no views, only the component, root and count of observable fields.
     */
    protected FragmentDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches to root only when attachToRoot is true.
        return (FragmentDynamicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root stays detached and gets no parent layout params.
        return (FragmentDynamicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic, null, false, component);
    }
    public static FragmentDynamicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDynamicBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view that was inflated from fragment_dynamic.
        return (FragmentDynamicBinding)bind(component, view, R.layout.fragment_dynamic);
    }
}
