/*
 * Supplies the static entry points for inflating or binding the gps_re layout. It declares no view
 * fields, so callers only gain the binding object and its root. The inflate overloads without a
 * component fill it in from DataBindingUtil.getDefaultComponent() and call the deprecated
 * overloads, which pass R.layout.gps_re to ViewDataBinding.inflateInternal. The bind overloads
 * cast the result of the base bind for that same layout id.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of gps_re that have ids.
 */
public abstract class GpsReBinding extends ViewDataBinding {

    /**
     * Only forwards to the base class, because this binding exposes no view fields.
     */
    protected GpsReBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static GpsReBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GpsReBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params, and the view is added to it only when attachToRoot is true.
        return (GpsReBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gps_re, root, attachToRoot, component);
    }
    @NonNull
    public static GpsReBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GpsReBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the XML root's layout params are not applied until the caller adds the
        // view.
        return (GpsReBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gps_re, null, false, component);
    }
    public static GpsReBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GpsReBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast matches only views inflated from gps_re.
        return (GpsReBinding)bind(component, view, R.layout.gps_re);
    }
}
