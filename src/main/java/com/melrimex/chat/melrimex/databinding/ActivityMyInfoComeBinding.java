/*
 * Gives typed access to the six id-carrying views of activity_my_info_come: five TextViews and a
 * support Toolbar. The inflate and bind overloads all go through ViewDataBinding with
 * R.layout.activity_my_info_come and cast the resulting binding to this type. The concrete
 * subclass then fills the final fields through the protected constructor.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of activity_my_info_come that have ids.
 */
public abstract class ActivityMyInfoComeBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSubmitPay;
    @NonNull
    public final TextView diamandTopay;
    @NonNull
    public final TextView diamandTopayed;
    @NonNull
    public final TextView infoMore;
    @NonNull
    public final TextView settlement;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The views arrive positionally from the subclass, which must pass them in this parameter
     * order. _localFieldCount tells the parent how many observable fields to track.
     */
    protected ActivityMyInfoComeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSubmitPay, TextView diamandTopay, TextView diamandTopayed, TextView infoMore, TextView settlement, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmitPay = btnSubmitPay;
        this.diamandTopay = diamandTopay;
        this.diamandTopayed = diamandTopayed;
        this.infoMore = infoMore;
        this.settlement = settlement;
        this.toolbar = toolbar;
    }

    /**
     * Uses the default binding component. The root is only attached to when attachToRoot is true;
     * otherwise it just supplies layout params.
     */
    @NonNull
    public static ActivityMyInfoComeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyInfoComeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityMyInfoComeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_info_come, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent container, so no layout params are applied and nothing is
     * attached.
     */
    @NonNull
    public static ActivityMyInfoComeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyInfoComeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMyInfoComeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_info_come, null, false, component);
    }
    /**
     * Binds a view tree already inflated from activity_my_info_come instead of creating one.
     */
    public static ActivityMyInfoComeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is taken as Object and handed straight to ViewDataBinding.bind along with this
     * layout's id.
     */
    @Deprecated
    public static ActivityMyInfoComeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMyInfoComeBinding)bind(component, view, R.layout.activity_my_info_come);
    }
}
