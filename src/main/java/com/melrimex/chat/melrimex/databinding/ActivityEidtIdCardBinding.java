/*
 * Gives typed access to the views of the activity_eidt_id_card layout that have ids: two
 * EditTexts, three ImageView and TextView pairs, a save TextView and a Toolbar. Every inflate and
 * bind factory ends in ViewDataBinding, which builds the concrete subclass for this layout and
 * passes it the views it found. Callers keep one binding per inflated view and read its final
 * fields instead of looking views up by id.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of activity_eidt_id_card that have ids.
 */
public abstract class ActivityEidtIdCardBinding extends ViewDataBinding {
    @NonNull
    public final EditText acetCode;
    @NonNull
    public final EditText acetTel;
    @NonNull
    public final ImageView idCard1;
    @NonNull
    public final TextView idCard1Coohse;
    @NonNull
    public final ImageView idCard2;
    @NonNull
    public final TextView idCard2Coohse;
    @NonNull
    public final ImageView idCard3;
    @NonNull
    public final TextView idCard3Coohse;
    @NonNull
    public final TextView ivSave;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Views arrive in this parameter order, which is alphabetical and not the order they appear in
     * the layout. _localFieldCount is the number of observed fields the subclass tracks, and the
     * subclass passes 0.
     */
    protected ActivityEidtIdCardBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText acetCode, EditText acetTel, ImageView idCard1, TextView idCard1Coohse, ImageView idCard2, TextView idCard2Coohse, ImageView idCard3, TextView idCard3Coohse, TextView ivSave, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acetCode = acetCode;
        this.acetTel = acetTel;
        this.idCard1 = idCard1;
        this.idCard1Coohse = idCard1Coohse;
        this.idCard2 = idCard2;
        this.idCard2Coohse = idCard2Coohse;
        this.idCard3 = idCard3;
        this.idCard3Coohse = idCard3Coohse;
        this.ivSave = ivSave;
        this.toolbar = toolbar;
    }

    /**
     * Uses the default component set on DataBindingUtil. With attachToRoot true the inflated tree
     * is added to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActivityEidtIdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEidtIdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a plain ViewDataBinding, so the cast relies on the binding made
        // for R.layout.activity_eidt_id_card being a subclass of this type.
        return (ActivityEidtIdCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_eidt_id_card, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityEidtIdCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout parameters of the root element in the XML are not
        // applied until the view is added to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEidtIdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityEidtIdCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_eidt_id_card, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout, for example by setContentView, without
     * inflating it again.
     */
    public static ActivityEidtIdCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEidtIdCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is matched against R.layout.activity_eidt_id_card, and the result is cast to
        // this type in the same way as in inflate.
        return (ActivityEidtIdCardBinding)bind(component, view, R.layout.activity_eidt_id_card);
    }
}
