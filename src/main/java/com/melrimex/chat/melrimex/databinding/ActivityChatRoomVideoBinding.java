/*
 * Declares final references to the views of the activity_chat_room_video layout and offers static
 * factories that inflate that layout or bind to a view tree that already holds it. The views are
 * typed with platform and support widgets, classes from other libraries, and the app's own
 * MyRecyLview. Every inflate overload ends in inflateInternal with
 * R.layout.activity_chat_room_video, and both bind overloads end in ViewDataBinding.bind, each
 * cast to this type. The constructor is protected, so a subclass must supply the views, and the
 * final fields never change afterwards.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tillusory.tiui.TiPanelLayout;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.view.MyRecyLview;
import com.rockerhieu.emojicon.EmojiconEditText;

import pl.droidsonroids.gif.GifImageView;

public abstract class ActivityChatRoomVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout anchorImage;

  @NonNull
  public final ConstraintLayout anchorLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout blindLyaout;

  @NonNull
  public final TextView btSubmitAttion;

  @NonNull
  public final ImageView chatback;

  @NonNull
  public final LinearLayout friendLyaout;

  /**
   * gifIamgeView is typed with the GifImageView class from the pl.droidsonroids.gif library.
   */
  @NonNull
  public final GifImageView gifIamgeView;

  @NonNull
  public final ImageView ivBeauty;

  /**
   * layout1 to layout6 are six of the nine FrameLayout fields. The others are anchorImage,
   * userFemal and userMan.
   */
  @NonNull
  public final FrameLayout layout1;

  @NonNull
  public final FrameLayout layout2;

  @NonNull
  public final FrameLayout layout3;

  @NonNull
  public final FrameLayout layout4;

  @NonNull
  public final FrameLayout layout5;

  @NonNull
  public final FrameLayout layout6;

  @NonNull
  public final LinearLayout llGiftshow1;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * messaegLayout and ryView share the MyRecyLview type. The constructor takes messaegLayout
   * first, so swapping the two arguments would compile but hold the views the wrong way round.
   */
  @NonNull
  public final MyRecyLview messaegLayout;

  @NonNull
  public final MyRecyLview ryView;

  /**
   * sayediText is typed with the emojicon library's EmojiconEditText. sayediTextLayout below is a
   * separate ConstraintLayout field.
   */
  @NonNull
  public final EmojiconEditText sayediText;

  @NonNull
  public final ConstraintLayout sayediTextLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView showControlmore2;

  /**
   * showGift and sned are AppCompatButtons, while btSubmitAttion and waringtoSpeak are plain
   * TextViews.
   */
  @NonNull
  public final AppCompatButton showGift;

  @NonNull
  public final AppCompatButton sned;

  @NonNull
  public final LinearLayout snedandGift;

  /**
   * tiPanel is typed with TiPanelLayout from the cn.tillusory.tiui package.
   */
  @NonNull
  public final TiPanelLayout tiPanel;

  @NonNull
  public final TextView titile;

  @NonNull
  public final ConstraintLayout tools;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final FrameLayout userFemal;

  @NonNull
  public final FrameLayout userMan;

  @NonNull
  public final ConstraintLayout videoLayout;

  /**
   * The four vtBtn fields are plain ImageViews, so any toggled state for them is kept outside this
   * class.
   */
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
   * Takes the 38 views in field-declaration order and stores each one unchanged. _localFieldCount
   * goes to ViewDataBinding as the number of observable fields a subclass tracks.
   */
  protected ActivityChatRoomVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout anchorImage, ConstraintLayout anchorLayout,
      ImageView back, LinearLayout blindLyaout, TextView btSubmitAttion, ImageView chatback,
      LinearLayout friendLyaout, GifImageView gifIamgeView, ImageView ivBeauty, FrameLayout layout1,
      FrameLayout layout2, FrameLayout layout3, FrameLayout layout4, FrameLayout layout5,
      FrameLayout layout6, LinearLayout llGiftshow1, ConstraintLayout mainLayout,
      MyRecyLview messaegLayout, MyRecyLview ryView, EmojiconEditText sayediText,
      ConstraintLayout sayediTextLayout, ScrollView scrollView, ImageView showControlmore2,
      AppCompatButton showGift, AppCompatButton sned, LinearLayout snedandGift,
      TiPanelLayout tiPanel, TextView titile, ConstraintLayout tools, RelativeLayout top,
      FrameLayout userFemal, FrameLayout userMan, ConstraintLayout videoLayout,
      ImageView vtBtnCamera, ImageView vtBtnFrontCamera, ImageView vtBtnMic, ImageView vtBtnSpeaker,
      TextView waringtoSpeak) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorImage = anchorImage;
    this.anchorLayout = anchorLayout;
    this.back = back;
    this.blindLyaout = blindLyaout;
    this.btSubmitAttion = btSubmitAttion;
    this.chatback = chatback;
    this.friendLyaout = friendLyaout;
    this.gifIamgeView = gifIamgeView;
    this.ivBeauty = ivBeauty;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.llGiftshow1 = llGiftshow1;
    this.mainLayout = mainLayout;
    this.messaegLayout = messaegLayout;
    this.ryView = ryView;
    this.sayediText = sayediText;
    this.sayediTextLayout = sayediTextLayout;
    this.scrollView = scrollView;
    this.showControlmore2 = showControlmore2;
    this.showGift = showGift;
    this.sned = sned;
    this.snedandGift = snedandGift;
    this.tiPanel = tiPanel;
    this.titile = titile;
    this.tools = tools;
    this.top = top;
    this.userFemal = userFemal;
    this.userMan = userMan;
    this.videoLayout = videoLayout;
    this.vtBtnCamera = vtBtnCamera;
    this.vtBtnFrontCamera = vtBtnFrontCamera;
    this.vtBtnMic = vtBtnMic;
    this.vtBtnSpeaker = vtBtnSpeaker;
    this.waringtoSpeak = waringtoSpeak;
  }

  @NonNull
  public static ActivityChatRoomVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With a non-null root and attachToRoot true, the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatRoomVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while R.layout.activity_chat_room_video is bound to a subclass of this
    // type.
    return (ActivityChatRoomVideoBinding)ViewDataBinding.<ActivityChatRoomVideoBinding>inflateInternal(inflater, R.layout.activity_chat_room_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatRoomVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, through the overload below. The caller
    // must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatRoomVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityChatRoomVideoBinding)ViewDataBinding.<ActivityChatRoomVideoBinding>inflateInternal(inflater, R.layout.activity_chat_room_video, null, false, component);
  }

  public static ActivityChatRoomVideoBinding bind(@NonNull View view) {
    // Binds a view that is already the root of activity_chat_room_video instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatRoomVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id to this binding type.
    return (ActivityChatRoomVideoBinding)bind(component, view, R.layout.activity_chat_room_video);
  }
}
