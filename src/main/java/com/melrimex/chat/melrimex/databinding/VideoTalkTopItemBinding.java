/*
 * Gives code typed access to video_talk_top_item through four public final fields: the TextViews
 * instructionsLeftText, trueWordsTextt and truewordsLeft1, and the ImageView starImage. No bound
 * variable is declared. Every inflate and bind overload ends in a ViewDataBinding call for
 * R.layout.video_talk_top_item. The overloads without a component first fetch
 * DataBindingUtil.getDefaultComponent() and forward it.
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

/**
 * Holds the views of video_talk_top_item that have ids.
 */
public abstract class VideoTalkTopItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView instructionsLeftText;
    @NonNull
    public final ImageView starImage;
    @NonNull
    public final TextView trueWordsTextt;
    @NonNull
    public final TextView truewordsLeft1;

    /**
     * The parameters are ordered by field name, not by slot, so the Impl passes bindings[3], [4],
     * [2], [1] to match them.
     */
    protected VideoTalkTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView instructionsLeftText, ImageView starImage, TextView trueWordsTextt, TextView truewordsLeft1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.instructionsLeftText = instructionsLeftText;
        this.starImage = starImage;
        this.trueWordsTextt = trueWordsTextt;
        this.truewordsLeft1 = truewordsLeft1;
    }

    @NonNull
    public static VideoTalkTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so callers that never set a component get the default
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoTalkTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null. With attachToRoot false, the item is built but not added to root.
        return (VideoTalkTopItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.video_talk_top_item, root, attachToRoot, component);
    }
    @NonNull
    public static VideoTalkTopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoTalkTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent, so the returned root still has to be added to a hierarchy by the
        // caller.
        return (VideoTalkTopItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.video_talk_top_item, null, false, component);
    }
    public static VideoTalkTopItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VideoTalkTopItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding class is picked by this layout id, so view must be the root of a
        // video_talk_top_item tree.
        return (VideoTalkTopItemBinding)bind(component, view, R.layout.video_talk_top_item);
    }
}
