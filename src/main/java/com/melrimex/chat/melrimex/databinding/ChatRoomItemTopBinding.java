/*
 * Gives typed access to the three id-carrying views of chat_room_item_top: an end ImageView and
 * two TextViews. The static inflate and bind methods route through ViewDataBinding with
 * R.layout.chat_room_item_top and cast the returned binding to this type. The concrete subclass
 * then fills the three final fields through the protected constructor.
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
 * Holds the views of chat_room_item_top that have ids.
 */
public abstract class ChatRoomItemTopBinding extends ViewDataBinding {
    @NonNull
    public final ImageView endImage;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final TextView truewordsLeft1;

    /**
     * Views arrive positionally from the subclass in this order. _localFieldCount is the number of
     * observable fields the parent tracks.
     */
    protected ChatRoomItemTopBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView endImage, TextView rightText, TextView truewordsLeft1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endImage = endImage;
        this.rightText = rightText;
        this.truewordsLeft1 = truewordsLeft1;
    }

    /**
     * Uses the default component. root only provides layout params unless attachToRoot is true.
     */
    @NonNull
    public static ChatRoomItemTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatRoomItemTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ChatRoomItemTopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_room_item_top, root, attachToRoot, component);
    }
    /**
     * Inflates detached, with no parent, so no container layout params are applied.
     */
    @NonNull
    public static ChatRoomItemTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatRoomItemTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ChatRoomItemTopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_room_item_top, null, false, component);
    }
    /**
     * Creates the binding for a view tree already inflated from chat_room_item_top.
     */
    public static ChatRoomItemTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatRoomItemTopBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatRoomItemTopBinding)bind(component, view, R.layout.chat_room_item_top);
    }
}
