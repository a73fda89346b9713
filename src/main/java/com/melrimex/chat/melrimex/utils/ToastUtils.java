/*
 * Builds and shows Android toasts in two ways. makeToastUtils fills one shared static toast with
 * an inflated layout showing an entity's image, nickname, description and number, and shows it at
 * once. An instance instead wraps its own toast: the constructor sets a custom view, addView and
 * setToastBackground adjust it, Short, Long or Indefinite set text and duration, and show displays
 * it, each returning this for chaining.
 */
package com.melrimex.chat.melrimex.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.mvp.model.bean.ToastSimpleEntity;

public class ToastUtils {

    /**
     * Owned by this instance; Short, Long and Indefinite replace it when text cannot be set on the
     * current one.
     */
    private Toast toast;

    /**
     * Shared by every caller of makeToastUtils; created on first use and reused afterwards.
     */
    public static Toast toast1;

    public ToastUtils(Context context, View view, int duration) {
        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
    }

    public static Toast makeToastUtils(Context context, ToastSimpleEntity toastSimpleEntity,int duration){

        // The static toast is built once with the application context. Later calls reuse that
        // instance and replace its view.
        if(toast1 == null)
            toast1 = new Toast(context.getApplicationContext());

        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        // A fresh view is inflated on every call and replaces the one set by the previous call on
        // the shared toast.
        View view = inflater.inflate(R.layout.toast_style, null);
        toast1.setView(view);
        ImageView imageView = (ImageView)view.findViewById(R.id.imageView);
        TextView nicknameTextView = (TextView)view.findViewById(R.id.nicknameText);
        TextView toastDecTextView= (TextView)view.findViewById(R.id.design_dec);
        TextView numberTextView= (TextView)view.findViewById(R.id.numberText);


        // Glide loads the entity image asynchronously and shows the header drawable until it
        // arrives.
        GlideApp.with(context).load(toastSimpleEntity.getImage()).placeholder(R.drawable.header).
                into(imageView);
        toastDecTextView.setText(toastSimpleEntity.getDec());
        nicknameTextView.setText(toastSimpleEntity.getNickname());
        numberTextView.setText(toastSimpleEntity.getNumber());

        toast1.setDuration(duration);
        toast1.show();
        return toast1;


    }

    /**
     * Set by addView; a LinearLayout with more than one child tells the text setters that extra
     * views were added and the toast must be rebuilt.
     */
    private LinearLayout toastView;

    /**
     * 往Toast中加布局
     * @param v
     * @param index
     * @return
     */
    public ToastUtils addView(View v, int index){
        // The toast's view must be a LinearLayout or the cast throws ClassCastException.
        this.toastView = (LinearLayout) toast.getView();
        toastView.addView(v, index);
        return  this;
    }


    /**
     * 设置Toast 样式
     * @param message
     * @param background
     */
    public ToastUtils setToastBackground(int message, int background) {
        // The first argument is a color int applied as text color, not message text; the TextView
        // is looked up by R.id.message.
        View view = toast.getView();
        if (view != null) {
            TextView messageView = (TextView) view.findViewById(R.id.message);
            messageView.setBackgroundResource(background);
            messageView.setTextColor(message);
        }
        return this;
    }

    public ToastUtils Short(Context context,CharSequence message){
        // Rebuilds when no toast exists or when addView left more than one child, so plain text
        // replaces the customised view; otherwise only the text and duration change.
        if((toast == null) || ((toastView != null) && (toastView.getChildCount() > 1))){
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toastView = null;
        } else {
            try {
                // Toast.setText throws RuntimeException when the toast's view lacks the standard
                // message TextView, as with one built by the constructor around a custom view; the
                // catch then replaces it with a new makeText toast.
                toast.setText(message);
            } catch (RuntimeException e) {
                toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                toastView = null;
            }
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        return this;
    }

    public ToastUtils Long(Context context,CharSequence message){
        if((toast == null) || ((toastView != null) && (toastView.getChildCount() > 1))){
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toastView = null;
        } else {
            try {
                toast.setText(message);
            } catch (RuntimeException e) {
                toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                toastView = null;
            }
            toast.setDuration(Toast.LENGTH_LONG);
        }
        return this;
    }

    /**
     * 自定义显示时长
     * @param message
     * @param duration
     * @return
     */
    public ToastUtils Indefinite(Context context,CharSequence message, int duration){
        // The caller's duration goes straight to makeText and setDuration.
        if((toast == null) || ((toastView != null)&&(toastView.getChildCount()) > 1 )){
            toast = Toast.makeText(context, message, duration);
            toastView = null;
        } else {
            try {
                toast.setText(message);
            } catch (RuntimeException e) {
                toast = Toast.makeText(context, message, duration);
                toastView = null;
            }
            toast.setDuration(duration);
        }
        return this;
    }

    /**
     * 显示Toast
     */
    public ToastUtils show() {
        // Shows whichever toast the last setter left in place.
        toast.show();
        return this;
    }

    public Toast getToast() {
        return toast;
    }
}
