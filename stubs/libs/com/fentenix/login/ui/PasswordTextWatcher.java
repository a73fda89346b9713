/* Stand-in for the FenteNix account SDK (not served by any registry): helper of the login dialog,
 * only what the app's LoginDialog uses. Same rule as AccountTextWatcher, for the password field. */
package com.fentenix.login.ui;

class PasswordTextWatcher extends AccountTextWatcher {
    PasswordTextWatcher(LoginDialog loginDialog) {
        super(loginDialog);
    }
}
