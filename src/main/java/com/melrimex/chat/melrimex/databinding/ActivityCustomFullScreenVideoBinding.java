/*
 * Keeps typed references to the three views of activity_custom_full_screen_video: two ImageViews
 * and a ListVideoView. The inflate overloads create the tree from that layout, while bind attaches
 * to one that already exists. The overloads without a component fill in DataBindingUtil's default
 * component. Every path ends in a ViewDataBinding call whose result is cast to this type.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrimex.chat.melrimex.dvl.listvideo.ListVideoView;

public abstract class ActivityCustomFullScreenVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backs;

  /**
   * A ListVideoView, the app's own video view class, rather than a platform view.
   */
  @NonNull
  public final ListVideoView ijkPlayer;

  @NonNull
  public final ImageView ivPlayer;

  /**
   * Each view argument goes into the final field of the same name.
   * ActivityCustomFullScreenVideoBindingImpl passes 0 for _localFieldCount.
   */
  protected ActivityCustomFullScreenVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backs, ListVideoView ijkPlayer, ImageView ivPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backs = backs;
    this.ijkPlayer = ijkPlayer;
    this.ivPlayer = ivPlayer;
  }

  /**
   * When attachToRoot is false, root is only used for layout parameters.
   */
  @NonNull
  public static ActivityCustomFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates the layout and finds the views. The cast holds only
    // if this layout id maps to this binding type.
    return (ActivityCustomFullScreenVideoBinding)ViewDataBinding.inflateInternal(inflater, com.melrimex.chat.melrimex.R.layout.activity_custom_full_screen_video, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is not attached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityCustomFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false make this the parentless path.
    return (ActivityCustomFullScreenVideoBinding)ViewDataBinding.inflateInternal(inflater, com.melrimex.chat.melrimex.R.layout.activity_custom_full_screen_video, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_custom_full_screen_video without inflating it
   * again.
   */
  public static ActivityCustomFullScreenVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomFullScreenVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind matches the view against this layout id, and its result is cast to this
    // class.
    return (ActivityCustomFullScreenVideoBinding)bind(component, view, com.melrimex.chat.melrimex.R.layout.activity_custom_full_screen_video);
  }
}
