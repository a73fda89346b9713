/*
 * Exposes the views of activity_edit_video_and_image as final public fields and provides the
 * static inflate and bind entry points for that layout. Two toolbar-area text views, two
 * MyRecyLview lists, a shadow view and a Toolbar are reachable without findViewById. Each overload
 * without a component uses DataBindingUtil's default component and delegates to the
 * component-taking overload. That overload calls ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_edit_video_and_image, and a concrete subclass fills the fields through the
 * protected constructor.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.view.MyRecyLview;

public abstract class ActivityEditVideoAndImageBinding extends ViewDataBinding {
  @NonNull public final TextView ivSave;
  @NonNull public final TextView photoTop;
  @NonNull public final TextView photoTop2;
  @NonNull public final MyRecyLview rvLabelList;
  @NonNull public final MyRecyLview rvLabelList2;
  @NonNull public final View shadow;
  @NonNull public final TextView titile;
  @NonNull public final Toolbar toolbar;

  /**
   * The superclass stores the component, the root and the observed-field count before the eight
   * views are assigned. A subclass must pass the views in exactly this parameter order, since two
   * pairs share a type and a swap would still compile.
   */
  protected ActivityEditVideoAndImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ivSave, TextView photoTop, TextView photoTop2,
      MyRecyLview rvLabelList, MyRecyLview rvLabelList2, View shadow, TextView titile,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSave = ivSave;
    this.photoTop = photoTop;
    this.photoTop2 = photoTop2;
    this.rvLabelList = rvLabelList;
    this.rvLabelList2 = rvLabelList2;
    this.shadow = shadow;
    this.titile = titile;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityEditVideoAndImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on each call, so a component set later through
    // DataBindingUtil applies to later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditVideoAndImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null and attachToRoot is false, the tree gets root's layout params but is not
    // added to it. If root is null, the flag has no effect.
    return ViewDataBinding.<ActivityEditVideoAndImageBinding>inflateInternal(inflater, R.layout.activity_edit_video_and_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditVideoAndImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditVideoAndImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller is responsible for placing the
    // returned root view.
    return ViewDataBinding.<ActivityEditVideoAndImageBinding>inflateInternal(inflater, R.layout.activity_edit_video_and_image, null, false, component);
  }

  public static ActivityEditVideoAndImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditVideoAndImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from activity_edit_video_and_image gives a result of this type; the
    // cast applies to whatever the superclass lookup returns for that layout id.
    return (ActivityEditVideoAndImageBinding)bind(component, view, R.layout.activity_edit_video_and_image);
  }
}
