/*
 * Exposes four views of fragment_chat_room_and_dynamic2, the createChatRoom ImageView, the
 * hotFragmentRB TextView, the SlidingTabLayout tlTitle and the ViewPager vpView. It also provides
 * static inflate and bind factories. The overloads without a component take
 * DataBindingUtil.getDefaultComponent() and call the overloads that do. Those pass
 * R.layout.fragment_chat_room_and_dynamic2 to ViewDataBinding.inflateInternal or bind and cast the
 * returned binding to this type.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.flyco.tablayout.SlidingTabLayout;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of fragment_chat_room_and_dynamic2 that have ids.
 */
public abstract class FragmentChatRoomAndDynamic2Binding extends ViewDataBinding {
    /**
     * Filled by the subclass from the view with id create_chat_room.
     */
    @NonNull
    public final ImageView createChatRoom;
    @NonNull
    public final TextView hotFragmentRB;
    @NonNull
    public final SlidingTabLayout tlTitle;
    @NonNull
    public final ViewPager vpView;

    /**
     * Arguments arrive in field-name order; the subclass reads them from slots 3, 1, 2 and 4.
     */
    protected FragmentChatRoomAndDynamic2Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView createChatRoom, TextView hotFragmentRB, SlidingTabLayout tlTitle, ViewPager vpView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createChatRoom = createChatRoom;
        this.hotFragmentRB = hotFragmentRB;
        this.tlTitle = tlTitle;
        this.vpView = vpView;
    }

    @NonNull
    public static FragmentChatRoomAndDynamic2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentChatRoomAndDynamic2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, attaching only when attachToRoot is true, then casts the binding to
        // this type.
        return (FragmentChatRoomAndDynamic2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat_room_and_dynamic2, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentChatRoomAndDynamic2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentChatRoomAndDynamic2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent nothing is attached, and the root gets no parent layout params.
        return (FragmentChatRoomAndDynamic2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat_room_and_dynamic2, null, false, component);
    }
    public static FragmentChatRoomAndDynamic2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentChatRoomAndDynamic2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view inflated from fragment_chat_room_and_dynamic2.
        return (FragmentChatRoomAndDynamic2Binding)bind(component, view, R.layout.fragment_chat_room_and_dynamic2);
    }
}
