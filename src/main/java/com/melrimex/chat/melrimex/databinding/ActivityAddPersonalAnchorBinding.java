/*
 * Holds non-null references to the 46 views of the activity_add_personal_anchor layout:
 * ImageViews, TextViews, ConstraintLayout containers, a shadow View and a Toolbar. It can inflate
 * that layout or bind to a root that is already inflated. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated forms. Those forms call
 * ViewDataBinding.inflateInternal or the base class bind with
 * R.layout.activity_add_personal_anchor. All view fields are final and are assigned exactly once
 * in the protected constructor, which a concrete subclass calls after locating each view in the
 * inflated hierarchy.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

public abstract class ActivityAddPersonalAnchorBinding extends ViewDataBinding {
  /**
   * The ImageView fields come first because the declaration order puts names with an uppercase
   * first letter ahead of lowercase ones. The constructor parameters follow the same order.
   */
  @NonNull
  public final ImageView ImageJingjiren;

  @NonNull
  public final ImageView ImageJoinStyle;

  @NonNull
  public final ImageView ImageJoinStyle1;

  /**
   * ImageJoinStyle10 sits between ImageJoinStyle1 and ImageJoinStyle2 because the names are
   * ordered character by character. A caller that passes these twelve ImageViews by their numeric
   * order will misplace every view after ImageJoinStyle1.
   */
  @NonNull
  public final ImageView ImageJoinStyle10;

  @NonNull
  public final ImageView ImageJoinStyle2;

  @NonNull
  public final ImageView ImageJoinStyle3;

  @NonNull
  public final ImageView ImageJoinStyle4;

  @NonNull
  public final ImageView ImageJoinStyle5;

  @NonNull
  public final ImageView ImageJoinStyle6;

  @NonNull
  public final ImageView ImageJoinStyle7;

  @NonNull
  public final ImageView ImageJoinStyle8;

  @NonNull
  public final ImageView ImageJoinStyle9;

  @NonNull
  public final ImageView ImageWx;

  @NonNull
  public final ImageView addHeadImage;

  /**
   * city is a ConstraintLayout container, not a text view. Its text is reachable only through a
   * TextView field such as editCity.
   */
  @NonNull
  public final ConstraintLayout city;

  /**
   * Declared as a TextView, so click or text handling uses TextView methods and not Button
   * methods.
   */
  @NonNull
  public final TextView commit;

  @NonNull
  public final ConstraintLayout constellation;

  /**
   * The edit-prefixed fields are typed TextView, not EditText. Code that needs EditText-specific
   * methods must cast them, and the cast only succeeds if the layout element really is an
   * EditText.
   */
  @NonNull
  public final TextView editCity;

  @NonNull
  public final TextView editConstellation;

  @NonNull
  public final TextView editHeight;

  /**
   * editID is a TextView, while imageID is a ConstraintLayout. The two names differ only in
   * prefix, so choose by type.
   */
  @NonNull
  public final TextView editID;

  @NonNull
  public final TextView editImageTarge;

  @NonNull
  public final TextView editIntruce;

  @NonNull
  public final TextView editSignature;

  @NonNull
  public final TextView editTelphone;

  @NonNull
  public final TextView editVedio;

  @NonNull
  public final TextView editWeight;

  /**
   * editnickName comes after editWeight because a lowercase 'n' sorts after an uppercase 'W'. That
   * same order places it late in the constructor's parameter list.
   */
  @NonNull
  public final TextView editnickName;

  @NonNull
  public final TextView guxiangTxt;

  @NonNull
  public final ConstraintLayout homeCly;

  @NonNull
  public final ConstraintLayout imageID;

  @NonNull
  public final ConstraintLayout imageSignature;

  @NonNull
  public final ConstraintLayout imageTarge;

  @NonNull
  public final ConstraintLayout imageVideo;

  @NonNull
  public final ImageView imgguxiang;

  @NonNull
  public final ConstraintLayout introduce;

  @NonNull
  public final ConstraintLayout jingjirenConlay;

  @NonNull
  public final TextView jingjirenTxt;

  @NonNull
  public final ConstraintLayout myheight;

  @NonNull
  public final ConstraintLayout nickName;

  /**
   * Typed only as View, so it offers no widget-specific methods.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final ConstraintLayout telephone;

  /**
   * This is the support library Toolbar, so passing it to a method that expects the platform
   * Toolbar type will not compile.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout weight;

  @NonNull
  public final ConstraintLayout wxConlay;

  @NonNull
  public final TextView wxTxt;

  /**
   * The constructor takes 46 view parameters after the three base arguments, in the same order as
   * the fields. Many neighbouring parameters share a type, for example the run of TextViews from
   * editCity to guxiangTxt, so swapping two of them compiles but routes each view into the other's
   * field.
   */
  protected ActivityAddPersonalAnchorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ImageJingjiren, ImageView ImageJoinStyle,
      ImageView ImageJoinStyle1, ImageView ImageJoinStyle10, ImageView ImageJoinStyle2,
      ImageView ImageJoinStyle3, ImageView ImageJoinStyle4, ImageView ImageJoinStyle5,
      ImageView ImageJoinStyle6, ImageView ImageJoinStyle7, ImageView ImageJoinStyle8,
      ImageView ImageJoinStyle9, ImageView ImageWx, ImageView addHeadImage, ConstraintLayout city,
      TextView commit, ConstraintLayout constellation, TextView editCity,
      TextView editConstellation, TextView editHeight, TextView editID, TextView editImageTarge,
      TextView editIntruce, TextView editSignature, TextView editTelphone, TextView editVedio,
      TextView editWeight, TextView editnickName, TextView guxiangTxt, ConstraintLayout homeCly,
      ConstraintLayout imageID, ConstraintLayout imageSignature, ConstraintLayout imageTarge,
      ConstraintLayout imageVideo, ImageView imgguxiang, ConstraintLayout introduce,
      ConstraintLayout jingjirenConlay, TextView jingjirenTxt, ConstraintLayout myheight,
      ConstraintLayout nickName, View shadow, ConstraintLayout telephone, Toolbar toolbar,
      ConstraintLayout weight, ConstraintLayout wxConlay, TextView wxTxt) {
    // The base class must receive the component, root and local field count before any field is
    // assigned, as the language requires for super calls.
    super(_bindingComponent, _root, _localFieldCount);
    this.ImageJingjiren = ImageJingjiren;
    this.ImageJoinStyle = ImageJoinStyle;
    this.ImageJoinStyle1 = ImageJoinStyle1;
    this.ImageJoinStyle10 = ImageJoinStyle10;
    this.ImageJoinStyle2 = ImageJoinStyle2;
    this.ImageJoinStyle3 = ImageJoinStyle3;
    this.ImageJoinStyle4 = ImageJoinStyle4;
    this.ImageJoinStyle5 = ImageJoinStyle5;
    this.ImageJoinStyle6 = ImageJoinStyle6;
    this.ImageJoinStyle7 = ImageJoinStyle7;
    this.ImageJoinStyle8 = ImageJoinStyle8;
    this.ImageJoinStyle9 = ImageJoinStyle9;
    this.ImageWx = ImageWx;
    this.addHeadImage = addHeadImage;
    this.city = city;
    this.commit = commit;
    this.constellation = constellation;
    this.editCity = editCity;
    this.editConstellation = editConstellation;
    this.editHeight = editHeight;
    this.editID = editID;
    this.editImageTarge = editImageTarge;
    this.editIntruce = editIntruce;
    this.editSignature = editSignature;
    this.editTelphone = editTelphone;
    this.editVedio = editVedio;
    this.editWeight = editWeight;
    this.editnickName = editnickName;
    this.guxiangTxt = guxiangTxt;
    this.homeCly = homeCly;
    this.imageID = imageID;
    this.imageSignature = imageSignature;
    this.imageTarge = imageTarge;
    this.imageVideo = imageVideo;
    this.imgguxiang = imgguxiang;
    this.introduce = introduce;
    this.jingjirenConlay = jingjirenConlay;
    this.jingjirenTxt = jingjirenTxt;
    this.myheight = myheight;
    this.nickName = nickName;
    this.shadow = shadow;
    this.telephone = telephone;
    this.toolbar = toolbar;
    this.weight = weight;
    this.wxConlay = wxConlay;
    this.wxTxt = wxTxt;
  }

  @NonNull
  public static ActivityAddPersonalAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityAddPersonalAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddPersonalAnchorBinding>inflateInternal(inflater, R.layout.activity_add_personal_anchor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddPersonalAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityAddPersonalAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddPersonalAnchorBinding>inflateInternal(inflater, R.layout.activity_add_personal_anchor, null, false, component);
  }

  public static ActivityAddPersonalAnchorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityAddPersonalAnchorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_add_personal_anchor, and the base class lookup result
    // is cast to this type.
    return (ActivityAddPersonalAnchorBinding)bind(component, view, R.layout.activity_add_personal_anchor);
  }
}
