/*
 * Gives typed, final access to the activity_user_bill layout's views: a status view, a
 * SwipeRefreshLayout, a RecyclerView, a plain View and a Toolbar. Static factories either inflate
 * that layout or attach to a tree already built from it. All overloads route to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one layout id and cast the
 * result to this class. The component-free overloads substitute
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityUserBillBinding extends ViewDataBinding {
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
     * Only a subclass can call this. It must pass the views it found in this parameter order, and
     * each field is then fixed for the life of the binding.
     */
    protected ActivityUserBillBinding(Object _bindingComponent, View _root, int _localFieldCount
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
     * When attachToRoot is false, root contributes only layout parameters, and the caller adds
     * binding.getRoot() to a parent itself.
     */
    @NonNull
    public static ActivityUserBillBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserBillBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A ClassCastException is thrown here if the binding created for activity_user_bill is not
        // a subtype of this class.
        return (ActivityUserBillBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_bill, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUserBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserBillBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // The tree is built with no parent and no parent layout parameters, for callers such as
        // setContentView that attach it afterwards.
        return (ActivityUserBillBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_bill, null, false, component);
    }

    /**
     * Wraps a tree inflated elsewhere; view should be the root of activity_user_bill, and the
     * default component applies.
     */
    public static ActivityUserBillBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserBillBinding bind(@NonNull View view,
                                               @Nullable Object component) {
        return (ActivityUserBillBinding)bind(component, view, R.layout.activity_user_bill);
    }
}
