/*
 * Gives typed access to the views of activity_eidt_anchor_phone, a form with two AppCompatEditText
 * inputs, a submit button, a send-code text view, a TextInputLayout, a toolbar with a title and a
 * LinearLayout. The static inflate methods create the tree from
 * R.layout.activity_eidt_anchor_phone, and bind wraps an existing tree. The shorter overloads
 * supply DataBindingUtil's default component and defer to the versions that accept a component. A
 * concrete subclass resolves the views and passes them to the protected constructor, which stores
 * them in final fields.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

public abstract class ActivityEidtAnchorPhoneBinding extends ViewDataBinding {
  @NonNull public final AppCompatEditText acetCode;
  @NonNull public final AppCompatEditText acetTel;
  @NonNull public final AppCompatButton btSubmit;
  @NonNull public final TextView sendCode;
  @NonNull public final View shadow;
  @NonNull public final TextInputLayout tilPassword;
  @NonNull public final TextView titile;
  @NonNull public final Toolbar toolbar;
  @NonNull public final LinearLayout weixinLayout;

  /**
   * After the superclass records component, root and observed-field count, the nine views are
   * copied into their fields. The two AppCompatEditText parameters are adjacent, so a subclass
   * that swaps acetCode and acetTel still compiles but binds the wrong fields.
   */
  protected ActivityEidtAnchorPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText acetCode, AppCompatEditText acetTel,
      AppCompatButton btSubmit, TextView sendCode, View shadow, TextInputLayout tilPassword,
      TextView titile, Toolbar toolbar, LinearLayout weixinLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acetCode = acetCode;
    this.acetTel = acetTel;
    this.btSubmit = btSubmit;
    this.sendCode = sendCode;
    this.shadow = shadow;
    this.tilPassword = tilPassword;
    this.titile = titile;
    this.toolbar = toolbar;
    this.weixinLayout = weixinLayout;
  }

  @NonNull
  public static ActivityEidtAnchorPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, resolved at each call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEidtAnchorPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the tree to root. With false, root only supplies
    // layout params, and a null root leaves the tree detached.
    return ViewDataBinding.<ActivityEidtAnchorPhoneBinding>inflateInternal(inflater, R.layout.activity_eidt_anchor_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEidtAnchorPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEidtAnchorPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attach is false, so the caller must add the returned root view, typically
    // through setContentView.
    return ViewDataBinding.<ActivityEidtAnchorPhoneBinding>inflateInternal(inflater, R.layout.activity_eidt_anchor_phone, null, false, component);
  }

  public static ActivityEidtAnchorPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEidtAnchorPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from activity_eidt_anchor_phone; the superclass lookup by that layout
    // id is cast to this type.
    return (ActivityEidtAnchorPhoneBinding)bind(component, view, R.layout.activity_eidt_anchor_phone);
  }
}
