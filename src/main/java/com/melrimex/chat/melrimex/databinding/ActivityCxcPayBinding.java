/*
 * Holds typed references to the views of the activity_cxc_pay layout and offers static ways to
 * obtain them. inflate builds a new view tree from R.layout.activity_cxc_pay, while bind attaches
 * to a tree that has already been inflated. Each overload without a component argument fills in
 * DataBindingUtil's default component and forwards to the overload that takes one. That overload
 * calls ViewDataBinding's inflateInternal or bind with the layout id. A concrete subclass finds
 * the views and passes them to the protected constructor, which keeps them in final fields.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

public abstract class ActivityCxcPayBinding extends ViewDataBinding {
  @NonNull public final TextView OkTV2;
  @NonNull public final LinearLayout OkTV3;
  @NonNull public final ConstraintLayout clText;
  @NonNull public final ConstraintLayout mycontent;
  @NonNull public final TextView tv2;

  /**
   * The superclass first records the component, the root and the number of locally observed
   * fields; then each view argument is stored in the field of the same name, so argument order
   * must match the subclass's call.
   */
  protected ActivityCxcPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView OkTV2, LinearLayout OkTV3, ConstraintLayout clText, ConstraintLayout mycontent,
      TextView tv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.OkTV2 = OkTV2;
    this.OkTV3 = OkTV3;
    this.clText = clText;
    this.mycontent = mycontent;
    this.tv2 = tv2;
  }

  @NonNull
  public static ActivityCxcPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers who do not care about a custom component land here; the default component comes from
    // DataBindingUtil at call time, not when the class loads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCxcPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, attachToRoot decides whether the new tree is added to root or only
    // takes its layout params. With a null root, the tree is inflated detached.
    return ViewDataBinding.<ActivityCxcPayBinding>inflateInternal(inflater, R.layout.activity_cxc_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCxcPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCxcPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned root view has no parent and gets no layout
    // params from one; the caller must attach it, for example with setContentView.
    return ViewDataBinding.<ActivityCxcPayBinding>inflateInternal(inflater, R.layout.activity_cxc_pay, null, false, component);
  }

  public static ActivityCxcPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCxcPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_cxc_pay; the result of the superclass
    // lookup for that layout id is cast to this type.
    return (ActivityCxcPayBinding)bind(component, view, R.layout.activity_cxc_pay);
  }
}
