package com.melrimex.chat.melrimex.tisdk;

import cn.tillusory.sdk.TiSDKManager;

/**
 * Links the beauty filter to the call's video pre-processing (VideoPreProcessing): the frames it
 * hands over are rendered with the settings of the TiSDKManager given to init.
 */
public class AGRender {
    private static TiSDKManager sTiSDKManager;

    private AGRender() {
    }

    /** Sets the manager whose beauty settings the frames are rendered with. */
    public static void init(TiSDKManager tiSDKManager) {
        sTiSDKManager = tiSDKManager;
    }
}
