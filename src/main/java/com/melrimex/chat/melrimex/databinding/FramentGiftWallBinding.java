/*
 * Declares public references to the four id'd views of frament_gift_wall: a MultipleStatusView, a
 * SwipeRefreshLayout, a Button and a MyRecyLview. It also declares the static methods that inflate
 * or bind that layout. The overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent(). Every inflate path ends in
 * ViewDataBinding.inflateInternal with R.layout.frament_gift_wall, and both bind paths pass that
 * id to the base bind. A concrete subclass sets the view fields through the protected constructor.
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import com.classic.common.MultipleStatusView;
import com.melrimex.chat.melrimex.view.MyRecyLview;

import com.melrimex.chat.melrimex.R;

/**
 * Holds the views of frament_gift_wall that have ids.
 */
public abstract class FramentGiftWallBinding extends ViewDataBinding {
    @NonNull
    public final MultipleStatusView multipleStatusView;
    @NonNull
    public final SwipeRefreshLayout rLayout;
    @NonNull
    public final Button refreshBT;
    @NonNull
    public final MyRecyLview rvList1;

    /**
     * Views arrive in this fixed parameter order, already cast. The fields are final, so they keep
     * the same references for the life of the binding.
     */
    protected FramentGiftWallBinding(Object _bindingComponent, View _root, int _localFieldCount, MultipleStatusView multipleStatusView, SwipeRefreshLayout rLayout, Button refreshBT, MyRecyLview rvList1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multipleStatusView = multipleStatusView;
        this.rLayout = rLayout;
        this.refreshBT = refreshBT;
        this.rvList1 = rvList1;
    }

    @NonNull
    public static FramentGiftWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up at call time and then forwarded to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FramentGiftWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is only a layout-params source unless attachToRoot is true, in which case the new
        // view is also added to it.
        return (FramentGiftWallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frament_gift_wall, root, attachToRoot, component);
    }
    @NonNull
    public static FramentGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FramentGiftWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so layout params from the XML root are dropped until the view is
        // placed in a container.
        return (FramentGiftWallBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frament_gift_wall, null, false, component);
    }
    public static FramentGiftWallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FramentGiftWallBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding is cast to this type, which matches only views whose tree came from
        // frament_gift_wall.
        return (FramentGiftWallBinding)bind(component, view, R.layout.frament_gift_wall);
    }
}
