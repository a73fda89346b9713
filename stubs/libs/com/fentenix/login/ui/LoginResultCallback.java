/* Stand-in for the FenteNix account SDK (not served by any registry): helper of the login dialog,
 * only what the app's LoginDialog/BaseAuthDialog use.
 * Closes the loading dialog, then passes the login result to the dialog's callback; on success
 * the login dialog is closed too. */
package com.fentenix.login.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.interfaces.callback.IAuthCallback;
import com.fentenix.ui.widget.IPayLoadingDialog;

class LoginResultCallback implements IAuthCallback {
    private final LoginDialog loginDialog;

    LoginResultCallback(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onAuthResult(int resultCode, String data, String message) {
        IPayLoadingDialog.dismissDialog();
        if (resultCode == RESULT_SUCCESS) {
            loginDialog.dismissDialog(loginDialog.getDialog());
        } else if (!TextUtils.isEmpty(message) && loginDialog.context != null) {
            Toast.makeText(loginDialog.context, message, Toast.LENGTH_SHORT).show();
        }
        IAuthCallback callback = loginDialog.getCallback();
        if (callback != null) {
            callback.onAuthResult(resultCode, data, message);
        }
    }
}
