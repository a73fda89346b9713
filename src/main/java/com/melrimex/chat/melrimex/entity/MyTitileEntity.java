/*
 * Observable holder for a title bar's state (title text, two icon resource ids, click listeners
 * and a right-side string), meant for Android data binding. Each setter stores its value and then
 * calls notifyPropertyChanged, so bound views re-read only that one property.
 */
package com.melrimex.chat.melrimex.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

public class MyTitileEntity extends BaseObservable {
    @Bindable
    private String titile;
    @Bindable
    private View.OnClickListener finishlister;
    @Bindable
    private int imageday;
    @Bindable
    private View.OnClickListener clickListenerday;
    @Bindable
    private int imagenote;
    @Bindable
    private View.OnClickListener clickListenernote;
    /**
     * Starts as an empty string, so a binding reads "" rather than null until setRightString is
     * called.
     */
    @Bindable
    private String rightString="";
    @Bindable
    private String id;

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
        // The integer passed to notifyPropertyChanged must equal the generated binding id for the
        // matching property. These setters pass hard-coded numbers rather than named constants, so
        // regenerating or renaming bindable properties means checking every one of them by hand.
        notifyPropertyChanged(2);
    }

    public View.OnClickListener getFinishlister() {
        return finishlister;
    }

    public void setFinishlister(View.OnClickListener finishlister) {
        this.finishlister = finishlister;
        notifyPropertyChanged(3);
    }

    public int getImageday() {
        return imageday;
    }

    public void setImageday(int imageday) {
        this.imageday = imageday;
        notifyPropertyChanged(1);
    }

    public View.OnClickListener getClickListenerday() {
        return clickListenerday;
    }

    public void setClickListenerday(View.OnClickListener clickListenerday) {
        this.clickListenerday = clickListenerday;
        notifyPropertyChanged(4);
    }

    public int getImagenote() {
        return imagenote;
    }

    public void setImagenote(int imagenote) {
        this.imagenote = imagenote;
        notifyPropertyChanged(5);
    }

    public View.OnClickListener getClickListenernote() {
        return clickListenernote;
    }

    public void setClickListenernote(View.OnClickListener clickListenernote) {
        this.clickListenernote = clickListenernote;
        // Each setter here passes its own number; no two setters share one.
        notifyPropertyChanged(7);
    }

    public String getRightString() {
        return rightString;
    }

    public void setRightString(String rightString) {
        this.rightString = rightString;
        notifyPropertyChanged(6);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        notifyPropertyChanged(8);

    }
}
