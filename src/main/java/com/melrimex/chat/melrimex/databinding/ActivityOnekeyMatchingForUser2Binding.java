/*
 * Declares the view-holder type for the activity_onekey__matching_for_user2 layout: a
 * ViewDataBinding whose public final fields each point at one view of that layout. Callers get an
 * instance in one of two ways: the static inflate overloads inflate the layout and return its
 * binding, and bind wraps a view already inflated from it. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one.
 * The fields are filled only by the protected constructor, which
 * ActivityOnekeyMatchingForUser2BindingImpl calls with views taken from its mapped slot array.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.view.MyRecyLview;
import com.melrimex.chat.melrimex.view.NiceImageView;
import com.melrimex.chat.melrimex.view.RingProgressView;
import com.melrimex.chat.melrimex.view.VideoLiveView;

public abstract class ActivityOnekeyMatchingForUser2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView backimge;

  @NonNull
  public final ConstraintLayout cLVIPRecharge;

  @NonNull
  public final ImageView changeAnchor;

  @NonNull
  public final TextView chargeText1;

  @NonNull
  public final TextView chargeText2;

  @NonNull
  public final ConstraintLayout clMonth;

  @NonNull
  public final ConstraintLayout controlAfterCall;

  @NonNull
  public final ConstraintLayout controlBeforeCall;

  @NonNull
  public final ConstraintLayout getByOther;

  @NonNull
  public final ImageView icon11;

  @NonNull
  public final TextView idnumber;

  @NonNull
  public final LinearLayout intoToVideo;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final ImageView ivClose;

  /**
   * The subclass casts its slots to NiceImageView, MyRecyLview, RingProgressView and
   * VideoLiveView, so a view of another class at one of those slots throws ClassCastException
   * during construction.
   */
  @NonNull
  public final NiceImageView ivIcon;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivUserIcon;

  /**
   * This field is typed TextView even though its name starts with iv; the subclass fills it from
   * slot 45.
   */
  @NonNull
  public final TextView ivVIPClose;

  @NonNull
  public final LinearLayout llGiftshow1;

  @NonNull
  public final LinearLayout llGiftshow2;

  @NonNull
  public final MyRecyLview myRlview;

  @NonNull
  public final LinearLayout nickNameLinear;

  @NonNull
  public final TextView nickNametext;

  @NonNull
  public final TextView oneWeek;

  @NonNull
  public final TextView oneWeek11;

  @NonNull
  public final CheckBox radioMask;

  @NonNull
  public final RingProgressView ringProgress;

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
  public final ImageView smileIcon;

  @NonNull
  public final ConstraintLayout timeAndImage;

  @NonNull
  public final ConstraintLayout tools;

  @NonNull
  public final TextView tvLL;

  @NonNull
  public final TextView tvLL11;

  @NonNull
  public final TextView tvPrice;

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
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final TextView vipRchargTV;

  @NonNull
  public final TextView vipRechargOK;

  /**
   * vtBigVideoWindow and vtNormalVideoWindowSet are two separate VideoLiveView instances; the
   * subclass fills them from slots 1 and 6.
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
  public final VideoLiveView vtNormalVideoWindowSet;

  @NonNull
  public final ConstraintLayout weekCL;

  /**
   * Takes the binding component, the root view and the count of observed local fields, then one
   * argument per field in the order the fields are declared. The subclass must pass its views in
   * exactly that order, because adjacent parameters often share a type and a swap would compile
   * but bind the wrong view. The Impl passes 0 as the field count.
   */
  protected ActivityOnekeyMatchingForUser2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backimge, ConstraintLayout cLVIPRecharge,
      ImageView changeAnchor, TextView chargeText1, TextView chargeText2,
      ConstraintLayout clMonth, ConstraintLayout controlAfterCall,
      ConstraintLayout controlBeforeCall, ConstraintLayout getByOther, ImageView icon11,
      TextView idnumber, LinearLayout intoToVideo, ImageView ivBeauty, ImageView ivClose,
      NiceImageView ivIcon, ImageView ivSend, ImageView ivUserIcon, TextView ivVIPClose,
      LinearLayout llGiftshow1, LinearLayout llGiftshow2, MyRecyLview myRlview,
      LinearLayout nickNameLinear, TextView nickNametext, TextView oneWeek, TextView oneWeek11,
      CheckBox radioMask, RingProgressView ringProgress, RelativeLayout rlLocal,
      RelativeLayout rlRemote, ImageView showControlmore2, ImageView showGift2,
      ImageView showtrueWord, ImageView signVip, ImageView smileIcon,
      ConstraintLayout timeAndImage, ConstraintLayout tools, TextView tvLL, TextView tvLL11,
      TextView tvPrice, TextView tvTime, ConstraintLayout videoCallContol,
      ConstraintLayout videoCallContol2, ConstraintLayout videoCallContol22,
      ImageView videoCallEnd2, View view1, TextView vipRchargTV, TextView vipRechargOK,
      VideoLiveView vtBigVideoWindow, ImageView vtBtnCamera, ImageView vtBtnClose,
      ImageView vtBtnFrontCamera, ImageView vtBtnMic, ImageView vtBtnMore1,
      ImageView vtBtnSpeaker, VideoLiveView vtNormalVideoWindowSet,
      ConstraintLayout weekCL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backimge = backimge;
    this.cLVIPRecharge = cLVIPRecharge;
    this.changeAnchor = changeAnchor;
    this.chargeText1 = chargeText1;
    this.chargeText2 = chargeText2;
    this.clMonth = clMonth;
    this.controlAfterCall = controlAfterCall;
    this.controlBeforeCall = controlBeforeCall;
    this.getByOther = getByOther;
    this.icon11 = icon11;
    this.idnumber = idnumber;
    this.intoToVideo = intoToVideo;
    this.ivBeauty = ivBeauty;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivSend = ivSend;
    this.ivUserIcon = ivUserIcon;
    this.ivVIPClose = ivVIPClose;
    this.llGiftshow1 = llGiftshow1;
    this.llGiftshow2 = llGiftshow2;
    this.myRlview = myRlview;
    this.nickNameLinear = nickNameLinear;
    this.nickNametext = nickNametext;
    this.oneWeek = oneWeek;
    this.oneWeek11 = oneWeek11;
    this.radioMask = radioMask;
    this.ringProgress = ringProgress;
    this.rlLocal = rlLocal;
    this.rlRemote = rlRemote;
    this.showControlmore2 = showControlmore2;
    this.showGift2 = showGift2;
    this.showtrueWord = showtrueWord;
    this.signVip = signVip;
    this.smileIcon = smileIcon;
    this.timeAndImage = timeAndImage;
    this.tools = tools;
    this.tvLL = tvLL;
    this.tvLL11 = tvLL11;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.videoCallContol = videoCallContol;
    this.videoCallContol2 = videoCallContol2;
    this.videoCallContol22 = videoCallContol22;
    this.videoCallEnd2 = videoCallEnd2;
    this.view1 = view1;
    this.vipRchargTV = vipRchargTV;
    this.vipRechargOK = vipRechargOK;
    this.vtBigVideoWindow = vtBigVideoWindow;
    this.vtBtnCamera = vtBtnCamera;
    this.vtBtnClose = vtBtnClose;
    this.vtBtnFrontCamera = vtBtnFrontCamera;
    this.vtBtnMic = vtBtnMic;
    this.vtBtnMore1 = vtBtnMore1;
    this.vtBtnSpeaker = vtBtnSpeaker;
    this.vtNormalVideoWindowSet = vtNormalVideoWindowSet;
    this.weekCL = weekCL;
  }

  /**
   * Inflates the layout under root. With attachToRoot true the new view is added to root; with
   * false, root only supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ActivityOnekeyMatchingForUser2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnekeyMatchingForUser2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding that data binding registers for this layout id and
    // returns it as this type.
    return ViewDataBinding.<ActivityOnekeyMatchingForUser2Binding>inflateInternal(inflater, R.layout.activity_onekey__matching_for_user2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no container layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityOnekeyMatchingForUser2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnekeyMatchingForUser2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Follows the same path as the four-argument overload, with root null and attachToRoot false.
    return ViewDataBinding.<ActivityOnekeyMatchingForUser2Binding>inflateInternal(inflater, R.layout.activity_onekey__matching_for_user2, null, false, component);
  }

  /**
   * Wraps a view that must already be the root of activity_onekey__matching_for_user2, using the
   * default component.
   */
  public static ActivityOnekeyMatchingForUser2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnekeyMatchingForUser2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the inherited bind with this layout id and casts the result to this type.
    return (ActivityOnekeyMatchingForUser2Binding)bind(component, view, R.layout.activity_onekey__matching_for_user2);
  }
}
