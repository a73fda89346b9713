/*
 * Builds the binding for setting_for_phone_notification, either by inflating
 * R.layout.setting_for_phone_notification through ViewDataBinding.inflateInternal or by binding a
 * view tree already inflated from it. The overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and pass it to the overload that takes one, so both routes
 * make the same call. The class has no view fields and no variables, and
 * SettingForPhoneNotificationBindingImpl keeps the root view.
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
 * Holds the views of setting_for_phone_notification that have ids.
 */
public abstract class SettingForPhoneNotificationBinding extends ViewDataBinding {

    /**
     * Passes the component, the root and the number of observed fields straight to
     * ViewDataBinding, and the Impl passes 0 fields.
     */
    protected SettingForPhoneNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SettingForPhoneNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingForPhoneNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingForPhoneNotificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_for_phone_notification, root, attachToRoot, component);
    }
    @NonNull
    public static SettingForPhoneNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingForPhoneNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and attachToRoot is false, so the caller must add getRoot() to a view
        // hierarchy itself.
        return (SettingForPhoneNotificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_for_phone_notification, null, false, component);
    }
    public static SettingForPhoneNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingForPhoneNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is looked up by this layout id, so view must be the root of a
        // setting_for_phone_notification tree.
        return (SettingForPhoneNotificationBinding)bind(component, view, R.layout.setting_for_phone_notification);
    }
}
