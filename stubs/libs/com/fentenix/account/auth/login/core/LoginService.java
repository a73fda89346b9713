/* Stand-in for the FenteNix account/pay SDK (not served by any registry): only the members this app calls.
 * Sign-in is not available: every login answers RESULT_FAILED on the main thread. */
package com.fentenix.account.auth.login.core;

import android.os.Handler;
import android.os.Looper;

import com.fentenix.interfaces.authentactor.LoginBean;
import com.fentenix.interfaces.callback.IAuthCallback;

public final class LoginService {
    private static final LoginService INSTANCE = new LoginService();

    private LoginService() {
    }

    public static LoginService getInstance() {
        return INSTANCE;
    }

    public void login(LoginBean loginBean, final IAuthCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAuthResult(IAuthCallback.RESULT_FAILED, null,
                        "Sign-in is not available on this device");
            }
        });
    }
}
