/*
 * Gives typed access to the seven id-carrying views of activity_my_beauty, including a
 * TiPanelLayout from the tiui library. Each static inflate and bind method ends in
 * ViewDataBinding. ViewDataBinding resolves R.layout.activity_my_beauty to a concrete binding, and
 * the method casts the result to this type. That concrete binding looks up the views and passes
 * them to the protected constructor, which stores each one once in a final field.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import cn.tillusory.tiui.TiPanelLayout;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of activity_my_beauty that have ids.
 */
public abstract class ActivityMyBeautyBinding extends ViewDataBinding {
    @NonNull
    public final TextView dengItem;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final ImageView ivSwitch;
    @NonNull
    public final FrameLayout localPreview;
    @NonNull
    public final TiPanelLayout tiPanel2;

    /**
     * Receives views that the subclass has already found and cast. _localFieldCount is how many
     * observable fields the parent tracks. The view arguments are positional, so the subclass call
     * must list them in this exact order or views end up in the wrong fields.
     */
    protected ActivityMyBeautyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dengItem, ImageView ivBack, ImageView ivFilter, ImageView ivSave, ImageView ivSwitch, FrameLayout localPreview, TiPanelLayout tiPanel2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dengItem = dengItem;
        this.ivBack = ivBack;
        this.ivFilter = ivFilter;
        this.ivSave = ivSave;
        this.ivSwitch = ivSwitch;
        this.localPreview = localPreview;
        this.tiPanel2 = tiPanel2;
    }

    /**
     * Passes the default binding component. When attachToRoot is false, root only supplies layout
     * params and the inflated view is not added to it.
     */
    @NonNull
    public static ActivityMyBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityMyBeautyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_beauty, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root view gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityMyBeautyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMyBeautyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_beauty, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from activity_my_beauty instead of inflating a new
     * tree.
     */
    public static ActivityMyBeautyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMyBeautyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMyBeautyBinding)bind(component, view, R.layout.activity_my_beauty);
    }
}
