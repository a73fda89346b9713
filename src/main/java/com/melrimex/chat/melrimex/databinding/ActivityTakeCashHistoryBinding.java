/*
 * Gives typed, final access to the views of the activity_take_cash_history layout and static
 * factories that either inflate that layout or attach to a view tree already inflated from it.
 * Each inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the same layout id. The cast to this class therefore holds only when the binding registered
 * for that layout extends it. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the overload that takes one.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.classic.common.MultipleStatusView;
import com.melrimex.chat.melrimex.R;

public abstract class ActivityTakeCashHistoryBinding extends ViewDataBinding {
    @NonNull
    public final MultipleStatusView multipleStatusView;

    @NonNull
    public final SwipeRefreshLayout rLayout;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final View shadow;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The five views arrive already located by the subclass. They are stored once and never
     * reassigned, so a field refers to the same view for the binding's whole life.
     * _localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected ActivityTakeCashHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MultipleStatusView multipleStatusView, SwipeRefreshLayout rLayout, RecyclerView rvList
        , View shadow, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multipleStatusView = multipleStatusView;
        this.rLayout = rLayout;
        this.rvList = rvList;
        this.shadow = shadow;
        this.toolbar = toolbar;
    }

    /**
     * With attachToRoot false and a non-null root, root only supplies layout parameters to the
     * inflated tree. The tree is not added to root, so the caller must add binding.getRoot()
     * itself.
     */
    @NonNull
    public static ActivityTakeCashHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTakeCashHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If the binding created for this layout id is not a subtype of this class, this cast
        // throws ClassCastException at runtime rather than failing at compile time.
        return (ActivityTakeCashHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_take_cash_history, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTakeCashHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTakeCashHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // A null root with attachToRoot false leaves the inflated tree with no parent and no
        // parent layout parameters. This suits setContentView or other callers that attach the
        // root themselves.
        return (ActivityTakeCashHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_take_cash_history, null, false, component);
    }

    /**
     * For a tree inflated elsewhere: view is expected to be the root of an
     * activity_take_cash_history layout, and the default component is used.
     */
    public static ActivityTakeCashHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTakeCashHistoryBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        return (ActivityTakeCashHistoryBinding)bind(component, view, R.layout.activity_take_cash_history);
    }
}
