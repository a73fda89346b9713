/* Stand-in for the FenteNix account SDK (not served by any registry): helper of the login dialog,
 * only what the app's LoginDialog/BaseAuthDialog use.
 * Enables the login button only while the account has at least 4 characters and the password
 * at least 6, the same rule the dialog applies when it is set up. */
package com.fentenix.login.ui;

import android.text.Editable;
import android.text.TextWatcher;

class AccountTextWatcher implements TextWatcher {
    private final LoginDialog loginDialog;

    AccountTextWatcher(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (loginDialog.loginButton == null || loginDialog.accountInput == null
                || loginDialog.passwordInput == null) {
            return;
        }
        int account = loginDialog.accountInput.getText().length();
        int password = loginDialog.passwordInput.getText().length();
        loginDialog.loginButton.setEnabled(account >= 4 && password >= 6);
    }
}
