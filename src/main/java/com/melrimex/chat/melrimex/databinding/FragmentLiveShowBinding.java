/*
 * Abstract holder for three views of the fragment_live_show layout, a MultipleStatusView, a
 * SwipeRefreshLayout and a MyRecyLview, each set once in the constructor. The static inflate and
 * bind overloads end in ViewDataBinding.inflateInternal or bind with R.layout.fragment_live_show
 * and cast the result to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

import com.classic.common.MultipleStatusView;
import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.view.MyRecyLview;

public abstract class FragmentLiveShowBinding extends ViewDataBinding {
    @NonNull
    public final MultipleStatusView multipleStatusView;
    @NonNull
    public final SwipeRefreshLayout rLayout;
    @NonNull
    public final MyRecyLview rvList;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed fields; the view
     * arguments are stored in final fields and are not reassigned afterward.
     */
    protected FragmentLiveShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MultipleStatusView multipleStatusView, SwipeRefreshLayout rLayout, MyRecyLview rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multipleStatusView = multipleStatusView;
        this.rLayout = rLayout;
        this.rvList = rvList;
    }

    @NonNull
    public static FragmentLiveShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag; only the component is defaulted.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLiveShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentLiveShowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_show, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLiveShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLiveShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the returned root has no parent and no layout
        // parameters from a container; the caller must add it to one.
        return (FragmentLiveShowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_show, null, false, bindingComponent);
    }
    public static FragmentLiveShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLiveShowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes view is the root of a tree inflated from fragment_live_show.
        return (FragmentLiveShowBinding)bind(bindingComponent, view, R.layout.fragment_live_show);
    }
}
