/*
 * Holds the greeting-setting layout's eleven views as public final fields, assigned once by the
 * protected constructor. Static factories either inflate R.layout.activity_common_hello_setting or
 * wrap a view already inflated from it. Each non-deprecated overload substitutes the default
 * component and forwards to its deprecated twin, so every path shares one inflate or bind call.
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

public abstract class ActivityCommonHelloSettingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView commit;
    @NonNull
    public final ImageView recordVoice;
    /**
     * Typed as a plain View, so only base View operations are available on it without a cast.
     */
    @NonNull
    public final View shadow;
    @NonNull
    public final EditText textContent;
    @NonNull
    public final LinearLayout textLayout;
    @NonNull
    public final TextView timer;
    @NonNull
    public final TextView timerToast;
    @NonNull
    public final TextView titile;
    @NonNull
    public final RelativeLayout top;
    @NonNull
    public final RelativeLayout voiceLayout;
    /**
     * Fields are filled by position. Several arguments share a type, such as the four TextViews
     * and the two ImageViews, so a caller that swaps two of them still compiles but attaches the
     * wrong view.
     */
    protected ActivityCommonHelloSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, TextView commit, ImageView recordVoice, View shadow, EditText textContent, LinearLayout textLayout, TextView timer, TextView timerToast, TextView titile, RelativeLayout top, RelativeLayout voiceLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.commit = commit;
        this.recordVoice = recordVoice;
        this.shadow = shadow;
        this.textContent = textContent;
        this.textLayout = textLayout;
        this.timer = timer;
        this.timerToast = timerToast;
        this.titile = titile;
        this.top = top;
        this.voiceLayout = voiceLayout;
    }
    @NonNull
    public static ActivityCommonHelloSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was registered, and defers to the
        // four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommonHelloSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Creates the view tree and its binding together. The cast assumes the binding made for
        // this layout is of this type.
        return (ActivityCommonHelloSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_common_hello_setting, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCommonHelloSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the parentless form below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommonHelloSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // view itself.
        return (ActivityCommonHelloSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_common_hello_setting, null, false, component);
    }
    public static ActivityCommonHelloSettingBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; forwards with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCommonHelloSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the component, view and layout id to the inherited bind and casts what it returns.
        return (ActivityCommonHelloSettingBinding)bind(component, view, R.layout.activity_common_hello_setting);
    }
}
