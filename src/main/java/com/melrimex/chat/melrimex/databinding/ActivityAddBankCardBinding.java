/*
 * Holds non-null references to the eight views of the activity_add_bank_card layout: five numbered
 * EditTexts, a submit TextView, a shadow View and a Toolbar. It creates them by inflating that
 * layout or by binding an existing root. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to a deprecated overload. That overload calls the
 * ViewDataBinding helper with the layout id. ActivityAddBankCardBindingImpl then supplies the
 * views through the protected constructor.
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
import android.widget.EditText;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

public abstract class ActivityAddBankCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmitPay;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final EditText editText5;

  @NonNull
  public final View shadow;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The five EditText parameters are adjacent and share one type, so the compiler cannot catch a
   * mistake in their order. For example, passing the third field's view as editText1 compiles but
   * makes editText1 read the wrong box.
   */
  protected ActivityAddBankCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSubmitPay, EditText editText1, EditText editText2, EditText editText3,
      EditText editText4, EditText editText5, View shadow, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitPay = btnSubmitPay;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.shadow = shadow;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAddBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityAddBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddBankCardBinding>inflateInternal(inflater, R.layout.activity_add_bank_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityAddBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddBankCardBinding>inflateInternal(inflater, R.layout.activity_add_bank_card, null, false, component);
  }

  public static ActivityAddBankCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityAddBankCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_add_bank_card, and the base class result is cast to
    // this type.
    return (ActivityAddBankCardBinding)bind(component, view, R.layout.activity_add_bank_card);
  }
}
