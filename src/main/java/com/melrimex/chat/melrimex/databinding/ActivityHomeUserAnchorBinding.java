/*
 * Exposes the one id-bearing view of activity_home_user_anchor, a FrameLayout, as a final field
 * and gives static ways to get a binding for that layout. The inflate and bind overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 * Those call ViewDataBinding.inflateInternal or bind with R.layout.activity_home_user_anchor and
 * cast the result.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of activity_home_user_anchor that have ids.
 */
public abstract class ActivityHomeUserAnchorBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentView;

    /**
     * The subclass passes in the FrameLayout it found, and the field keeps that view for the life
     * of the binding.
     */
    protected ActivityHomeUserAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
    }

    @NonNull
    public static ActivityHomeUserAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomeUserAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the object returned for this layout is not an
        // ActivityHomeUserAnchorBinding.
        return (ActivityHomeUserAnchorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_user_anchor, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHomeUserAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomeUserAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false means the root comes back detached, for the caller to
        // add where it needs it.
        return (ActivityHomeUserAnchorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_user_anchor, null, false, component);
    }
    public static ActivityHomeUserAnchorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHomeUserAnchorBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on an already inflated view, reusing the layout id of the inflate overloads so the
        // same binding type is expected.
        return (ActivityHomeUserAnchorBinding)bind(component, view, R.layout.activity_home_user_anchor);
    }
}
