/*
 * Holds the voice chat room layout's views as public final fields, each set once by the protected
 * constructor. It also offers static factories that either inflate the layout or wrap a view that
 * is already inflated. The overloads without a component pass the default component to their
 * deprecated counterparts. As a result, every inflate path reaches ViewDataBinding.inflateInternal
 * and every bind path reaches the inherited bind, both with the same layout resource. A subclass
 * supplies the actual view lookup and rebind logic; this type only carries the references.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.view.MyRecyLview;
import com.rockerhieu.emojicon.EmojiconEditText;

import pl.droidsonroids.gif.GifImageView;

/**
 * Cannot be created directly; the factories return the binding object made for this layout, cast
 * to this type.
 */
public abstract class ActivityChatRoomVoiceBinding extends ViewDataBinding {
    /**
     * All 31 view fields are final and marked non-null, so each is assigned once in the
     * constructor and never changes while the binding exists.
     */
    @NonNull
    public final ImageView achorSpeak;
    @NonNull
    public final RelativeLayout anchorLayout;
    @NonNull
    public final ImageView back;
    @NonNull
    public final AppCompatButton btSubmitAttion;
    @NonNull
    public final LinearLayout chatandGift;
    @NonNull
    public final ImageView chatback;
    @NonNull
    public final ImageView commit;
    @NonNull
    public final GifImageView gifIamgeView;
    @NonNull
    public final TextView goOnSya;
    @NonNull
    public final TextView goOnSyaCount;
    @NonNull
    public final LinearLayout llGiftshow1;
    @NonNull
    public final ImageView male;
    @NonNull
    public final MyRecyLview messaegLayout;
    @NonNull
    public final AppCompatCheckBox micus;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView owner;
    @NonNull
    public final LinearLayout rightControl;
    @NonNull
    public final MyRecyLview ryView;
    @NonNull
    public final ConstraintLayout ryViewLayout;
    @NonNull
    public final ImageView sayButton;
    @NonNull
    public final EmojiconEditText sayediText;
    @NonNull
    public final ConstraintLayout sayediTextLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ImageView showGift;
    @NonNull
    public final AppCompatButton sned;
    @NonNull
    public final TextView titile;
    @NonNull
    public final RelativeLayout top;
    @NonNull
    public final ImageView userHead;
    @NonNull
    public final ImageView usernameber;
    @NonNull
    public final TextView usernumber;
    @NonNull
    public final ImageView waringtoSpeak;
    /**
     * Arguments are matched to fields by position only. Swapping two of the same type, such as the
     * two MyRecyLview lists or the two AppCompatButtons, would still compile but point each field
     * at the other's view.
     */
    protected ActivityChatRoomVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView achorSpeak, RelativeLayout anchorLayout, ImageView back, AppCompatButton btSubmitAttion, LinearLayout chatandGift, ImageView chatback, ImageView commit, GifImageView gifIamgeView, TextView goOnSya, TextView goOnSyaCount, LinearLayout llGiftshow1, ImageView male, MyRecyLview messaegLayout, AppCompatCheckBox micus, TextView name, TextView owner, LinearLayout rightControl, MyRecyLview ryView, ConstraintLayout ryViewLayout, ImageView sayButton, EmojiconEditText sayediText, ConstraintLayout sayediTextLayout, ScrollView scrollView, ImageView showGift, AppCompatButton sned, TextView titile, RelativeLayout top, ImageView userHead, ImageView usernameber, TextView usernumber, ImageView waringtoSpeak) {
        // _localFieldCount tells the base class how many observable fields to track; the subclass
        // shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.achorSpeak = achorSpeak;
        this.anchorLayout = anchorLayout;
        this.back = back;
        this.btSubmitAttion = btSubmitAttion;
        this.chatandGift = chatandGift;
        this.chatback = chatback;
        this.commit = commit;
        this.gifIamgeView = gifIamgeView;
        this.goOnSya = goOnSya;
        this.goOnSyaCount = goOnSyaCount;
        this.llGiftshow1 = llGiftshow1;
        this.male = male;
        this.messaegLayout = messaegLayout;
        this.micus = micus;
        this.name = name;
        this.owner = owner;
        this.rightControl = rightControl;
        this.ryView = ryView;
        this.ryViewLayout = ryViewLayout;
        this.sayButton = sayButton;
        this.sayediText = sayediText;
        this.sayediTextLayout = sayediTextLayout;
        this.scrollView = scrollView;
        this.showGift = showGift;
        this.sned = sned;
        this.titile = titile;
        this.top = top;
        this.userHead = userHead;
        this.usernameber = usernameber;
        this.usernumber = usernumber;
        this.waringtoSpeak = waringtoSpeak;
    }
    @NonNull
    public static ActivityChatRoomVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which stays null unless one was set, then
        // defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChatRoomVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_chat_room_voice against root. When attachToRoot is false,
        // root only supplies layout params and the new view is not added to it. The cast assumes
        // the binding built for this layout is of this type.
        return (ActivityChatRoomVoiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_room_voice, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityChatRoomVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Same default-component delegation as above, for inflation without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChatRoomVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout params declared on the layout's root element have no parent
        // to be resolved against until the caller adds the view somewhere.
        return (ActivityChatRoomVoiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_room_voice, null, false, component);
    }
    public static ActivityChatRoomVoiceBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, for example by setContentView; binds it
        // with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChatRoomVoiceBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls the inherited static bind with the component first and this layout's id, then
        // casts the result to this type.
        return (ActivityChatRoomVoiceBinding)bind(component, view, R.layout.activity_chat_room_voice);
    }
}
