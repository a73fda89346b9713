/*
 * Keeps typed references to the five views of activity_create_which: a shadow view, three TextView
 * tabs and a toolbar. The static inflate overloads create a new tree from the layout, while bind
 * wraps one that already exists. Each overload without a component argument fills in
 * DataBindingUtil's default component and forwards to a deprecated overload that accepts one. That
 * overload calls ViewDataBinding and casts the result to this type. The fields are set once in the
 * constructor and never reassigned.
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

public abstract class ActivityCreateWhichBinding extends ViewDataBinding {
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses pass each view into the final field of the same name.
   * ActivityCreateWhichBindingImpl gives 0 for _localFieldCount.
   */
  protected ActivityCreateWhichBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View shadow, TextView tab1, TextView tab2, TextView tab3, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadow = shadow;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.toolbar = toolbar;
  }

  /**
   * When attachToRoot is false, root only contributes layout parameters.
   */
  @NonNull
  public static ActivityCreateWhichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateWhichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes ViewDataBinding resolves this layout id to a binding of this class.
    return (ActivityCreateWhichBinding)ViewDataBinding.inflateInternal(inflater, com.melrimex.chat.melrimex.R.layout.activity_create_which, root, attachToRoot, component);
  }

  /**
   * Parentless inflation: the new root gets no parent layout parameters.
   */
  @NonNull
  public static ActivityCreateWhichBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateWhichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The literal null and false select the parentless path.
    return (ActivityCreateWhichBinding)ViewDataBinding.inflateInternal(inflater, com.melrimex.chat.melrimex.R.layout.activity_create_which, null, false, component);
  }

  /**
   * For a tree already inflated from activity_create_which, this avoids a second inflation.
   */
  public static ActivityCreateWhichBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateWhichBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout id to the inherited bind and casts its result.
    return (ActivityCreateWhichBinding)bind(component, view, com.melrimex.chat.melrimex.R.layout.activity_create_which);
  }
}
