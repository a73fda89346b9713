/*
 * Gives code typed access to the tab_actionbar layout. Five public final fields hold its id'd
 * views: titile and myrightString are TextViews, and icNote, imageDayOrNight and personImage are
 * ImageViews. mEntity keeps the MyTitileEntity last handed to setEntity. The inflate and bind
 * overloads all resolve R.layout.tab_actionbar through ViewDataBinding, and those without a
 * component pass the default component along. setEntity is abstract, so storing the entity and
 * scheduling the rebind happen in TabActionbarBindingImpl.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.entity.MyTitileEntity;

/**
 * Holds the views of tab_actionbar that have ids, and its entity variable (a MyTitileEntity).
 */
public abstract class TabActionbarBinding extends ViewDataBinding {
    /**
     * Each view field is set once in the constructor from the mapped bindings array and can't be
     * replaced afterwards.
     */
    @NonNull
    public final ImageView icNote;
    @NonNull
    public final ImageView imageDayOrNight;
    @NonNull
    public final TextView myrightString;
    @NonNull
    public final ImageView personImage;
    @NonNull
    public final TextView titile;
    /** The title bar model: titile and rightString are shown, finishlister is personImage's click. */
    @Bindable
    protected MyTitileEntity mEntity;

    /**
     * The parameters are ordered by field name, not by slot number, so the Impl passes
     * bindings[4], [3], [5], [1], [2] to line them up.
     */
    protected TabActionbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icNote, ImageView imageDayOrNight, TextView myrightString, ImageView personImage, TextView titile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icNote = icNote;
        this.imageDayOrNight = imageDayOrNight;
        this.myrightString = myrightString;
        this.personImage = personImage;
        this.titile = titile;
    }

    public abstract void setEntity(@Nullable MyTitileEntity entity);

    @Nullable
    public MyTitileEntity getEntity() {
        // Returns null until setEntity has been called, and again after setEntity(null).
        return mEntity;
    }

    @NonNull
    public static TabActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TabActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated bar is added under root. With false, root only
        // supplies layout params.
        return (TabActionbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tab_actionbar, root, attachToRoot, component);
    }
    @NonNull
    public static TabActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TabActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent, so the caller has to place getRoot() into its own hierarchy.
        return (TabActionbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tab_actionbar, null, false, component);
    }
    public static TabActionbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TabActionbarBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding class is chosen by the tab_actionbar layout id, so view must be that
        // layout's root.
        return (TabActionbarBinding)bind(component, view, R.layout.tab_actionbar);
    }
}
