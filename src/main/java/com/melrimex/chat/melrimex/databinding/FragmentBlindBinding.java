/*
 * Holds four views of fragment_blind: the MultipleStatusView, the SwipeRefreshLayout rLayout, the
 * refresh Button and rvList1. It also provides static factories that inflate or bind that layout.
 * Overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_blind and cast the result to this type. The concrete subclass finds the views
 * and passes them to the protected constructor.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import com.classic.common.MultipleStatusView;
import com.melrimex.chat.melrimex.view.MyRecyLview;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of fragment_blind that have ids.
 */
public abstract class FragmentBlindBinding extends ViewDataBinding {
    /**
     * Like the other view fields, it is set once in the constructor and is declared non-null.
     */
    @NonNull
    public final MultipleStatusView multipleStatusView;
    @NonNull
    public final SwipeRefreshLayout rLayout;
    @NonNull
    public final Button refreshBT;
    @NonNull
    public final MyRecyLview rvList1;

    /**
     * Parameters follow field-name order, not the slot order of sViewsWithIds, so the subclass
     * passes slots 1, 2, 4 and 3.
     */
    protected FragmentBlindBinding(Object _bindingComponent, View _root, int _localFieldCount, MultipleStatusView multipleStatusView, SwipeRefreshLayout rLayout, Button refreshBT, MyRecyLview rvList1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multipleStatusView = multipleStatusView;
        this.rLayout = rLayout;
        this.refreshBT = refreshBT;
        this.rvList1 = rvList1;
    }

    @NonNull
    public static FragmentBlindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBlindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root, attaching only when attachToRoot is true, and casts the
        // library's binding to this type.
        return (FragmentBlindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_blind, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBlindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBlindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root is neither attached nor given parent layout params.
        return (FragmentBlindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_blind, null, false, component);
    }
    public static FragmentBlindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBlindBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast assumes it is the root of
        // fragment_blind.
        return (FragmentBlindBinding)bind(component, view, R.layout.fragment_blind);
    }
}
