/*
 * Gives typed access to the five id-bearing views of activity_system_notifa: a toolbar, a plain
 * View, a swipe-refresh container, a MultipleStatusView and a MyRecyLview list. Callers get it
 * from the inflate overloads, which build the layout through ViewDataBinding.inflateInternal, or
 * from the bind overloads, which wrap an existing tree. Either way, the implementing subclass maps
 * the views and calls the protected constructor. Forms without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.classic.common.MultipleStatusView;
import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.view.MyRecyLview;

public abstract class ActivitySystemNotifaBinding extends ViewDataBinding {

    @NonNull
    public final MultipleStatusView multipleStatusView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final MyRecyLview rlListView;

    /**
     * Declared as plain View, so any view type at this id is accepted; callers that need a
     * specific type must cast it.
     */
    @NonNull
    public final View shodow;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Assigns the five references once; the implementing subclass passes 0 for _localFieldCount.
     */
    protected ActivitySystemNotifaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MultipleStatusView multipleStatusView, SwipeRefreshLayout refreshLayout
        , MyRecyLview rlListView, View shodow, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multipleStatusView = multipleStatusView;
        this.refreshLayout = refreshLayout;
        this.rlListView = rlListView;
        this.shodow = shodow;
        this.toolbar = toolbar;
    }

    /**
     * Default-component form of the four-argument inflate.
     */
    @NonNull
    public static ActivitySystemNotifaBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.activity_system_notifa, and adds it to root only when attachToRoot is
     * true.
     */
    @Deprecated
    @NonNull
    public static ActivitySystemNotifaBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySystemNotifaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_system_notifa, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, using the default component.
     */
    @NonNull
    public static ActivitySystemNotifaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as a null root with attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ActivitySystemNotifaBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ActivitySystemNotifaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_system_notifa, null, false, component);
    }

    /**
     * Wraps an already inflated activity_system_notifa tree using the default component.
     */
    public static ActivitySystemNotifaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up the binding through ViewDataBinding.bind for this layout id; the view is expected
     * to be its root.
     */
    @Deprecated
    public static ActivitySystemNotifaBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySystemNotifaBinding)bind(component, view, R.layout.activity_system_notifa);
    }
}
