/*
 * Holds typed references to the views of the activity_onekey__matching_for_achor layout. These
 * include ImageViews, a TextView, Linear, Relative and ConstraintLayout containers, a
 * RecyclerView, the app's own MyRecyLview and VideoLiveView, and a TiPanelLayout from
 * cn.tillusory.tiui. The concrete subclass finds each view and passes them all to the protected
 * constructor, which stores them once, so callers reach views through fields rather than by id
 * lookup. The overloads without a component argument supply DataBindingUtil's default component
 * and delegate to the deprecated overloads that take one.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tillusory.tiui.TiPanelLayout;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.view.MyRecyLview;
import com.melrimex.chat.melrimex.view.VideoLiveView;

public abstract class ActivityOnekeyMatchingForAchorBinding extends ViewDataBinding {
  /**
   * Filled from slot 21 of the subclass's bindings array. Every field gets the slot the subclass
   * passes in its position; for example, tvTime comes from slot 1 and vtBigVideoWindow from slot
   * 5.
   */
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
   * MyRecyLview is a view class from this app's own view package, filled from slot 8.
   */
  @NonNull
  public final MyRecyLview myRlview;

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

  /**
   * TiPanelLayout comes from the cn.tillusory.tiui package and is filled from slot 28, the highest
   * slot the subclass maps.
   */
  @NonNull
  public final TiPanelLayout tiPanel3;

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
  public final View view1;

  /**
   * VideoLiveView is another view class from this app's view package, filled from slot 5.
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

  /**
   * A plain RecyclerView filled from slot 25. No adapter or layout manager is set on it in this
   * class.
   */
  @NonNull
  public final RecyclerView vtNormalVideoWindowSet;

  /**
   * The argument order must match the subclass call exactly. Many parameters share a type, mostly
   * ImageView, so swapping two of them would still compile and bind the wrong view to a field.
   */
  protected ActivityOnekeyMatchingForAchorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBeauty, ImageView ivSend, ImageView ivUserIcon,
      LinearLayout llGiftshow1, LinearLayout llGiftshow2, MyRecyLview myRlview,
      RelativeLayout rlLocal, RelativeLayout rlRemote, ImageView showControlmore2,
      ImageView showGift2, ImageView showtrueWord, ImageView signVip, TiPanelLayout tiPanel3,
      ConstraintLayout tools, TextView tvTime, ConstraintLayout videoCallContol,
      ConstraintLayout videoCallContol2, ConstraintLayout videoCallContol22,
      ImageView videoCallEnd2, View view1, VideoLiveView vtBigVideoWindow, ImageView vtBtnCamera,
      ImageView vtBtnClose, ImageView vtBtnFrontCamera, ImageView vtBtnMic, ImageView vtBtnMore1,
      ImageView vtBtnSpeaker, RecyclerView vtNormalVideoWindowSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBeauty = ivBeauty;
    this.ivSend = ivSend;
    this.ivUserIcon = ivUserIcon;
    this.llGiftshow1 = llGiftshow1;
    this.llGiftshow2 = llGiftshow2;
    this.myRlview = myRlview;
    this.rlLocal = rlLocal;
    this.rlRemote = rlRemote;
    this.showControlmore2 = showControlmore2;
    this.showGift2 = showGift2;
    this.showtrueWord = showtrueWord;
    this.signVip = signVip;
    this.tiPanel3 = tiPanel3;
    this.tools = tools;
    this.tvTime = tvTime;
    this.videoCallContol = videoCallContol;
    this.videoCallContol2 = videoCallContol2;
    this.videoCallContol22 = videoCallContol22;
    this.videoCallEnd2 = videoCallEnd2;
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

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy.
   */
  @NonNull
  public static ActivityOnekeyMatchingForAchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent, the layout params declared on the layout's root element are not applied
   * until the view is added to a parent.
   */
  @NonNull
  @Deprecated
  public static ActivityOnekeyMatchingForAchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityOnekeyMatchingForAchorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_onekey__matching_for_achor, null, false, component);
  }

  /**
   * When root is given, layout params come from it, and attachToRoot true also adds the view to
   * root.
   */
  @NonNull
  public static ActivityOnekeyMatchingForAchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnekeyMatchingForAchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityOnekeyMatchingForAchorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_onekey__matching_for_achor, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static ActivityOnekeyMatchingForAchorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnekeyMatchingForAchorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityOnekeyMatchingForAchorBinding)bind(component, view, R.layout.activity_onekey__matching_for_achor);
  }
}
