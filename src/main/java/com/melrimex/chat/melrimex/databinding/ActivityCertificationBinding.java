/*
 * Declares typed, final references to the views of the activity_certification layout and offers
 * static factories that either inflate that layout or attach to a view tree that already holds it.
 * Every factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_certification, and the result is cast to this type.
 * ActivityCertificationBindingImpl fills the fields once through the protected constructor, so
 * callers read them directly instead of looking views up by id. The overloads without a component
 * argument pass DataBindingUtil's default component.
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

public abstract class ActivityCertificationBinding extends ViewDataBinding {
  /**
   * There are eleven ImageJoinStyle fields, one without a suffix and ten with suffixes 1 to 10.
   * They are declared in name order, so ImageJoinStyle10 comes before ImageJoinStyle2.
   */
  @NonNull
  public final ImageView ImageJoinStyle;

  @NonNull
  public final ImageView ImageJoinStyle1;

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
  public final ImageView addHeadImage;

  @NonNull
  public final ConstraintLayout city;

  /**
   * commit is a TextView, not a Button. This class sets no click listener on it or on any other
   * view.
   */
  @NonNull
  public final TextView commit;

  @NonNull
  public final ConstraintLayout constellation;

  @NonNull
  public final TextView editCity;

  @NonNull
  public final TextView editConstellation;

  @NonNull
  public final TextView editHeight;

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

  @NonNull
  public final TextView editnickName;

  /**
   * imageID, imageSignature, imageTarge and imageVideo are ConstraintLayout containers, not
   * ImageViews, whatever their names suggest.
   */
  @NonNull
  public final ConstraintLayout imageID;

  @NonNull
  public final ConstraintLayout imageSignature;

  @NonNull
  public final ConstraintLayout imageTarge;

  @NonNull
  public final ConstraintLayout imageVideo;

  @NonNull
  public final ConstraintLayout introduce;

  @NonNull
  public final ConstraintLayout myheight;

  @NonNull
  public final ConstraintLayout nickName;

  /**
   * shadow is typed only as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final ConstraintLayout telephone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout weight;

  /**
   * Takes the views in field-declaration order and stores each one unchanged. _localFieldCount
   * goes to ViewDataBinding as the number of observable fields the subclass tracks;
   * ActivityCertificationBindingImpl passes 0. Swapping two arguments of the same type would still
   * compile but would bind the wrong views.
   */
  protected ActivityCertificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ImageJoinStyle, ImageView ImageJoinStyle1, ImageView ImageJoinStyle10,
      ImageView ImageJoinStyle2, ImageView ImageJoinStyle3, ImageView ImageJoinStyle4,
      ImageView ImageJoinStyle5, ImageView ImageJoinStyle6, ImageView ImageJoinStyle7,
      ImageView ImageJoinStyle8, ImageView ImageJoinStyle9, ImageView addHeadImage,
      ConstraintLayout city, TextView commit, ConstraintLayout constellation, TextView editCity,
      TextView editConstellation, TextView editHeight, TextView editID, TextView editImageTarge,
      TextView editIntruce, TextView editSignature, TextView editTelphone, TextView editVedio,
      TextView editWeight, TextView editnickName, ConstraintLayout imageID,
      ConstraintLayout imageSignature, ConstraintLayout imageTarge, ConstraintLayout imageVideo,
      ConstraintLayout introduce, ConstraintLayout myheight, ConstraintLayout nickName,
      View shadow, ConstraintLayout telephone, Toolbar toolbar, ConstraintLayout weight) {
    super(_bindingComponent, _root, _localFieldCount);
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
    this.imageID = imageID;
    this.imageSignature = imageSignature;
    this.imageTarge = imageTarge;
    this.imageVideo = imageVideo;
    this.introduce = introduce;
    this.myheight = myheight;
    this.nickName = nickName;
    this.shadow = shadow;
    this.telephone = telephone;
    this.toolbar = toolbar;
    this.weight = weight;
  }

  /**
   * Uses DataBindingUtil's default component. root and attachToRoot follow LayoutInflater's rules:
   * with a non-null root and true, the inflated tree is added to root.
   */
  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while R.layout.activity_certification is bound to a subclass of this
    // type.
    return (ActivityCertificationBinding)ViewDataBinding.<ActivityCertificationBinding>inflateInternal(inflater, R.layout.activity_certification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, because the overload below passes a null root and false. The caller
    // must add the returned binding's root view to the screen itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityCertificationBinding)ViewDataBinding.<ActivityCertificationBinding>inflateInternal(inflater, R.layout.activity_certification, null, false, component);
  }

  /**
   * Binds a view that already holds the activity_certification layout instead of inflating a new
   * one. The view passed in must be that layout's root.
   */
  public static ActivityCertificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCertificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCertificationBinding)bind(component, view, R.layout.activity_certification);
  }
}
