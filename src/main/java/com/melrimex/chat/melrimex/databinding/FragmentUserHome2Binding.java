/*
 * Gives typed access to the seven id'd views of fragment_user_home2 and the static factories that
 * inflate or bind that layout. Callers reach the views through the public final fields, which a
 * concrete subclass fills through the protected constructor. The inflate overloads differ only in
 * whether a parent and attach flag are given and whether the component is explicit. Each one ends
 * in ViewDataBinding.inflateInternal with R.layout.fragment_user_home2. The bind overloads pass
 * that same layout id to the base bind and cast the result.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.classic.common.MultipleStatusView;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of fragment_user_home2 that have ids.
 */
public abstract class FragmentUserHome2Binding extends ViewDataBinding {
    @NonNull
    public final MultipleStatusView multipleStatusView;
    @NonNull
    public final RecyclerView myRecyCle;
    @NonNull
    public final SwipeRefreshLayout rLayout;
    @NonNull
    public final Button refreshBT;
    @NonNull
    public final TextView tab1;
    @NonNull
    public final TextView tab2;
    @NonNull
    public final TextView tab3;

    /**
     * Parameter order is fixed, and the subclass must pass each view in this exact order or the
     * casts there will fail. Because the fields are final, the view references cannot change after
     * construction.
     */
    protected FragmentUserHome2Binding(Object _bindingComponent, View _root, int _localFieldCount, MultipleStatusView multipleStatusView, RecyclerView myRecyCle, SwipeRefreshLayout rLayout, Button refreshBT, TextView tab1, TextView tab2, TextView tab3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multipleStatusView = multipleStatusView;
        this.myRecyCle = myRecyCle;
        this.rLayout = rLayout;
        this.refreshBT = refreshBT;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
    }

    @NonNull
    public static FragmentUserHome2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil, so callers that never set
        // one get the same result as passing null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserHome2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, LayoutInflater adds the inflated view to root before the
        // binding is returned.
        return (FragmentUserHome2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_home2, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentUserHome2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserHome2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller is responsible for adding the root view to a
        // container.
        return (FragmentUserHome2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_home2, null, false, component);
    }
    public static FragmentUserHome2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUserHome2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the view's tree was inflated from fragment_user_home2.
        return (FragmentUserHome2Binding)bind(component, view, R.layout.fragment_user_home2);
    }
}
