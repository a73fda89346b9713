/*
 * Gives typed access to the four views with ids in activity_eidt_my_image: two TextViews, a
 * RecyclerView and a Toolbar. The inflate and bind factories all end in ViewDataBinding, which
 * builds this layout's subclass and fills the final fields through the protected constructor.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of activity_eidt_my_image that have ids.
 */
public abstract class ActivityEidtMyImageBinding extends ViewDataBinding {
    @NonNull
    public final TextView btNext;
    @NonNull
    public final TextView onlyTwo;
    @NonNull
    public final RecyclerView rvLabelList;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters are in alphabetical order. The subclass fills them from array slots that do not
     * follow this order.
     */
    protected ActivityEidtMyImageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btNext, TextView onlyTwo, RecyclerView rvLabelList, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btNext = btNext;
        this.onlyTwo = onlyTwo;
        this.rvLabelList = rvLabelList;
        this.toolbar = toolbar;
    }

    /**
     * Uses DataBindingUtil's default component. root supplies layout parameters, and it receives
     * the views only when attachToRoot is true.
     */
    @NonNull
    public static ActivityEidtMyImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEidtMyImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding made for R.layout.activity_eidt_my_image being a subclass
        // of this type.
        return (ActivityEidtMyImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_eidt_my_image, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityEidtMyImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root element's layout parameters take effect only once
        // the view is added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEidtMyImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityEidtMyImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_eidt_my_image, null, false, component);
    }
    /**
     * Use this for a view that already exists, such as one set with setContentView. Nothing is
     * inflated again.
     */
    public static ActivityEidtMyImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEidtMyImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is matched against R.layout.activity_eidt_my_image, and the result is cast to
        // this type.
        return (ActivityEidtMyImageBinding)bind(component, view, R.layout.activity_eidt_my_image);
    }
}
