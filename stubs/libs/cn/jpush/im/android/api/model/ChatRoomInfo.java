/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.android.api.model;

/** The target of a chat-room conversation. */
public class ChatRoomInfo {
    final long roomID;
    String name;

    ChatRoomInfo(long roomID, String name) {
        this.roomID = roomID;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ChatRoomInfo{" + roomID + ", " + name + "}";
    }
}
