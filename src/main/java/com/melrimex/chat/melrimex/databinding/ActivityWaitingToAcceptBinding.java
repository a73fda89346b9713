/*
 * Gives typed access to fifteen views of the activity_waiting_to_accept layout through the Android
 * data binding library. The inflate overloads build a new view tree, and the bind overloads wrap a
 * tree that already exists. All of them pass through ViewDataBinding, which returns the concrete
 * subclass whose constructor fills the final view fields. Callers then read those fields directly
 * instead of looking views up by id. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which take the
 * component as a plain Object.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.dvl.listvideo.ListVideoView;

public abstract class ActivityWaitingToAcceptBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout callCostLayout;
    @NonNull
    public final TextView callCostNovip;
    @NonNull
    public final TextView callCostVip;
    /**
     * Typed as the app's ListVideoView, so callers reach its own methods without a cast.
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
    public final TextView ivCancelText;
    @NonNull
    public final ImageView ivDecline;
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
    @NonNull
    public final ImageView waitAnim;
    protected ActivityWaitingToAcceptBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout callCostLayout, TextView callCostNovip, TextView callCostVip, ListVideoView ijkPlayer, ImageView ivAccept, TextView ivAcceptText, ImageView ivCancel, TextView ivCancelText, ImageView ivDecline, ImageView ivIcon, ImageView sdvCover, TextView textView56, TextView tvName, TextView tvState, ImageView waitAnim) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callCostLayout = callCostLayout;
        this.callCostNovip = callCostNovip;
        this.callCostVip = callCostVip;
        this.ijkPlayer = ijkPlayer;
        this.ivAccept = ivAccept;
        this.ivAcceptText = ivAcceptText;
        this.ivCancel = ivCancel;
        this.ivCancelText = ivCancelText;
        this.ivDecline = ivDecline;
        this.ivIcon = ivIcon;
        this.sdvCover = sdvCover;
        this.textView56 = textView56;
        this.tvName = tvName;
        this.tvState = tvState;
        this.waitAnim = waitAnim;
    }
    @NonNull
    public static ActivityWaitingToAcceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityWaitingToAcceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityWaitingToAcceptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_waiting_to_accept, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWaitingToAcceptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityWaitingToAcceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned binding's root is detached and the
        // caller must add it to a view hierarchy itself.
        return (ActivityWaitingToAcceptBinding)ViewDataBinding.<ActivityWaitingToAcceptBinding>inflateInternal(inflater, R.layout.activity_waiting_to_accept, null, false, component);
    }
    /**
     * Wraps a view already inflated from activity_waiting_to_accept rather than inflating a new
     * one.
     */
    public static ActivityWaitingToAcceptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWaitingToAcceptBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWaitingToAcceptBinding)bind(component, view, R.layout.activity_waiting_to_accept);
    }
}
