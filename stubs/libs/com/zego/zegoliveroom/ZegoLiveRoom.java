/* Stand-in for the Zego live-room SDK (not served by any registry): only the members this app calls. */
package com.zego.zegoliveroom;

public class ZegoLiveRoom {
    private static String userId;
    private static String userName;

    /** Sets who this process streams as; kept for the SDK's later calls. */
    public static synchronized boolean setUser(String userID, String userName) {
        if (userID == null || userID.isEmpty()) return false;
        ZegoLiveRoom.userId = userID;
        ZegoLiveRoom.userName = userName;
        return true;
    }
}
