/*
 * Keeps typed references to the nine views of activity_create_chat_room and gives static ways to
 * create them. inflate builds a new tree from the layout, and bind wraps a tree that was already
 * inflated. Both results come back through ViewDataBinding and are cast to this type. The
 * overloads without a component supply DataBindingUtil's default component and defer to the
 * deprecated overloads that accept one. The subclass constructor passes the views in, and the
 * final fields then stay fixed.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melrimex.chat.melrimex.view.NiceImageView;

public abstract class ActivityCreateChatRoomBinding extends ViewDataBinding {
  @NonNull
  public final NiceImageView bigimage;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final EditText dec;

  @NonNull
  public final EditText editname;

  @NonNull
  public final TextView pleasename;

  @NonNull
  public final TextView pleasenote;

  @NonNull
  public final AppCompatButton toCreate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toptiitle;

  /**
   * Only subclasses call this constructor. Each view is assigned to the final field of the same
   * name. ActivityCreateChatRoomBindingImpl passes 0 for _localFieldCount, so no observable fields
   * are tracked.
   */
  protected ActivityCreateChatRoomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NiceImageView bigimage, CardView cardview, EditText dec,
      EditText editname, TextView pleasename, TextView pleasenote, AppCompatButton toCreate,
      Toolbar toolbar, TextView toptiitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigimage = bigimage;
    this.cardview = cardview;
    this.dec = dec;
    this.editname = editname;
    this.pleasename = pleasename;
    this.pleasenote = pleasenote;
    this.toCreate = toCreate;
    this.toolbar = toolbar;
    this.toptiitle = toptiitle;
  }

  /**
   * When attachToRoot is true, the new tree is added to root. Otherwise root, if not null, is only
   * used for layout parameters.
   */
  @NonNull
  public static ActivityCreateChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit, possibly null, binding component.
   */
  @Deprecated
  @NonNull
  public static ActivityCreateChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and view lookup happen in ViewDataBinding.inflateInternal. The cast relies on this
    // layout id mapping to this binding type.
    return (ActivityCreateChatRoomBinding)ViewDataBinding.inflateInternal(inflater, com.melrimex.chat.melrimex.R.layout.activity_create_chat_room, root, attachToRoot, component);
  }

  /**
   * Creates a tree with no parent, so the root view has no parent layout parameters.
   */
  @NonNull
  public static ActivityCreateChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false is what separates this from the parent-aware overload.
    return (ActivityCreateChatRoomBinding)ViewDataBinding.inflateInternal(inflater, com.melrimex.chat.melrimex.R.layout.activity_create_chat_room, null, false, component);
  }

  /**
   * Binds to a tree already inflated from activity_create_chat_room instead of inflating again.
   */
  public static ActivityCreateChatRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateChatRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind receives this layout id, and its result is cast down to this type.
    return (ActivityCreateChatRoomBinding)bind(component, view, com.melrimex.chat.melrimex.R.layout.activity_create_chat_room);
  }
}
