/*
 * Abstract holder for eight views of the fragment_message_main layout, among them a RadioGroup,
 * two RadioButtons, a FrameLayout and a ConstraintLayout, stored in final fields by the protected
 * constructor. Callers obtain instances through the static inflate and bind overloads. These call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_message_main and cast the result
 * to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

public abstract class FragmentMessageMainBinding extends ViewDataBinding {
    @NonNull
    public final TextView anchorMessage;
    @NonNull
    public final RadioButton giftItem;
    @NonNull
    public final TextView giftbandIem;
    @NonNull
    public final RadioGroup hotAndNew;
    @NonNull
    public final ConstraintLayout messageConlay;
    @NonNull
    public final RadioButton messageItem;
    @NonNull
    public final ImageView messageSet;
    @NonNull
    public final FrameLayout myContent;

    /**
     * Arguments are stored by position, and two TextViews and two RadioButtons share types, so a
     * caller that swaps them compiles but fills the wrong fields.
     */
    protected FragmentMessageMainBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView anchorMessage, RadioButton giftItem, TextView giftbandIem,
        RadioGroup hotAndNew, ConstraintLayout messageConlay, RadioButton messageItem,
        ImageView messageSet, FrameLayout myContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorMessage = anchorMessage;
        this.giftItem = giftItem;
        this.giftbandIem = giftbandIem;
        this.hotAndNew = hotAndNew;
        this.messageConlay = messageConlay;
        this.messageItem = messageItem;
        this.messageSet = messageSet;
        this.myContent = myContent;
    }

    @NonNull
    public static FragmentMessageMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Only the binding component is defaulted; the parent and the attach flag are used as
        // given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMessageMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return (FragmentMessageMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMessageMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMessageMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is given, so the returned root is detached and has no parent-derived layout
        // parameters.
        return (FragmentMessageMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_main, null, false, bindingComponent);
    }
    public static FragmentMessageMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMessageMainBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Binds a view that was already inflated from fragment_message_main; the cast depends on
        // the binding created for that layout extending this class.
        return (FragmentMessageMainBinding)bind(bindingComponent, view, R.layout.fragment_message_main);
    }
}
