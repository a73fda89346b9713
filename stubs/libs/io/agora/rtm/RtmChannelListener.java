/* Stand-in for the Agora RTM SDK (not served by any registry): only the members this app calls.
 * Called on the RTM client's background thread (the app posts UI work itself). */
package io.agora.rtm;

public interface RtmChannelListener {
    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);

    /** A message another member sent to the channel (one's own messages are not echoed). */
    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);
}
