/*
 * Provides shared state and helpers for auth dialogs: a subclass fills context, dialog and
 * rootView, then implements setupViews to wire the views. The helpers hide or show the soft
 * keyboard and dismiss a dialog. release clears the handler's pending work and resets the two
 * static flags, which every instance shares.
 */
package com.fentenix.login.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fentenix.interfaces.callback.IAuthCallback;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseAuthDialog {
    protected Context context;
    protected Dialog dialog;
    protected View rootView;

    protected IAuthCallback callback;

    protected int dialogWidth;
    protected String pageType = "login_ui";

    protected TextView titleView;

    protected static boolean sActive = true;
    protected static boolean sReady = true;

    protected final int[] stateHolder = {0};


    /**
     * 隐藏软键盘
     */
    protected void hideSoftInput(Activity activity, EditText editText) {
        // Hides the keyboard only when the activity has a focused view, and the window token comes
        // from the given EditText, so that field must be attached to a window.
        if (activity.getCurrentFocus() != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editText.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 关闭对话框
     */
    protected void dismissDialog(Dialog dialog) {
        // A null dialog is ignored, so this can be called before any dialog was built.
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
        }
    }


    /**
     * 获取焦点，开启弹出软键盘
     */
    protected void focusInput(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // The keyboard request runs 200 ms later on a Timer thread, not in the same pass as the
        // focus request above.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 200);
    }

    /**
     * Created with a reference to this dialog; release sets it to null, so any later use must
     * check for null.
     */
    protected Handler handler = new AuthDialogHandler(this);

    protected void release() {
        // The null check makes release run once: a second call does nothing, and the static flags
        // are reset only on the first call.
        if (handler != null) {
            this.sReady = true;
            this.sActive = true;
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    protected abstract void setupViews();
}
