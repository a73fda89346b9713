/*
 * Keeps typed references to the eleven views of the activity_common_say_hello layout and gives
 * static ways to get them. The inflate overloads build a new view tree from that layout. The bind
 * overloads wrap a tree that already exists. Both paths go through ViewDataBinding, and the result
 * is cast to this type, which then hands the found views to the protected constructor. The
 * overloads without a component argument fill in DataBindingUtil's default component and delegate
 * to the overloads that take one. The fields are final, so after construction each one points to
 * the same view for the life of the binding.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.melrimex.chat.melrimex.view.MyRecyLview;

public abstract class ActivityCommonSayHelloBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonAdd;

  @NonNull
  public final TextView commonSayHelloToptxt;

  @NonNull
  public final SwipeRefreshLayout rLayout;

  @NonNull
  public final MyRecyLview sayhelloRvLayout;

  @NonNull
  public final View shadow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView writeCancel;

  @NonNull
  public final LinearLayout writeImage;

  @NonNull
  public final RelativeLayout writeLayout;

  @NonNull
  public final LinearLayout writeText;

  @NonNull
  public final LinearLayout writeVoice;

  /**
   * Only subclasses call this constructor. Each view argument is stored once in the final field of
   * the same name. _localFieldCount tells the base class how many observable fields to track, and
   * ActivityCommonSayHelloBindingImpl passes 0.
   */
  protected ActivityCommonSayHelloBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonAdd, TextView commonSayHelloToptxt, SwipeRefreshLayout rLayout,
      MyRecyLview sayhelloRvLayout, View shadow, Toolbar toolbar, ImageView writeCancel,
      LinearLayout writeImage, RelativeLayout writeLayout, LinearLayout writeText,
      LinearLayout writeVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAdd = buttonAdd;
    this.commonSayHelloToptxt = commonSayHelloToptxt;
    this.rLayout = rLayout;
    this.sayhelloRvLayout = sayhelloRvLayout;
    this.shadow = shadow;
    this.toolbar = toolbar;
    this.writeCancel = writeCancel;
    this.writeImage = writeImage;
    this.writeLayout = writeLayout;
    this.writeText = writeText;
    this.writeVoice = writeVoice;
  }

  /**
   * Inflates a new tree from the layout. If attachToRoot is false, root only supplies layout
   * parameters and the new view is not added to it.
   */
  @NonNull
  public static ActivityCommonSayHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes a caller-chosen binding component, which may be null, in place
   * of the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityCommonSayHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal does the inflation and view lookup. The cast only works when
    // the layout id resolves to a binding of this type.
    return (ActivityCommonSayHelloBinding)ViewDataBinding.inflateInternal(inflater, com.melrimex.chat.melrimex.R.layout.activity_common_say_hello, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root gets no parent layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityCommonSayHelloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonSayHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag are what make this the parentless form.
    return (ActivityCommonSayHelloBinding)ViewDataBinding.inflateInternal(inflater, com.melrimex.chat.melrimex.R.layout.activity_common_say_hello, null, false, component);
  }

  /**
   * Use this for a tree that was already inflated from activity_common_say_hello rather than
   * creating a new one.
   */
  public static ActivityCommonSayHelloBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonSayHelloBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static bind with this layout id so the view is matched against
    // activity_common_say_hello, then casts the result.
    return (ActivityCommonSayHelloBinding)bind(component, view, com.melrimex.chat.melrimex.R.layout.activity_common_say_hello);
  }
}
