/*
 * Abstract holder for nine views of the fragment_message layout, among them a Toolbar, a
 * RecyclerView, two ConstraintLayouts and a plain View, all in final fields set once by the
 * protected constructor. The static inflate and bind overloads route to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_message and cast the result to
 * this type. They supply DataBindingUtil.getDefaultComponent() when the caller gives no component.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

public abstract class FragmentMessageBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout CLAlert;
    @NonNull
    public final ImageView alertIcon;
    @NonNull
    public final TextView contentAlert;
    @NonNull
    public final ImageView iv22;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final ConstraintLayout settingCL;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Typed as plain View, so callers get only View methods unless they cast.
     */
    @NonNull
    public final View topItem;
    @NonNull
    public final TextView tv33;

    /**
     * Two ConstraintLayouts, two ImageViews and two TextViews share types here, so a subclass that
     * swaps same-typed arguments would compile yet store the wrong views.
     */
    protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout CLAlert, ImageView alertIcon, TextView contentAlert, ImageView iv22,
        RecyclerView rvList, ConstraintLayout settingCL, Toolbar toolbar, View topItem,
        TextView tv33) {
        super(_bindingComponent, _root, _localFieldCount);
        this.CLAlert = CLAlert;
        this.alertIcon = alertIcon;
        this.contentAlert = contentAlert;
        this.iv22 = iv22;
        this.rvList = rvList;
        this.settingCL = settingCL;
        this.toolbar = toolbar;
        this.topItem = topItem;
        this.tv33 = tv33;
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent and the attach flag pass through unchanged; only the component is defaulted.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a root that is not yet in any container.
        return (FragmentMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message, null, false, bindingComponent);
    }
    public static FragmentMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMessageBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Wraps a view already inflated from fragment_message rather than inflating a new one.
        return (FragmentMessageBinding)bind(bindingComponent, view, R.layout.fragment_message);
    }
}
