/* Stand-in for the FenteNix account SDK (not served by any registry): helper of the login dialog,
 * only what the app's LoginDialog/BaseAuthDialog use.
 * A main-thread Handler; the dialog clears it in release(). */
package com.fentenix.login.ui;

import android.os.Handler;
import android.os.Looper;

class AuthDialogHandler extends Handler {
    AuthDialogHandler(BaseAuthDialog dialog) {
        super(Looper.getMainLooper());
    }
}
