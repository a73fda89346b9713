/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImCore;

/** Chat rooms on the relay: messages sent to a room this user has entered arrive as ChatRoomMessageEvent. */
public final class ChatRoomManager {
    private ChatRoomManager() {
    }

    public static void enterChatRoom(long roomId, RequestCallback<Conversation> callback) {
        ImCore.enterChatRoom(roomId, callback);
    }

    public static void leaveChatRoom(long roomId, RequestCallback<Conversation> callback) {
        ImCore.leaveChatRoom(roomId, callback);
    }
}
