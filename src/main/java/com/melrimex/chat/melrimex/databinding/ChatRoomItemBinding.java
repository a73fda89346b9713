/*
 * Gives typed access to seven views of the chat_room_item layout, including a CardView and the
 * app's NiceImageView. The inflate and bind overloads route through ViewDataBinding, which returns
 * the concrete subclass whose constructor fills the final fields.
 * DataBindingUtil.getDefaultComponent() is supplied when no component is given. The root
 * ConstraintLayout is not exposed as a field.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.view.NiceImageView;

public abstract class ChatRoomItemBinding extends ViewDataBinding {
    /**
     * Uses the app's NiceImageView type, so callers reach its own methods without a cast.
     */
    @NonNull
    public final NiceImageView bigimage;
    @NonNull
    public final CardView cardview;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView number;
    @NonNull
    public final TextView sign;
    @NonNull
    public final TextView titile;
    /**
     * Stores each view exactly as passed, so the parameter order here is the order a subclass must
     * follow.
     */
    protected ChatRoomItemBinding(Object _bindingComponent, View _root, int _localFieldCount, NiceImageView bigimage, CardView cardview, ImageView image, TextView name, TextView number, TextView sign, TextView titile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bigimage = bigimage;
        this.cardview = cardview;
        this.image = image;
        this.name = name;
        this.number = number;
        this.sign = sign;
        this.titile = titile;
    }
    @NonNull
    public static ChatRoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChatRoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ChatRoomItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_room_item, root, attachToRoot, component);
    }
    @NonNull
    public static ChatRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChatRoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller places the root itself.
        return (ChatRoomItemBinding)ViewDataBinding.<ChatRoomItemBinding>inflateInternal(inflater, R.layout.chat_room_item, null, false, component);
    }
    /**
     * Wraps an already inflated chat_room_item view rather than creating a new one.
     */
    public static ChatRoomItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatRoomItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatRoomItemBinding)bind(component, view, R.layout.chat_room_item);
    }
}
