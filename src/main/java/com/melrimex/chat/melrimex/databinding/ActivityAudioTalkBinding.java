/*
 * Declares the typed view holder for the activity_audio_talk layout: each public final field
 * references one view from that layout and is set once by the protected constructor, which an
 * implementing subclass calls after locating the views. Callers get an instance from the static
 * inflate overloads, which inflate R.layout.activity_audio_talk through
 * ViewDataBinding.inflateInternal, or from bind, which wraps a view already inflated from that
 * layout. The shorter overloads forward to the deprecated ones and supply
 * DataBindingUtil.getDefaultComponent() as the binding component.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.view.MyRecyLview;

public abstract class ActivityAudioTalkBinding extends ViewDataBinding {
  /**
   * ActivityAudioTalkBindingImpl fills this from mapBindings slot 1. Every field below likewise
   * comes from one fixed slot, e.g. tvTime from slot 3 and vtBtnSpeaker from slot 18.
   */
  @NonNull
  public final ImageView backimage1;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final LinearLayout llGiftshow1;

  @NonNull
  public final LinearLayout llGiftshow2;

  /**
   * Typed as the app's MyRecyLview rather than a framework class, so the cast in the implementing
   * constructor throws ClassCastException if the view holding slot 8's id is of another class.
   */
  @NonNull
  public final MyRecyLview myRlview;

  /**
   * The only CheckBox in this binding; it comes from slot 26.
   */
  @NonNull
  public final CheckBox radioMask;

  @NonNull
  public final ImageView showControlmore2;

  @NonNull
  public final ImageView showGift2;

  @NonNull
  public final ImageView showtrueWord;

  @NonNull
  public final ImageView signVip;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ConstraintLayout timeAndImage;

  @NonNull
  public final ConstraintLayout tools;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ConstraintLayout videoCallContol;

  @NonNull
  public final ConstraintLayout videoCallContol2;

  @NonNull
  public final ConstraintLayout videoCallContol22;

  @NonNull
  public final ImageView videoCallEnd2;

  /**
   * Declared as a plain View, so it offers no widget-specific methods; it comes from slot 6, the
   * slot R.id.view1 maps to.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final ImageView vtBtnCamera;

  @NonNull
  public final ImageView vtBtnClose;

  @NonNull
  public final ImageView vtBtnFrontCamera;

  @NonNull
  public final ImageView vtBtnMic;

  @NonNull
  public final ImageView vtBtnMore1;

  @NonNull
  public final ImageView vtBtnSpeaker;

  /**
   * Views arrive positionally in field order, and the caller decides which slot feeds each
   * parameter. Reordering parameters here without matching the implementing class's argument list
   * would silently swap same-typed views, such as the many ImageViews.
   */
  protected ActivityAudioTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backimage1, ImageView ivBeauty, ImageView ivSend, ImageView ivUserIcon,
      LinearLayout llGiftshow1, LinearLayout llGiftshow2, MyRecyLview myRlview,
      CheckBox radioMask, ImageView showControlmore2, ImageView showGift2, ImageView showtrueWord,
      ImageView signVip, TextView textView6, ConstraintLayout timeAndImage,
      ConstraintLayout tools, TextView tvTime, ConstraintLayout videoCallContol,
      ConstraintLayout videoCallContol2, ConstraintLayout videoCallContol22,
      ImageView videoCallEnd2, View view1, ImageView vtBtnCamera, ImageView vtBtnClose,
      ImageView vtBtnFrontCamera, ImageView vtBtnMic, ImageView vtBtnMore1, ImageView vtBtnSpeaker) {
    // _localFieldCount sizes the base class's per-field observer storage; the implementing class
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backimage1 = backimage1;
    this.ivBeauty = ivBeauty;
    this.ivSend = ivSend;
    this.ivUserIcon = ivUserIcon;
    this.llGiftshow1 = llGiftshow1;
    this.llGiftshow2 = llGiftshow2;
    this.myRlview = myRlview;
    this.radioMask = radioMask;
    this.showControlmore2 = showControlmore2;
    this.showGift2 = showGift2;
    this.showtrueWord = showtrueWord;
    this.signVip = signVip;
    this.textView6 = textView6;
    this.timeAndImage = timeAndImage;
    this.tools = tools;
    this.tvTime = tvTime;
    this.videoCallContol = videoCallContol;
    this.videoCallContol2 = videoCallContol2;
    this.videoCallContol22 = videoCallContol22;
    this.videoCallEnd2 = videoCallEnd2;
    this.view1 = view1;
    this.vtBtnCamera = vtBtnCamera;
    this.vtBtnClose = vtBtnClose;
    this.vtBtnFrontCamera = vtBtnFrontCamera;
    this.vtBtnMic = vtBtnMic;
    this.vtBtnMore1 = vtBtnMore1;
    this.vtBtnSpeaker = vtBtnSpeaker;
  }

  @NonNull
  public static ActivityAudioTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container; use the three-argument overload when a parent exists.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAudioTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With parent null and attachToRoot false, the returned root is detached, and the caller must
    // place it in a window or container itself.
    return (ActivityAudioTalkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_talk, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityAudioTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated views are added to root right away; the binding, not
    // the parent, is returned in both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAudioTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityAudioTalkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_talk, root, attachToRoot, bindingComponent);
  }

  public static ActivityAudioTalkBinding bind(@NonNull View view) {
    // Expects view to be the root of an activity_audio_talk inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioTalkBinding bind(@NonNull View view, @Nullable Object bindingComponent
      ) {
    // Delegates to ViewDataBinding.bind with this layout's id to get the binding for that view,
    // then casts the result down to this type.
    return (ActivityAudioTalkBinding)bind(bindingComponent, view, R.layout.activity_audio_talk);
  }
}
