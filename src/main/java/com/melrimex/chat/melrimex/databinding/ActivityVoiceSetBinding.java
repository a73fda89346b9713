/*
 * Declares the views of the activity_voice_set layout as public final fields, plus static
 * factories that inflate or bind that layout. A subclass finds the views and passes them to the
 * protected constructor, which assigns them in parameter order. The overloads without a component
 * fetch DataBindingUtil's default component and hand off to deprecated overloads, which call
 * inflateInternal with R.layout.activity_voice_set. bind wraps an existing view the same way.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.view.MyRecyLview;

/**
 * Abstract: inflate and bind return the concrete subclass that is picked for the layout id.
 */
public abstract class ActivityVoiceSetBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonAdd;
  @NonNull
  public final ImageView ivVoice;
  @NonNull
  public final ConstraintLayout nowVoice;
  /**
   * Typed SwipeRefreshLayout, so the layout's view with this id must be one, or the subclass's
   * cast fails.
   */
  @NonNull
  public final SwipeRefreshLayout rLayout;
  @NonNull
  public final MyRecyLview sayhelloRvLayout;
  @NonNull
  public final TextView sayhelloVoiceDele;
  @NonNull
  public final TextView sayhelloVoiceEdit;
  @NonNull
  public final View shadow;
  /**
   * This is the support-library Toolbar, not the platform one.
   */
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView tvLength;
  @NonNull
  public final TextView tvVoiceContent;
  @NonNull
  public final ImageView writeCancel;
  @NonNull
  public final RelativeLayout writeLayout;
  @NonNull
  public final LinearLayout writeVoice;

  /**
   * Views arrive in field order. Same-typed neighbours such as sayhelloVoiceDele and
   * sayhelloVoiceEdit can be swapped without a compile error.
   */
  protected ActivityVoiceSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonAdd, ImageView ivVoice, ConstraintLayout nowVoice,
      SwipeRefreshLayout rLayout, MyRecyLview sayhelloRvLayout, TextView sayhelloVoiceDele,
      TextView sayhelloVoiceEdit, View shadow, Toolbar toolbar, TextView tvLength,
      TextView tvVoiceContent, ImageView writeCancel, RelativeLayout writeLayout,
      LinearLayout writeVoice) {
    // super must come first, and _localFieldCount sizes the base class's table of watched
    // observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAdd = buttonAdd;
    this.ivVoice = ivVoice;
    this.nowVoice = nowVoice;
    this.rLayout = rLayout;
    this.sayhelloRvLayout = sayhelloRvLayout;
    this.sayhelloVoiceDele = sayhelloVoiceDele;
    this.sayhelloVoiceEdit = sayhelloVoiceEdit;
    this.shadow = shadow;
    this.toolbar = toolbar;
    this.tvLength = tvLength;
    this.tvVoiceContent = tvVoiceContent;
    this.writeCancel = writeCancel;
    this.writeLayout = writeLayout;
    this.writeVoice = writeVoice;
  }

  @NonNull
  public static ActivityVoiceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoiceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVoiceSetBinding>inflateInternal(inflater, R.layout.activity_voice_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVoiceSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no parent layout params until it is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoiceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVoiceSetBinding>inflateInternal(inflater, R.layout.activity_voice_set, null, false, component);
  }

  public static ActivityVoiceSetBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_voice_set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoiceSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes bind returned a binding for activity_voice_set.
    return (ActivityVoiceSetBinding)bind(component, view, R.layout.activity_voice_set);
  }
}
