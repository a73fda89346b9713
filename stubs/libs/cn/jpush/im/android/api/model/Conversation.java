/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation with one user (or a chat room) of the logged-in user, kept in memory by the
 * stand-in. There is one object per target, so equal conversations are the same object.
 */
public class Conversation {
    final ConversationType type;
    final String targetId;
    final Object targetInfo;
    volatile String targetAppKey;
    /** Oldest first. Guarded by ImCore.LOCK. */
    final List<Message> messages = new ArrayList<>();
    final long created = System.currentTimeMillis();
    int unread;

    Conversation(ConversationType type, String targetId, String targetAppKey, Object targetInfo) {
        this.type = type;
        this.targetId = targetId;
        this.targetAppKey = targetAppKey == null ? "" : targetAppKey;
        this.targetInfo = targetInfo;
    }

    /** The logged-in user's conversation with userName, made if there is none; null when not logged in. */
    public static Conversation createSingleConversation(String userName) {
        return ImCore.singleConversation(userName, null, true);
    }

    public static Conversation createSingleConversation(String userName, String appKey) {
        return ImCore.singleConversation(userName, appKey, true);
    }

    /** The conversation that toJson described (the logged-in user's own object when it has one). */
    public static Conversation fromJson(String json) {
        return ImCore.conversationFromJson(json);
    }

    public String toJson() {
        return ImCore.conversationToJson(this);
    }

    public String getId() {
        return type + "_" + targetId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetAppKey() {
        if (!targetAppKey.isEmpty()) return targetAppKey;
        return targetInfo instanceof UserInfo ? ((UserInfo) targetInfo).appKey : "";
    }

    /** A UserInfo for a single conversation, a ChatRoomInfo for a chat room. */
    public Object getTargetInfo() {
        return targetInfo;
    }

    /** Note name, else nickname, else user name (the room name for a chat room). */
    public String getTitle() {
        if (targetInfo instanceof UserInfo) {
            UserInfo u = (UserInfo) targetInfo;
            if (u.notename != null && !u.notename.isEmpty()) return u.notename;
            if (u.nickname != null && !u.nickname.isEmpty()) return u.nickname;
            return u.userName;
        }
        return targetInfo instanceof ChatRoomInfo ? ((ChatRoomInfo) targetInfo).name : targetId;
    }

    public int getUnReadMsgCnt() {
        synchronized (ImCore.LOCK) {
            return unread;
        }
    }

    public boolean setUnReadMessageCnt(int count) {
        synchronized (ImCore.LOCK) {
            unread = Math.max(0, count);
            return true;
        }
    }

    public boolean resetUnreadCount() {
        return setUnReadMessageCnt(0);
    }

    /** Up to limit messages, newest first, skipping the offset newest ones. */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        synchronized (ImCore.LOCK) {
            List<Message> out = new ArrayList<>();
            for (int i = messages.size() - 1 - Math.max(0, offset); i >= 0 && out.size() < limit; i--) {
                out.add(messages.get(i));
            }
            return out;
        }
    }

    /** Oldest first. */
    public List<Message> getAllMessage() {
        synchronized (ImCore.LOCK) {
            return new ArrayList<>(messages);
        }
    }

    public Message getLatestMessage() {
        synchronized (ImCore.LOCK) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** A new message from the logged-in user to this conversation's target, not yet sent. */
    public Message createSendMessage(MessageContent content) {
        return ImCore.createSendMessage(this, content);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Conversation && ((Conversation) o).type == type && ((Conversation) o).targetId.equals(targetId);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + targetId.hashCode();
    }

    @Override
    public String toString() {
        return "Conversation{" + getId() + ", title=" + getTitle() + ", unread=" + getUnReadMsgCnt() + "}";
    }
}
