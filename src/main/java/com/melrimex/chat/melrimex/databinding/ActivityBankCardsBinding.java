/*
 * Holds typed references to three views of the activity_bank_cards layout: a MyRecyLview list, a
 * shadow View and a support Toolbar, all assigned once by the protected constructor. The static
 * inflate overloads build it from R.layout.activity_bank_cards through
 * ViewDataBinding.inflateInternal, and bind wraps an already inflated root. The short forms
 * forward to the deprecated ones with DataBindingUtil.getDefaultComponent().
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

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.view.MyRecyLview;

public abstract class ActivityBankCardsBinding extends ViewDataBinding {
  /**
   * ActivityBankCardsBindingImpl takes this from slot 3; shadow comes from slot 2 and toolbar from
   * slot 1.
   */
  @NonNull
  public final MyRecyLview myRecyView;

  @NonNull
  public final View shadow;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order must match the argument order in the implementing constructor, since the
   * caller supplies the views positionally.
   */
  protected ActivityBankCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyRecyLview myRecyView, View shadow, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRecyView = myRecyView;
    this.shadow = shadow;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityBankCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place the returned root into a
    // window or container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBankCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityBankCardsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_bank_cards, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityBankCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the views are added to root immediately; the binding is returned
    // either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBankCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityBankCardsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_bank_cards, root, attachToRoot, bindingComponent);
  }

  public static ActivityBankCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBankCardsBinding bind(@NonNull View view, @Nullable Object bindingComponent
      ) {
    // Looks up the binding for view under this layout id and casts it; the view is expected to be
    // the root of an activity_bank_cards inflation.
    return (ActivityBankCardsBinding)bind(bindingComponent, view, R.layout.activity_bank_cards);
  }
}
