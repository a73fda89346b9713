package com.melrimex.chat.melrimex.beauty;

import cn.tillusory.sdk.TiSDKManager;

/**
 * App-wide holder of the beauty filter manager, so the call screens, the live room and the beauty
 * settings screen all work on the same settings.
 */
public class TiSDKManagerHolder {
    private static TiSDKManagerHolder sInstance;

    private TiSDKManager tiSDKManager;

    private TiSDKManagerHolder() {
    }

    public static synchronized TiSDKManagerHolder getInstance() {
        if (sInstance == null) {
            sInstance = new TiSDKManagerHolder();
        }
        return sInstance;
    }

    /** The shared manager, made on first use. */
    public synchronized TiSDKManager getTiSDKManager() {
        if (tiSDKManager == null) {
            tiSDKManager = new TiSDKManager();
        }
        return tiSDKManager;
    }
}
