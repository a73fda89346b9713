/*
 * Holds final references to four views of the activity_chat_room_logout layout and offers static
 * factories that inflate that layout or bind to a view tree that already holds it. Every inflate
 * path ends in inflateInternal with R.layout.activity_chat_room_logout, and every bind path ends
 * in ViewDataBinding.bind, each cast to this type. ActivityChatRoomLogoutBindingImpl fills the
 * fields through the protected constructor.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

public abstract class ActivityChatRoomLogoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView OkTV;

  @NonNull
  public final ConstraintLayout clText;

  /**
   * rLayout is a NestedScrollView. In the implementing class it is slot 0, the root of the layout.
   */
  @NonNull
  public final NestedScrollView rLayout;

  @NonNull
  public final TextView tv2;

  /**
   * Stores the four views in parameter order and passes _localFieldCount to ViewDataBinding
   * unchanged.
   */
  protected ActivityChatRoomLogoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView OkTV, ConstraintLayout clText, NestedScrollView rLayout,
      TextView tv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.OkTV = OkTV;
    this.clText = clText;
    this.rLayout = rLayout;
    this.tv2 = tv2;
  }

  @NonNull
  public static ActivityChatRoomLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component. root and attachToRoot follow LayoutInflater's
    // rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatRoomLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityChatRoomLogoutBinding)ViewDataBinding.<ActivityChatRoomLogoutBinding>inflateInternal(inflater, R.layout.activity_chat_room_logout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatRoomLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller adds the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatRoomLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityChatRoomLogoutBinding)ViewDataBinding.<ActivityChatRoomLogoutBinding>inflateInternal(inflater, R.layout.activity_chat_room_logout, null, false, component);
  }

  public static ActivityChatRoomLogoutBinding bind(@NonNull View view) {
    // Binds a view that is already the root of activity_chat_room_logout instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatRoomLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChatRoomLogoutBinding)bind(component, view, R.layout.activity_chat_room_logout);
  }
}
