/*
 * Holds typed references to the twelve id'd views of gift_item, together with the static factories
 * that inflate or bind that layout. The concrete subclass passes all twelve views, already cast,
 * through the protected constructor, and they stay fixed in public final fields. The inflate
 * overloads with an explicit component and the bind overload with one are marked deprecated. The
 * others fill in the component from DataBindingUtil.getDefaultComponent() and call those same
 * overloads. All creation paths target R.layout.gift_item.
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

/**
 * Holds the views of gift_item that have ids.
 */
public abstract class GiftItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout backG;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView giftCost;
    @NonNull
    public final ImageView gifticon;
    @NonNull
    public final ImageView headImg1;
    @NonNull
    public final ImageView headImg2;
    @NonNull
    public final ImageView levelImg;
    @NonNull
    public final TextView levelNumb;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userNameMe;
    @NonNull
    public final ImageView vipCrown;

    /**
     * Twelve views follow _localFieldCount in a fixed order; for example, the ImageView parameters
     * are gifticon, headImg1, headImg2, levelImg and vipCrown. A caller passing them in another
     * order would assign the wrong view to a field of the same type without any error.
     */
    protected GiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout backG, CardView cardView, TextView giftCost, ImageView gifticon, ImageView headImg1, ImageView headImg2, ImageView levelImg, TextView levelNumb, TextView time, TextView userName, TextView userNameMe, ImageView vipCrown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backG = backG;
        this.cardView = cardView;
        this.giftCost = giftCost;
        this.gifticon = gifticon;
        this.headImg1 = headImg1;
        this.headImg2 = headImg2;
        this.levelImg = levelImg;
        this.levelNumb = levelNumb;
        this.time = time;
        this.userName = userName;
        this.userNameMe = userNameMe;
        this.vipCrown = vipCrown;
    }

    @NonNull
    public static GiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is forwarded unchanged to the deprecated four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, LayoutInflater adds the inflated view to root; otherwise root
        // only supplies layout params.
        return (GiftItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gift_item, root, attachToRoot, component);
    }
    @NonNull
    public static GiftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root and its XML layout
        // params take effect only then.
        return (GiftItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gift_item, null, false, component);
    }
    public static GiftItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when the view was inflated from gift_item.
        return (GiftItemBinding)bind(component, view, R.layout.gift_item);
    }
}
