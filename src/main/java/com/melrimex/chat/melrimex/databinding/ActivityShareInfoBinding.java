/*
 * Holds typed references to the eight views of the activity_share_info layout, filled once by the
 * protected constructor that ActivityShareInfoBindingImpl calls. The static inflate overloads
 * inflate that layout, and the bind overloads wrap an already inflated root. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

public abstract class ActivityShareInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView costTEXT;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView shareMingxi;

  /**
   * The subclass casts slot 7 to AppCompatButton and slot 1 to Toolbar, so the layout's views at
   * those slots must be of those classes.
   */
  @NonNull
  public final AppCompatButton toShare;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topCard;

  @NonNull
  public final TextView topItem;

  @NonNull
  public final TextView warning;

  /**
   * Parameters follow the field order. Several adjacent ones are TextViews, so a swapped argument
   * in the subclass would compile and bind the wrong view.
   */
  protected ActivityShareInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView costTEXT, TextView count, TextView shareMingxi, AppCompatButton toShare,
      Toolbar toolbar, ConstraintLayout topCard, TextView topItem, TextView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.costTEXT = costTEXT;
    this.count = count;
    this.shareMingxi = shareMingxi;
    this.toShare = toShare;
    this.toolbar = toolbar;
    this.topCard = topCard;
    this.topItem = topItem;
    this.warning = warning;
  }

  @NonNull
  public static ActivityShareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads use R.layout.activity_share_info; the one-argument path
    // passes root null and attachToRoot false.
    return ViewDataBinding.<ActivityShareInfoBinding>inflateInternal(inflater, R.layout.activity_share_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareInfoBinding>inflateInternal(inflater, R.layout.activity_share_info, null, false, component);
  }

  public static ActivityShareInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_share_info for the returned binding to be this type.
    return (ActivityShareInfoBinding)bind(component, view, R.layout.activity_share_info);
  }
}
