/*
 * Exposes three id-bearing views of activity_message_view_photo as final fields, among them a
 * ViewPager, and gives static ways to get a binding for that layout. The inflate and bind
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_message_view_photo and cast the result. The class is abstract, so a subclass
 * constructor must supply the views.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of activity_message_view_photo that have ids.
 */
public abstract class ActivityMessageViewPhotoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backs;
    @NonNull
    public final ViewPager myViewPager;
    @NonNull
    public final TextView tagMark;

    /**
     * Parameters follow field-name order (backs, myViewPager, tagMark), which the subclass must
     * keep when passing its slots.
     */
    protected ActivityMessageViewPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backs, ViewPager myViewPager, TextView tagMark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backs = backs;
        this.myViewPager = myViewPager;
        this.tagMark = tagMark;
    }

    @NonNull
    public static ActivityMessageViewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMessageViewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the object returned for this layout is not an
        // ActivityMessageViewPhotoBinding.
        return (ActivityMessageViewPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_view_photo, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMessageViewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMessageViewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root is returned detached, and the caller
        // must add it to a hierarchy.
        return (ActivityMessageViewPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_view_photo, null, false, component);
    }
    public static ActivityMessageViewPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMessageViewPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated, using the layout id the inflate overloads use so
        // the cast target matches.
        return (ActivityMessageViewPhotoBinding)bind(component, view, R.layout.activity_message_view_photo);
    }
}
