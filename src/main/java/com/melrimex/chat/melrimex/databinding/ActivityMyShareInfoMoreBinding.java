/*
 * Holds typed references to the views of the activity_my_share_info_more layout: a toolbar, a
 * shadow view, four ConstraintLayout fields and three plain View fields named checkline. The
 * static inflate and bind methods return an instance. Each of them ends in ViewDataBinding, which
 * builds the concrete subclass, and that subclass fills these fields through the protected
 * constructor. The overloads that take no component argument supply DataBindingUtil's default
 * component and delegate to the deprecated overloads that take one.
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

import com.melrimex.chat.melrimex.R;

public abstract class ActivityMyShareInfoMoreBinding extends ViewDataBinding {
  @NonNull
  public final View checkline;

  @NonNull
  public final View checkline1;

  @NonNull
  public final View checkline2;

  @NonNull
  public final ConstraintLayout clCheck;

  @NonNull
  public final ConstraintLayout clCheck1;

  @NonNull
  public final ConstraintLayout clCheck2;

  @NonNull
  public final ConstraintLayout clCheck3;

  @NonNull
  public final View shadow;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only a subclass can call this. It receives views already found in the inflated hierarchy and
   * stores each one once, so the fields never change afterwards. _localFieldCount tells the base
   * class how many observable fields it tracks.
   */
  protected ActivityMyShareInfoMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View checkline, View checkline1, View checkline2, ConstraintLayout clCheck,
      ConstraintLayout clCheck1, ConstraintLayout clCheck2, ConstraintLayout clCheck3, View shadow,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkline = checkline;
    this.checkline1 = checkline1;
    this.checkline2 = checkline2;
    this.clCheck = clCheck;
    this.clCheck1 = clCheck1;
    this.clCheck2 = clCheck2;
    this.clCheck3 = clCheck3;
    this.shadow = shadow;
    this.toolbar = toolbar;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy or set it as content.
   */
  @NonNull
  public static ActivityMyShareInfoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyShareInfoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMyShareInfoMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_share_info_more, null, false, component);
  }

  /**
   * When root is given, the root view's layout params are taken from it, and attachToRoot true
   * also adds the inflated view to root.
   */
  @NonNull
  public static ActivityMyShareInfoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyShareInfoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMyShareInfoMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_share_info_more, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static ActivityMyShareInfoMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyShareInfoMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMyShareInfoMoreBinding)bind(component, view, R.layout.activity_my_share_info_more);
  }
}
