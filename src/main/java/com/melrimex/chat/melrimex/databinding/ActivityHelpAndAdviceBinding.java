/*
 * Exposes nine id-bearing views of activity_help_and_advice as final fields, among them two
 * CheckBoxes, two LinearLayouts and two list views, and gives static ways to get a binding for
 * that layout. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_help_and_advice and cast the
 * result. Because the class is abstract, a subclass constructor must supply every view.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.melrimex.chat.melrimex.view.MyRecyLview;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of activity_help_and_advice that have ids.
 */
public abstract class ActivityHelpAndAdviceBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btSubmit;
    @NonNull
    public final LinearLayout customServer;
    @NonNull
    public final CheckBox customerServiceCheckBox;
    @NonNull
    public final MyRecyLview listRecyView;
    @NonNull
    public final CheckBox noNotifaCheck;
    @NonNull
    public final RecyclerView rvTable;
    @NonNull
    public final LinearLayout settingForPhoneNotification;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView weixinnumber;

    /**
     * Parameters come in alphabetical order of field name, not layout order. The two CheckBox
     * parameters and the two LinearLayout parameters share types, so a caller that swaps either
     * pair still compiles but wires the wrong view into the field.
     */
    protected ActivityHelpAndAdviceBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btSubmit, LinearLayout customServer, CheckBox customerServiceCheckBox, MyRecyLview listRecyView, CheckBox noNotifaCheck, RecyclerView rvTable, LinearLayout settingForPhoneNotification, Toolbar toolbar, TextView weixinnumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btSubmit = btSubmit;
        this.customServer = customServer;
        this.customerServiceCheckBox = customerServiceCheckBox;
        this.listRecyView = listRecyView;
        this.noNotifaCheck = noNotifaCheck;
        this.rvTable = rvTable;
        this.settingForPhoneNotification = settingForPhoneNotification;
        this.toolbar = toolbar;
        this.weixinnumber = weixinnumber;
    }

    @NonNull
    public static ActivityHelpAndAdviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHelpAndAdviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the object returned for this layout is not an
        // ActivityHelpAndAdviceBinding.
        return (ActivityHelpAndAdviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_help_and_advice, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHelpAndAdviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component; the overload it reaches inflates with no parent
        // and does not attach the result.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHelpAndAdviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root comes back detached, and the caller
        // must place it in a hierarchy.
        return (ActivityHelpAndAdviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_help_and_advice, null, false, component);
    }
    public static ActivityHelpAndAdviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHelpAndAdviceBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the layout id passed along is the same one the
        // inflate overloads use, so the cast target matches.
        return (ActivityHelpAndAdviceBinding)bind(component, view, R.layout.activity_help_and_advice);
    }
}
