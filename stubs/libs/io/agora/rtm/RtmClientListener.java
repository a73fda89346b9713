/* Stand-in for the Agora RTM SDK (not served by any registry): only the members this app calls.
 * Called on the RTM client's background thread (the app posts UI work itself). */
package io.agora.rtm;

public interface RtmClientListener {
    /** state is one of RtmStatusCode.ConnectionState; reason is why it changed. */
    void onConnectionStateChanged(int state, int reason);

    /** A peer-to-peer message from peerId. */
    void onMessageReceived(RtmMessage message, String peerId);

    void onTokenExpired();
}
