/*
 * Holds typed references to fourteen views of the activity_cashwithdrawal_acitivty layout, among
 * them one EditText, several TextViews, a CardView and a support Toolbar; the protected
 * constructor assigns them once. Instances come from the static inflate overloads, which inflate
 * R.layout.activity_cashwithdrawal_acitivty through ViewDataBinding.inflateInternal, or from bind
 * on an already inflated root. The short overloads supply DataBindingUtil.getDefaultComponent().
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

public abstract class ActivityCashwithdrawalAcitivtyBinding extends ViewDataBinding {
  /**
   * The implementing class takes this from slot 12. Each field below likewise comes from one fixed
   * slot, e.g. btnSubmitPay from 14 and toolbar from 1.
   */
  @NonNull
  public final TextView allCanMoney;

  @NonNull
  public final ImageView backicon;

  @NonNull
  public final ImageView banckCardMoer;

  @NonNull
  public final TextView banckName;

  /**
   * Declared as a TextView, so whatever view carries its id must be a TextView or a subclass, or
   * the cast in the implementing constructor throws.
   */
  @NonNull
  public final TextView btnSubmitPay;

  @NonNull
  public final CardView clCheck;

  @NonNull
  public final View divide;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final LinearLayout moneyTextLayout;

  /**
   * The only editable widget here; its text lives only in the EditText, since no binding variable
   * mirrors it.
   */
  @NonNull
  public final EditText moneyTextNuber;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tackOutAllMoney;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views arrive positionally in field order. The implementing class must pass them in exactly
   * this order, or the many TextView parameters would be swapped without any error.
   */
  protected ActivityCashwithdrawalAcitivtyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView allCanMoney, ImageView backicon, ImageView banckCardMoer,
      TextView banckName, TextView btnSubmitPay, CardView clCheck, View divide, TextView leftText,
      TextView moneyText, LinearLayout moneyTextLayout, EditText moneyTextNuber, View shadow,
      TextView tackOutAllMoney, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allCanMoney = allCanMoney;
    this.backicon = backicon;
    this.banckCardMoer = banckCardMoer;
    this.banckName = banckName;
    this.btnSubmitPay = btnSubmitPay;
    this.clCheck = clCheck;
    this.divide = divide;
    this.leftText = leftText;
    this.moneyText = moneyText;
    this.moneyTextLayout = moneyTextLayout;
    this.moneyTextNuber = moneyTextNuber;
    this.shadow = shadow;
    this.tackOutAllMoney = tackOutAllMoney;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCashwithdrawalAcitivtyBinding inflate(@NonNull LayoutInflater inflater) {
    // With parent null and attachToRoot false, the root comes back detached, and its XML layout
    // params are not applied against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCashwithdrawalAcitivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityCashwithdrawalAcitivtyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cashwithdrawal_acitivty, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityCashwithdrawalAcitivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, inflation also adds the views to root; the binding object is
    // returned in both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCashwithdrawalAcitivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityCashwithdrawalAcitivtyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cashwithdrawal_acitivty, root, attachToRoot, bindingComponent);
  }

  public static ActivityCashwithdrawalAcitivtyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCashwithdrawalAcitivtyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding for view under this layout id and casts it; the view should be the root
    // inflated from activity_cashwithdrawal_acitivty.
    return (ActivityCashwithdrawalAcitivtyBinding)bind(bindingComponent, view, R.layout.activity_cashwithdrawal_acitivty);
  }
}
