/*
 * Exposes the views of activity_eidt_anchor_text as final fields: a back ImageView, a commit
 * TextView, a shadow view, an EditText inside a LinearLayout, and a title inside a RelativeLayout.
 * inflate creates the tree from R.layout.activity_eidt_anchor_text, and bind wraps one that
 * already exists. Overloads without a component use DataBindingUtil's default component and
 * forward to those that take one. A concrete subclass supplies the views through the protected
 * constructor.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

public abstract class ActivityEidtAnchorTextBinding extends ViewDataBinding {
  @NonNull public final ImageView back;
  @NonNull public final TextView commit;
  @NonNull public final View shadow;
  @NonNull public final EditText textContent;
  @NonNull public final LinearLayout textLayout;
  @NonNull public final TextView titile;
  @NonNull public final RelativeLayout top;

  /**
   * The superclass takes the component, root and observed-field count first. The seven views are
   * then stored in the parameter order that a subclass must follow, and the two TextView
   * parameters, commit and titile, must not be swapped.
   */
  protected ActivityEidtAnchorTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, TextView commit, View shadow, EditText textContent,
      LinearLayout textLayout, TextView titile, RelativeLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.commit = commit;
    this.shadow = shadow;
    this.textContent = textContent;
    this.textLayout = textLayout;
    this.titile = titile;
    this.top = top;
  }

  @NonNull
  public static ActivityEidtAnchorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component on every call and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEidtAnchorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is only honored when root is non-null; a null root yields a detached tree.
    return ViewDataBinding.<ActivityEidtAnchorTextBinding>inflateInternal(inflater, R.layout.activity_eidt_anchor_text, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEidtAnchorTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEidtAnchorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no parent layout params, for the caller to attach.
    return ViewDataBinding.<ActivityEidtAnchorTextBinding>inflateInternal(inflater, R.layout.activity_eidt_anchor_text, null, false, component);
  }

  public static ActivityEidtAnchorTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEidtAnchorTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the superclass result for that layout id is cast
    // to this type.
    return (ActivityEidtAnchorTextBinding)bind(component, view, R.layout.activity_eidt_anchor_text);
  }
}
