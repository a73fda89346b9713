/*
 * Exposes the id-bearing views of activity_jianhuang_dialo_acitivity, an AppCompatButton and an
 * ImageView, as final fields and gives static ways to get a binding for that layout. The inflate
 * and bind overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_jianhuang_dialo_acitivity and cast the result.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of activity_jianhuang_dialo_acitivity that have ids.
 */
public abstract class ActivityJianhuangDialoAcitivityBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton goto4;
    @NonNull
    public final ImageView goto5;

    /**
     * The two views have different types, so the compiler rejects a swapped call; each is stored
     * once in a final field.
     */
    protected ActivityJianhuangDialoAcitivityBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton goto4, ImageView goto5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goto4 = goto4;
        this.goto5 = goto5;
    }

    @NonNull
    public static ActivityJianhuangDialoAcitivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityJianhuangDialoAcitivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the object returned for this layout is not an
        // ActivityJianhuangDialoAcitivityBinding.
        return (ActivityJianhuangDialoAcitivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_jianhuang_dialo_acitivity, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityJianhuangDialoAcitivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component; the overload it reaches inflates with no parent
        // and leaves the root unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityJianhuangDialoAcitivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the root detached, so the caller must
        // attach it.
        return (ActivityJianhuangDialoAcitivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_jianhuang_dialo_acitivity, null, false, component);
    }
    public static ActivityJianhuangDialoAcitivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityJianhuangDialoAcitivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view with the same layout id as inflate, so the same binding
        // type is expected back.
        return (ActivityJianhuangDialoAcitivityBinding)bind(component, view, R.layout.activity_jianhuang_dialo_acitivity);
    }
}
