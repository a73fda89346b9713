/*
 * Exposes the views of the activity_start_avideo_call layout as final fields, one per view id, so
 * screen code can set text, images and progress without id lookups. Instances come only from the
 * static factories: inflate builds the layout via ViewDataBinding.inflateInternal, and bind wraps
 * an existing tree. In both cases the implementing subclass supplies the views to the protected
 * constructor. Overloads lacking a component argument forward with
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.dvl.listvideo.ListVideoView;

public abstract class ActivityStartAvideoCallBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout callCostLayout;

    @NonNull
    public final TextView callCostNovip;

    @NonNull
    public final TextView callCostVip;

    @NonNull
    public final ProgressBar callTimeProgress;

    /**
     * The root of the layout; the implementing subclass fills it from slot 0 of its bindings
     * array.
     */
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Typed as ListVideoView, so the layout must declare that class for this id; any other view
     * type fails the cast when the binding is built.
     */
    @NonNull
    public final ListVideoView ijkPlayer;

    @NonNull
    public final ImageView ivAccept;

    @NonNull
    public final TextView ivAcceptText;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView sdvCover;

    @NonNull
    public final TextView textView56;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvState;

    /**
     * Stores each reference once, and the implementing subclass passes 0 for _localFieldCount
     * because it observes nothing. Six parameters are TextView and four are ImageView, so the
     * argument order for those is checked only by the caller, not by the compiler.
     */
    protected ActivityStartAvideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout callCostLayout, TextView callCostNovip, TextView callCostVip
        , ProgressBar callTimeProgress, FrameLayout frameLayout, ListVideoView ijkPlayer
        , ImageView ivAccept, TextView ivAcceptText, ImageView ivCancel, ImageView ivIcon
        , ImageView sdvCover, TextView textView56, TextView tvName, TextView tvState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callCostLayout = callCostLayout;
        this.callCostNovip = callCostNovip;
        this.callCostVip = callCostVip;
        this.callTimeProgress = callTimeProgress;
        this.frameLayout = frameLayout;
        this.ijkPlayer = ijkPlayer;
        this.ivAccept = ivAccept;
        this.ivAcceptText = ivAcceptText;
        this.ivCancel = ivCancel;
        this.ivIcon = ivIcon;
        this.sdvCover = sdvCover;
        this.textView56 = textView56;
        this.tvName = tvName;
        this.tvState = tvState;
    }

    /**
     * Uses the default component, which is null unless one was set through
     * DataBindingUtil.setDefaultComponent.
     */
    @NonNull
    public static ActivityStartAvideoCallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.activity_start_avideo_call. A given root supplies layout parameters, and
     * when attachToRoot is true it also becomes the parent.
     */
    @Deprecated
    @NonNull
    public static ActivityStartAvideoCallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityStartAvideoCallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_start_avideo_call, root, attachToRoot, component);
    }

    /**
     * Parentless inflation using the default component.
     */
    @NonNull
    public static ActivityStartAvideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Equivalent to passing a null root with attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ActivityStartAvideoCallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ActivityStartAvideoCallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_start_avideo_call, null, false, component);
    }

    /**
     * For a view already inflated from this layout, such as an activity's content view.
     */
    public static ActivityStartAvideoCallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Resolves the binding through ViewDataBinding.bind with this layout id; the view should be
     * that layout's root.
     */
    @Deprecated
    public static ActivityStartAvideoCallBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityStartAvideoCallBinding)bind(component, view, R.layout.activity_start_avideo_call);
    }
}
