/*
 * Gives typed access to five views of the activity_wel_view_acivity layout: a root RelativeLayout,
 * three text views and a WheelView from cn.qqtheme.framework. Inflation and binding both run
 * through ViewDataBinding, which returns the concrete subclass whose constructor fills the final
 * fields. The overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import com.melrimex.chat.melrimex.R;

public abstract class ActivityWelViewAcivityBinding extends ViewDataBinding {
    /**
     * Holds the layout's root itself rather than a child view, so it is the same view that the
     * binding's getRoot() returns.
     */
    @NonNull
    public final RelativeLayout rLayout;
    @NonNull
    public final TextView titile;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    /**
     * Typed as the library's WheelView, so callers can use its own methods without a cast.
     */
    @NonNull
    public final WheelView wheelView;
    protected ActivityWelViewAcivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rLayout, TextView titile, TextView tvCancel, TextView tvConfirm, WheelView wheelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rLayout = rLayout;
        this.titile = titile;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.wheelView = wheelView;
    }
    @NonNull
    public static ActivityWelViewAcivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Root may be null, and attachToRoot only takes effect when a parent is given, following
        // LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityWelViewAcivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityWelViewAcivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_wel_view_acivity, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWelViewAcivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityWelViewAcivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, which leaves placing the root to the
        // caller.
        return (ActivityWelViewAcivityBinding)ViewDataBinding.<ActivityWelViewAcivityBinding>inflateInternal(inflater, R.layout.activity_wel_view_acivity, null, false, component);
    }
    /**
     * Wraps an already inflated view of this layout instead of inflating a new one.
     */
    public static ActivityWelViewAcivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWelViewAcivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWelViewAcivityBinding)bind(component, view, R.layout.activity_wel_view_acivity);
    }
}
