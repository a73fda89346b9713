/* Stand-in for the FenteNix account/pay SDK (not served by any registry): only the members this app calls. */
package com.fentenix.interfaces.callback;

public interface IAuthCallback {
    int RESULT_SUCCESS = 0;
    int RESULT_FAILED = 1;
    int RESULT_CANCEL = 2;

    /** resultCode is one of the RESULT_ constants; data is the account data on success, else null. */
    void onAuthResult(int resultCode, String data, String message);
}
