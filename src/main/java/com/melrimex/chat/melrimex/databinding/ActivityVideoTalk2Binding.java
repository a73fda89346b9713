/*
 * Gives typed, final access to the nineteen id-bearing views of the activity_video_talk2 layout,
 * including a ViewPager, FrameLayouts, RelativeLayouts, ImageViews, a RecyclerView and the app's
 * own VideoLiveView. Static factories inflate that layout or attach to a tree already inflated
 * from it. Every overload passes this one layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and casts the result to this class. Overloads that omit the component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.view.VideoLiveView;

public abstract class ActivityVideoTalk2Binding extends ViewDataBinding {
    @NonNull
    public final ViewPager controlViewpager;

    @NonNull
    public final RelativeLayout duifangMsksLayout;

    @NonNull
    public final RelativeLayout duifangMsksLayout2;

    /**
     * This field and several others come in numbered pairs (duifangVideoView and
     * duifangVideoView2, myMsksLayout and myMsksLayout2, llGiftshow1 and llGiftshow2). Each member
     * of a pair is a separate view with its own reference.
     */
    @NonNull
    public final ImageView duifangVideoView;

    @NonNull
    public final ImageView duifangVideoView2;

    @NonNull
    public final LinearLayout llGiftshow1;

    @NonNull
    public final LinearLayout llGiftshow2;

    /**
     * localVideoViewContainer and remoteVideoViewContainer are FrameLayouts, so callers can add
     * child views to them at runtime.
     */
    @NonNull
    public final FrameLayout localVideoViewContainer;

    @NonNull
    public final RelativeLayout myMsksLayout;

    @NonNull
    public final RelativeLayout myMsksLayout2;

    @NonNull
    public final ImageView myVideoView;

    @NonNull
    public final ImageView myVideoView2;

    @NonNull
    public final FrameLayout remoteVideoViewContainer;

    @NonNull
    public final RelativeLayout rlLocal;

    @NonNull
    public final RelativeLayout rlRemote;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final View view2;

    /**
     * Typed as the app's own VideoLiveView rather than a framework class. Its behaviour comes from
     * that class, not from this binding.
     */
    @NonNull
    public final VideoLiveView vtBigVideoWindow;

    /**
     * A RecyclerView, so its contents come from whatever adapter and layout manager a caller sets
     * on it.
     */
    @NonNull
    public final RecyclerView vtNormalVideoWindowSet;

    /**
     * Parameters run in alphabetical order of field name. A subclass must supply its located views
     * in exactly this order, because many share a type (six RelativeLayouts, four ImageViews, two
     * FrameLayouts, two LinearLayouts). Swapping two of the same type compiles but wires the wrong
     * views.
     */
    protected ActivityVideoTalk2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager controlViewpager, RelativeLayout duifangMsksLayout, RelativeLayout duifangMsksLayout2
        , ImageView duifangVideoView, ImageView duifangVideoView2, LinearLayout llGiftshow1
        , LinearLayout llGiftshow2, FrameLayout localVideoViewContainer, RelativeLayout myMsksLayout
        , RelativeLayout myMsksLayout2, ImageView myVideoView, ImageView myVideoView2
        , FrameLayout remoteVideoViewContainer, RelativeLayout rlLocal, RelativeLayout rlRemote
        , TextView textView5, View view2, VideoLiveView vtBigVideoWindow, RecyclerView vtNormalVideoWindowSet) {
        // _localFieldCount goes to ViewDataBinding as given. The nineteen assignments below then
        // fix each view reference for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.controlViewpager = controlViewpager;
        this.duifangMsksLayout = duifangMsksLayout;
        this.duifangMsksLayout2 = duifangMsksLayout2;
        this.duifangVideoView = duifangVideoView;
        this.duifangVideoView2 = duifangVideoView2;
        this.llGiftshow1 = llGiftshow1;
        this.llGiftshow2 = llGiftshow2;
        this.localVideoViewContainer = localVideoViewContainer;
        this.myMsksLayout = myMsksLayout;
        this.myMsksLayout2 = myMsksLayout2;
        this.myVideoView = myVideoView;
        this.myVideoView2 = myVideoView2;
        this.remoteVideoViewContainer = remoteVideoViewContainer;
        this.rlLocal = rlLocal;
        this.rlRemote = rlRemote;
        this.textView5 = textView5;
        this.view2 = view2;
        this.vtBigVideoWindow = vtBigVideoWindow;
        this.vtNormalVideoWindowSet = vtNormalVideoWindowSet;
    }

    /**
     * If attachToRoot is false, root only provides layout parameters, and the returned root must
     * be added to a parent by the caller.
     */
    @NonNull
    public static ActivityVideoTalk2Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideoTalk2Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only when the binding registered for activity_video_talk2 extends this
        // class; otherwise ClassCastException is raised here.
        return (ActivityVideoTalk2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_talk2, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVideoTalk2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideoTalk2Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // A null parent with no attachment means the tree has no parent layout parameters until
        // the caller places binding.getRoot().
        return (ActivityVideoTalk2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_talk2, null, false, component);
    }

    /**
     * For a tree inflated by other means, with the default component; view is expected to be the
     * root of activity_video_talk2.
     */
    public static ActivityVideoTalk2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoTalk2Binding bind(@NonNull View view,
                                                 @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id, and casts the returned binding to
        // this class.
        return (ActivityVideoTalk2Binding)bind(component, view, R.layout.activity_video_talk2);
    }
}
