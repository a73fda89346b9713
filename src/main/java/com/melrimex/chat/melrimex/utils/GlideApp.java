/*
 * Static entry points that each pass their argument straight to Glide.with and return its
 * RequestManager, so callers get the request manager Glide ties to that context, activity,
 * fragment or view.
 */
package com.melrimex.chat.melrimex.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** The app's entry to Glide: GlideApp.with(...) gives the request manager of that context. */
public final class GlideApp {
    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    /**
     * Overloads are chosen at compile time by the argument's declared type, so a FragmentActivity
     * typed as such comes here, not to the Activity form.
     */
    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
