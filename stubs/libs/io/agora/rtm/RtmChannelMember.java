/* Stand-in for the Agora RTM SDK (not served by any registry): only the members this app calls. */
package io.agora.rtm;

/** The other member a channel event is about. */
public class RtmChannelMember {
    private final String userId;
    private final String channelId;

    RtmChannelMember(String userId, String channelId) {
        this.userId = userId;
        this.channelId = channelId;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannelId() {
        return channelId;
    }
}
