/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.UserInfo;

/** Posted on the IM event bus for each transparent command (sendSingleTransCommand) this user receives. */
public class CommandNotificationEvent {
    public enum Type {
        single, group
    }

    private final Type type;
    private final String msg;
    private final UserInfo sender;

    public CommandNotificationEvent(Type type, String msg, UserInfo sender) {
        this.type = type;
        this.msg = msg;
        this.sender = sender;
    }

    public Type getType() {
        return type;
    }

    /** The command text as the sender gave it. */
    public String getMsg() {
        return msg;
    }

    public UserInfo getSenderUserInfo() {
        return sender;
    }
}
