/*
 * Declares the views of the activity_video_talk layout as public final fields, plus static
 * factories that inflate or bind that layout. A concrete subclass finds the views and passes them
 * to the protected constructor, which only assigns them in order. The overloads without a
 * component fetch DataBindingUtil's default component and delegate to the deprecated overloads,
 * which call inflateInternal with R.layout.activity_video_talk. bind(view) takes the same route
 * through ViewDataBinding.bind.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tillusory.tiui.TiPanelLayout;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.view.MyRecyLview;
import com.melrimex.chat.melrimex.view.VideoLiveView;

/**
 * Abstract: inflate and bind return the concrete subclass that is picked for the layout id.
 */
public abstract class ActivityVideoTalkBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar callTimeProgress;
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
   * MyRecyLview is the app's own class, distinct from the RecyclerView that types
   * vtNormalVideoWindowSet below.
   */
  @NonNull
  public final MyRecyLview myRlview;
  @NonNull
  public final CheckBox radioMask;
  @NonNull
  public final RelativeLayout rlLocal;
  @NonNull
  public final RelativeLayout rlRemote;
  @NonNull
  public final ImageView showControlmore2;
  @NonNull
  public final ImageView showGift2;
  @NonNull
  public final ImageView showtrueWord;
  @NonNull
  public final ImageView signVip;
  @NonNull
  public final TextView textLog;
  @NonNull
  public final TextView textView5;
  /**
   * TiPanelLayout comes from the cn.tillusory.tiui library, so this binding needs that library on
   * the classpath.
   */
  @NonNull
  public final TiPanelLayout tiPanel;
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
  @NonNull
  public final View view;
  @NonNull
  public final View view1;
  /**
   * Typed as the app's own VideoLiveView, so the layout must use that class for this view or the
   * subclass's cast fails.
   */
  @NonNull
  public final VideoLiveView vtBigVideoWindow;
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
  @NonNull
  public final RecyclerView vtNormalVideoWindowSet;

  /**
   * Parameters arrive in the same order as the fields. A subclass that swaps two views of the same
   * type still compiles but wires them to the wrong fields.
   */
  protected ActivityVideoTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar callTimeProgress, ImageView ivBeauty, ImageView ivSend, ImageView ivUserIcon,
      LinearLayout llGiftshow1, LinearLayout llGiftshow2, MyRecyLview myRlview,
      CheckBox radioMask, RelativeLayout rlLocal, RelativeLayout rlRemote,
      ImageView showControlmore2, ImageView showGift2, ImageView showtrueWord, ImageView signVip,
      TextView textLog, TextView textView5, TiPanelLayout tiPanel, ConstraintLayout timeAndImage,
      ConstraintLayout tools, TextView tvTime, ConstraintLayout videoCallContol,
      ConstraintLayout videoCallContol2, ConstraintLayout videoCallContol22,
      ImageView videoCallEnd2, View view, View view1, VideoLiveView vtBigVideoWindow,
      ImageView vtBtnCamera, ImageView vtBtnClose, ImageView vtBtnFrontCamera, ImageView vtBtnMic,
      ImageView vtBtnMore1, ImageView vtBtnSpeaker, RecyclerView vtNormalVideoWindowSet) {
    // super must run first, and _localFieldCount sizes the base class's table of watched
    // observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.callTimeProgress = callTimeProgress;
    this.ivBeauty = ivBeauty;
    this.ivSend = ivSend;
    this.ivUserIcon = ivUserIcon;
    this.llGiftshow1 = llGiftshow1;
    this.llGiftshow2 = llGiftshow2;
    this.myRlview = myRlview;
    this.radioMask = radioMask;
    this.rlLocal = rlLocal;
    this.rlRemote = rlRemote;
    this.showControlmore2 = showControlmore2;
    this.showGift2 = showGift2;
    this.showtrueWord = showtrueWord;
    this.signVip = signVip;
    this.textLog = textLog;
    this.textView5 = textView5;
    this.tiPanel = tiPanel;
    this.timeAndImage = timeAndImage;
    this.tools = tools;
    this.tvTime = tvTime;
    this.videoCallContol = videoCallContol;
    this.videoCallContol2 = videoCallContol2;
    this.videoCallContol22 = videoCallContol22;
    this.videoCallEnd2 = videoCallEnd2;
    this.view = view;
    this.view1 = view1;
    this.vtBigVideoWindow = vtBigVideoWindow;
    this.vtBtnCamera = vtBtnCamera;
    this.vtBtnClose = vtBtnClose;
    this.vtBtnFrontCamera = vtBtnFrontCamera;
    this.vtBtnMic = vtBtnMic;
    this.vtBtnMore1 = vtBtnMore1;
    this.vtBtnSpeaker = vtBtnSpeaker;
    this.vtNormalVideoWindowSet = vtNormalVideoWindowSet;
  }

  @NonNull
  public static ActivityVideoTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the subclass instance that inflateInternal builds for R.layout.activity_video_talk.
    return ViewDataBinding.<ActivityVideoTalkBinding>inflateInternal(inflater, R.layout.activity_video_talk, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the view gets no parent layout params
    // until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoTalkBinding>inflateInternal(inflater, R.layout.activity_video_talk, null, false, component);
  }

  public static ActivityVideoTalkBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_video_talk instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoTalkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes bind returned a binding for activity_video_talk.
    return (ActivityVideoTalkBinding)bind(component, view, R.layout.activity_video_talk);
  }
}
