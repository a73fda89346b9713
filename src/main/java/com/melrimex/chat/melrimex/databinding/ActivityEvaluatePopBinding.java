/*
 * Gives typed access to the views with ids in activity_evaluate_pop: a header image and nickname,
 * text views for during, diamndCost and containsGift, five ImageViews ima1 to ima5, a
 * RecyclerView, an EditText and a submit TextView. The static factories inflate or wrap the layout
 * through ViewDataBinding, which builds this layout's subclass and passes the views to the
 * protected constructor. The fields are final and non-null, so each one holds the same view for
 * the life of the binding.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of activity_evaluate_pop that have ids.
 */
public abstract class ActivityEvaluatePopBinding extends ViewDataBinding {
    @NonNull
    public final TextView btSubmit;
    @NonNull
    public final TextView containsGift;
    @NonNull
    public final TextView diamndCost;
    @NonNull
    public final TextView during;
    @NonNull
    public final EditText editetext;
    @NonNull
    public final ImageView headImg;
    @NonNull
    public final ImageView ima1;
    @NonNull
    public final ImageView ima2;
    @NonNull
    public final ImageView ima3;
    @NonNull
    public final ImageView ima4;
    @NonNull
    public final ImageView ima5;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final RecyclerView rvLabelList;

    /**
     * Takes thirteen views in alphabetical parameter order. The subclass maps its array slots to
     * these parameters, so the two orders must stay matched.
     */
    protected ActivityEvaluatePopBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btSubmit, TextView containsGift, TextView diamndCost, TextView during, EditText editetext, ImageView headImg, ImageView ima1, ImageView ima2, ImageView ima3, ImageView ima4, ImageView ima5, TextView nickname, RecyclerView rvLabelList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btSubmit = btSubmit;
        this.containsGift = containsGift;
        this.diamndCost = diamndCost;
        this.during = during;
        this.editetext = editetext;
        this.headImg = headImg;
        this.ima1 = ima1;
        this.ima2 = ima2;
        this.ima3 = ima3;
        this.ima4 = ima4;
        this.ima5 = ima5;
        this.nickname = nickname;
        this.rvLabelList = rvLabelList;
    }

    /**
     * Resolves the default component from DataBindingUtil. With attachToRoot false, root only
     * provides layout parameters and the caller adds the view itself.
     */
    @NonNull
    public static ActivityEvaluatePopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEvaluatePopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is valid only if the binding made for R.layout.activity_evaluate_pop is a
        // subclass of this type.
        return (ActivityEvaluatePopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_evaluate_pop, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityEvaluatePopBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout parameters are not applied until the view is
        // attached to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEvaluatePopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, so the returned root view is not attached anywhere.
        return (ActivityEvaluatePopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_evaluate_pop, null, false, component);
    }
    /**
     * Binds an already inflated view of this layout without inflating it again.
     */
    public static ActivityEvaluatePopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEvaluatePopBinding bind(@NonNull View view, @Nullable Object component) {
        // Matches the view against R.layout.activity_evaluate_pop and casts the result to this
        // type.
        return (ActivityEvaluatePopBinding)bind(component, view, R.layout.activity_evaluate_pop);
    }
}
