/*
 * Exposes the id-bearing views of activity_gift_cabinet as final fields and gives static entry
 * points that return a binding for that layout. The inflate and bind overloads without a component
 * fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those
 * call ViewDataBinding.inflateInternal or bind with R.layout.activity_gift_cabinet and cast the
 * result. The class is abstract, so a subclass constructor must supply the view objects.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of activity_gift_cabinet that have ids.
 */
public abstract class ActivityGiftCabinetBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView totalnumber;
    @NonNull
    public final RecyclerView tvGiftMore;

    /**
     * Each view is stored once in a final field, so a binding keeps pointing at the same views for
     * its whole life.
     */
    protected ActivityGiftCabinetBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, TextView totalnumber, RecyclerView tvGiftMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.totalnumber = totalnumber;
        this.tvGiftMore = tvGiftMore;
    }

    @NonNull
    public static ActivityGiftCabinetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGiftCabinetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the object returned for this layout is not an
        // ActivityGiftCabinetBinding.
        return (ActivityGiftCabinetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gift_cabinet, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityGiftCabinetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGiftCabinetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root is returned detached, and
        // the caller must add it to a hierarchy.
        return (ActivityGiftCabinetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gift_cabinet, null, false, component);
    }
    public static ActivityGiftCabinetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGiftCabinetBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated rather than inflating a new one, using the same
        // layout id so the same binding type comes back.
        return (ActivityGiftCabinetBinding)bind(component, view, R.layout.activity_gift_cabinet);
    }
}
