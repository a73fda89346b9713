/*
 * Abstract holder for the fourteen views of the fragment_live_show_recommand layout: a Banner, a
 * MultipleStatusView, a SwipeRefreshLayout, three MyRecyLview lists and assorted image, text,
 * linear and constraint layout views. Each field is final and set once by the protected
 * constructor, which a subclass calls with views it has already found. The static inflate and bind
 * overloads route to ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_live_show_recommand and cast the result to this type. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.melrimex.chat.melrimex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.classic.common.MultipleStatusView;
import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.view.MyRecyLview;
import com.youth.banner.Banner;

public abstract class FragmentLiveShowRecommandBinding extends ViewDataBinding {
    @NonNull
    public final Banner banner;
    @NonNull
    public final MultipleStatusView multipleStatusView;
    @NonNull
    public final LinearLayout myChat;
    @NonNull
    public final ImageView mychat1;
    @NonNull
    public final ImageView mychat2;
    @NonNull
    public final SwipeRefreshLayout rLayout;
    @NonNull
    public final MyRecyLview recyView1;
    @NonNull
    public final MyRecyLview recyView2;
    @NonNull
    public final MyRecyLview recyView3;
    @NonNull
    public final TextView searchBar;
    @NonNull
    public final ImageView searchBarIOCN;
    @NonNull
    public final ConstraintLayout searchBarLayout;
    @NonNull
    public final TextView textRecommand;
    @NonNull
    public final TextView textRecommand2;

    /**
     * The parameter order must match the subclass call exactly. Several parameters share a type
     * (three MyRecyLview, three ImageView, three TextView), so a swapped pair would still compile
     * while storing the wrong views.
     */
    protected FragmentLiveShowRecommandBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Banner banner, MultipleStatusView multipleStatusView,
        LinearLayout myChat, ImageView mychat1, ImageView mychat2, SwipeRefreshLayout rLayout,
        MyRecyLview recyView1, MyRecyLview recyView2, MyRecyLview recyView3, TextView searchBar,
        ImageView searchBarIOCN, ConstraintLayout searchBarLayout, TextView textRecommand,
        TextView textRecommand2) {
        // _localFieldCount sizes the base class's table of observed fields;
        // FragmentLiveShowRecommandBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.multipleStatusView = multipleStatusView;
        this.myChat = myChat;
        this.mychat1 = mychat1;
        this.mychat2 = mychat2;
        this.rLayout = rLayout;
        this.recyView1 = recyView1;
        this.recyView2 = recyView2;
        this.recyView3 = recyView3;
        this.searchBar = searchBar;
        this.searchBarIOCN = searchBarIOCN;
        this.searchBarLayout = searchBarLayout;
        this.textRecommand = textRecommand;
        this.textRecommand2 = textRecommand2;
    }

    @NonNull
    public static FragmentLiveShowRecommandBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; the parent and the attach flag are passed through
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLiveShowRecommandBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the binding that inflateInternal creates for this layout id being a
        // subtype of this class.
        return (FragmentLiveShowRecommandBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_show_recommand, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLiveShowRecommandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLiveShowRecommandBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false give a detached root that the caller has to add to
        // a container itself.
        return (FragmentLiveShowRecommandBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_show_recommand, null, false, bindingComponent);
    }
    public static FragmentLiveShowRecommandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLiveShowRecommandBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Binds an already inflated view instead of inflating a new one; the view is expected to
        // come from fragment_live_show_recommand.
        return (FragmentLiveShowRecommandBinding)bind(bindingComponent, view, R.layout.fragment_live_show_recommand);
    }
}
