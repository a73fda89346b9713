/*
 * Exposes typed, public references to the views of fragment_live that carry ids, plus the static
 * entry points that create or attach a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_live. Both bind overloads pass the same
 * layout id to the base bind. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views and hands them to the
 * protected constructor, which stores each one once.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.flyco.tablayout.SlidingTabLayout;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of fragment_live that have ids; the root is mycontent.
 */
public abstract class FragmentLiveBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout mySeacherLayout;
    @NonNull
    public final ConstraintLayout mycontent;
    @NonNull
    public final ConstraintLayout rightIcon;
    @NonNull
    public final SlidingTabLayout tlTitle;
    @NonNull
    public final ViewPager vpView;

    /**
     * The views arrive already looked up and cast, and the final fields keep them fixed for the
     * binding's life. _localFieldCount tells the base class how many observed fields to track.
     */
    protected FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout mySeacherLayout, ConstraintLayout mycontent, ConstraintLayout rightIcon, SlidingTabLayout tlTitle, ViewPager vpView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mySeacherLayout = mySeacherLayout;
        this.mycontent = mycontent;
        this.rightIcon = rightIcon;
        this.tlTitle = tlTitle;
        this.vpView = vpView;
    }

    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, LayoutInflater still uses root to build
        // layout params for the inflated view without adding it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentLiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given here, so layout params on the layout's root element are not applied
        // until the caller adds the view to a container.
        return (FragmentLiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live, null, false, component);
    }
    public static FragmentLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from fragment_live.
        return (FragmentLiveBinding)bind(component, view, R.layout.fragment_live);
    }
}
