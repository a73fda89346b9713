/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.GetReceiptDetailsCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

import java.util.concurrent.atomic.AtomicInteger;

/** One message of a conversation, sent or received; kept in memory by the stand-in. */
public class Message {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    final int id = NEXT_ID.getAndIncrement();
    final Conversation conversation;
    final MessageDirect direct;
    final UserInfo fromUser;
    final MessageContent content;
    volatile String fromAppKey;
    volatile Long serverMessageId;
    volatile long createTime = System.currentTimeMillis();
    volatile MessageStatus status;
    volatile int unreceiptCnt;
    volatile boolean haveRead;
    volatile BasicCallback onSendCompleteCallback;

    Message(Conversation conversation, MessageDirect direct, UserInfo fromUser, MessageContent content, MessageStatus status) {
        this.conversation = conversation;
        this.direct = direct;
        this.fromUser = fromUser;
        this.content = content;
        this.status = status;
        this.fromAppKey = fromUser == null ? "" : fromUser.appKey;
    }

    /** A local id, unique in this process. */
    public int getId() {
        return id;
    }

    /** The relay's id once sent or received, else null. */
    public Long getServerMessageId() {
        return serverMessageId;
    }

    /** Milliseconds since the epoch. */
    public long getCreateTime() {
        return createTime;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageContent getContent() {
        return content;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public String getFromAppKey() {
        return fromAppKey;
    }

    /** The conversation's target: the peer's UserInfo, or a ChatRoomInfo. */
    public Object getTargetInfo() {
        return conversation.getTargetInfo();
    }

    public String getTargetID() {
        return conversation.getTargetId();
    }

    public ConversationType getTargetType() {
        return conversation.type;
    }

    /** For a sent message: how many receivers have not read it yet (0 once the peer has read it). */
    public int getUnreceiptCnt() {
        return unreceiptCnt;
    }

    public void setUnreceiptCnt(int unreceiptCnt) {
        this.unreceiptCnt = unreceiptCnt;
    }

    /** For a received message: whether this user has marked it read. */
    public boolean haveRead() {
        return haveRead;
    }

    /** Marks a received message read and sends the read receipt to its sender. */
    public void setHaveRead(BasicCallback callback) {
        ImCore.markRead(this, callback);
    }

    public void getReceiptDetails(GetReceiptDetailsCallback callback) {
        ImCore.receiptDetails(this, callback);
    }

    public BasicCallback getOnSendCompleteCallback() {
        return onSendCompleteCallback;
    }

    /** Called on the main thread when JMessageClient.sendMessage has finished with this message. */
    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.onSendCompleteCallback = callback;
    }

    @Override
    public String toString() {
        return "Message{id=" + id + ", serverMessageId=" + serverMessageId + ", " + direct + ", " + status
                + ", target=" + getTargetID() + ", content=" + content.toJson() + "}";
    }
}
