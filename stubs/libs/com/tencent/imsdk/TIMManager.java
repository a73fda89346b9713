/* Stand-in for the Tencent IM SDK (not served by any registry): only the members this app calls.
 * There is no IM connection, so the login status is always "logged out". */
package com.tencent.imsdk;

public class TIMManager {
    /** Status value for "not logged in" (1 means logged in, 2 logging in). */
    private static final int TIM_STATUS_LOGOUT = 3;
    private static final TIMManager INSTANCE = new TIMManager();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public int getLoginStatus() {
        return TIM_STATUS_LOGOUT;
    }
}
