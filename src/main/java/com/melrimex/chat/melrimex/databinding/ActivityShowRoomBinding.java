/*
 * Holds typed references to the views of the activity_show_room layout, so callers reach them as
 * fields instead of looking them up by id. The static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view tree that was already
 * inflated. In both cases the object returned is the implementing subclass, which finds the views
 * and passes them to the protected constructor. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which do the
 * work.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tillusory.tiui.TiPanelLayout;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.view.MyRecyLview;
import com.rockerhieu.emojicon.EmojiconEditText;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract, so only the implementing subclass, which knows which slot holds each view, can be
 * constructed; callers use the static factories.
 */
public abstract class ActivityShowRoomBinding extends ViewDataBinding {

    /**
     * Each field is set once, from the slot the implementing subclass assigns to its id. What a
     * field holds therefore depends on that mapping, not on its name.
     */
    @NonNull
    public final FrameLayout anchorImage;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView btSubmitAttion;

    @NonNull
    public final ImageView chatback;

    @NonNull
    public final GifImageView gifIamgeView;

    @NonNull
    public final ImageView ivBeauty;

    @NonNull
    public final LinearLayout llGiftshow1;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final MyRecyLview messaegLayout;

    @NonNull
    public final TextView name;

    @NonNull
    public final MyRecyLview ryView;

    @NonNull
    public final EmojiconEditText sayediText;

    @NonNull
    public final ConstraintLayout sayediTextLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ImageView showControlmore2;

    @NonNull
    public final AppCompatButton showGift;

    @NonNull
    public final AppCompatButton sned;

    @NonNull
    public final LinearLayout snedandGift;

    @NonNull
    public final TiPanelLayout tiPanel;

    @NonNull
    public final ConstraintLayout tools;

    @NonNull
    public final ConstraintLayout topCard;

    @NonNull
    public final ImageView userHead;

    @NonNull
    public final TextView usernumberX;

    @NonNull
    public final ConstraintLayout videoLayout;

    @NonNull
    public final ImageView vtBtnCamera;

    @NonNull
    public final ImageView vtBtnFrontCamera;

    @NonNull
    public final ImageView vtBtnMic;

    @NonNull
    public final ImageView vtBtnSpeaker;

    @NonNull
    public final TextView waringtoSpeak;

    /**
     * _localFieldCount goes to ViewDataBinding to size its table of observed fields, and
     * ActivityShowRoomBindingImpl passes 0. The other arguments are assigned by position, so
     * swapping two of the same type, such as vtBtnMic and vtBtnSpeaker, still compiles but binds
     * the wrong views.
     */
    protected ActivityShowRoomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout anchorImage, ImageView back, TextView btSubmitAttion, ImageView chatback
        , GifImageView gifIamgeView, ImageView ivBeauty, LinearLayout llGiftshow1
        , ConstraintLayout mainLayout, MyRecyLview messaegLayout, TextView name, MyRecyLview ryView
        , EmojiconEditText sayediText, ConstraintLayout sayediTextLayout, ScrollView scrollView
        , ImageView showControlmore2, AppCompatButton showGift, AppCompatButton sned
        , LinearLayout snedandGift, TiPanelLayout tiPanel, ConstraintLayout tools
        , ConstraintLayout topCard, ImageView userHead, TextView usernumberX
        , ConstraintLayout videoLayout, ImageView vtBtnCamera, ImageView vtBtnFrontCamera
        , ImageView vtBtnMic, ImageView vtBtnSpeaker, TextView waringtoSpeak) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorImage = anchorImage;
        this.back = back;
        this.btSubmitAttion = btSubmitAttion;
        this.chatback = chatback;
        this.gifIamgeView = gifIamgeView;
        this.ivBeauty = ivBeauty;
        this.llGiftshow1 = llGiftshow1;
        this.mainLayout = mainLayout;
        this.messaegLayout = messaegLayout;
        this.name = name;
        this.ryView = ryView;
        this.sayediText = sayediText;
        this.sayediTextLayout = sayediTextLayout;
        this.scrollView = scrollView;
        this.showControlmore2 = showControlmore2;
        this.showGift = showGift;
        this.sned = sned;
        this.snedandGift = snedandGift;
        this.tiPanel = tiPanel;
        this.tools = tools;
        this.topCard = topCard;
        this.userHead = userHead;
        this.usernumberX = usernumberX;
        this.videoLayout = videoLayout;
        this.vtBtnCamera = vtBtnCamera;
        this.vtBtnFrontCamera = vtBtnFrontCamera;
        this.vtBtnMic = vtBtnMic;
        this.vtBtnSpeaker = vtBtnSpeaker;
        this.waringtoSpeak = waringtoSpeak;
    }

    /**
     * Uses the process-wide default component, which stays null unless
     * DataBindingUtil.setDefaultComponent was called.
     */
    @NonNull
    public static ActivityShowRoomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.activity_show_room and casts the result. A non-null root supplies layout
     * parameters for the new top view, and it also becomes the parent when attachToRoot is true.
     */
    @Deprecated
    @NonNull
    public static ActivityShowRoomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityShowRoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_show_room, root, attachToRoot, component);
    }

    /**
     * Inflates with no container, so the top view gets no layout parameters from a parent and is
     * not attached.
     */
    @NonNull
    public static ActivityShowRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument form with a null root and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ActivityShowRoomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ActivityShowRoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_show_room, null, false, component);
    }

    /**
     * Wraps a tree already inflated from activity_show_room, such as an activity's content view,
     * using the default component.
     */
    public static ActivityShowRoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Resolves the binding through ViewDataBinding.bind, keyed by R.layout.activity_show_room. The
     * view is expected to be the root of that layout.
     */
    @Deprecated
    public static ActivityShowRoomBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityShowRoomBinding)bind(component, view, R.layout.activity_show_room);
    }
}
