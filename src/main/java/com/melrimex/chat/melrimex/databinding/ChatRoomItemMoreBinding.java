/*
 * Gives typed access to thirteen views of the chat_room_item_more layout, including two CardViews,
 * the app's NiceImageView and FontTextView, and a LinearLayout. The inflate and bind overloads go
 * through ViewDataBinding. Because this class is abstract, what they return is a subclass instance
 * whose constructor fills the final fields. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which take it as a
 * plain Object.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.view.FontTextView;
import com.melrimex.chat.melrimex.view.NiceImageView;

public abstract class ChatRoomItemMoreBinding extends ViewDataBinding {
    @NonNull
    public final ImageView anchorImage;
    @NonNull
    public final NiceImageView bigimage;
    /**
     * cardView and cardview are separate fields that differ only in letter case, and each holds
     * its own CardView, so check which one a change targets.
     */
    @NonNull
    public final CardView cardView;
    @NonNull
    public final CardView cardview;
    @NonNull
    public final ImageView imageLevleLeft;
    /**
     * Uses the app's FontTextView type, so its own methods are reachable without a cast.
     */
    @NonNull
    public final FontTextView levleText;
    @NonNull
    public final TextView ownerName;
    @NonNull
    public final TextView roomName;
    @NonNull
    public final TextView roomRemark;
    @NonNull
    public final TextView speekingNumber;
    @NonNull
    public final TextView titile;
    @NonNull
    public final LinearLayout userImageLayout;
    @NonNull
    public final ImageView userIn;
    /**
     * Fields receive the views in this parameter order, which is the order a subclass must pass
     * them in. Two CardView parameters and several TextView parameters sit next to each other, so
     * a swap still compiles but wires a field to the wrong view.
     */
    protected ChatRoomItemMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView anchorImage, NiceImageView bigimage, CardView cardView, CardView cardview, ImageView imageLevleLeft, FontTextView levleText, TextView ownerName, TextView roomName, TextView roomRemark, TextView speekingNumber, TextView titile, LinearLayout userImageLayout, ImageView userIn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorImage = anchorImage;
        this.bigimage = bigimage;
        this.cardView = cardView;
        this.cardview = cardview;
        this.imageLevleLeft = imageLevleLeft;
        this.levleText = levleText;
        this.ownerName = ownerName;
        this.roomName = roomName;
        this.roomRemark = roomRemark;
        this.speekingNumber = speekingNumber;
        this.titile = titile;
        this.userImageLayout = userImageLayout;
        this.userIn = userIn;
    }
    @NonNull
    public static ChatRoomItemMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChatRoomItemMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ChatRoomItemMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_room_item_more, root, attachToRoot, component);
    }
    @NonNull
    public static ChatRoomItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChatRoomItemMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and no attach, so the returned root is detached and the caller adds it
        // where needed.
        return (ChatRoomItemMoreBinding)ViewDataBinding.<ChatRoomItemMoreBinding>inflateInternal(inflater, R.layout.chat_room_item_more, null, false, component);
    }
    /**
     * Wraps an already inflated chat_room_item_more view instead of creating one.
     */
    public static ChatRoomItemMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatRoomItemMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatRoomItemMoreBinding)bind(component, view, R.layout.chat_room_item_more);
    }
}
