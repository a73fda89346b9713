/* Stand-in for the FenteNix account/pay SDK (not served by any registry): only the members this app calls.
 * Registration and password recovery are not available; a toast says so. */
package com.fentenix.account.auth.login;

import android.content.Context;
import android.widget.Toast;

public final class LoginNavigator {
    private LoginNavigator() {
    }

    public static void openRegister(Context context) {
        Toast.makeText(context, "Registration is not available on this device", Toast.LENGTH_SHORT).show();
    }

    public static void openForgotPassword(Context context) {
        Toast.makeText(context, "Password recovery is not available on this device", Toast.LENGTH_SHORT).show();
    }
}
