/* Stand-in for the FenteNix account/pay SDK (not served by any registry): only the members this app calls.
 * A plain progress dialog. */
package com.fentenix.ui.widget;

import android.app.Activity;
import android.app.ProgressDialog;

public final class IPayLoadingDialog {
    private static ProgressDialog dialog;

    private IPayLoadingDialog() {
    }

    public static void showDialog(Activity activity, String message) {
        dismissDialog();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // its window is already gone with the activity
                }
            }
            dialog = null;
        }
    }
}
