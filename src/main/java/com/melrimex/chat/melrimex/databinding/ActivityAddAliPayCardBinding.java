/*
 * Holds non-null references to the five views of the activity_add_ali_pay_card layout and creates
 * them by inflating that layout or by binding a root view that is already inflated. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() to its deprecated
 * counterpart. That counterpart then calls the ViewDataBinding helper with the layout id. The
 * concrete ActivityAddAliPayCardBindingImpl finds the views and assigns them once through the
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
import android.widget.EditText;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

public abstract class ActivityAddAliPayCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmitPay;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editNumber;

  @NonNull
  public final View shadow;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A subclass calls this after it has looked up the views, and _localFieldCount is the number of
   * observable fields that subclass tracks. The views are stored in parameter order, so passing
   * editName and editNumber the other way round still compiles but puts each EditText in the wrong
   * field.
   */
  protected ActivityAddAliPayCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSubmitPay, EditText editName, EditText editNumber, View shadow, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitPay = btnSubmitPay;
    this.editName = editName;
    this.editNumber = editNumber;
    this.shadow = shadow;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAddAliPayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot arguments act as they do for LayoutInflater.inflate: when
    // attachToRoot is false, the root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityAddAliPayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddAliPayCardBinding>inflateInternal(inflater, R.layout.activity_add_ali_pay_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddAliPayCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no layout parameters from a container and the
    // caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityAddAliPayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddAliPayCardBinding>inflateInternal(inflater, R.layout.activity_add_ali_pay_card, null, false, component);
  }

  public static ActivityAddAliPayCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityAddAliPayCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_add_ali_pay_card, and the result of the base class
    // lookup is cast to this type.
    return (ActivityAddAliPayCardBinding)bind(component, view, R.layout.activity_add_ali_pay_card);
  }
}
