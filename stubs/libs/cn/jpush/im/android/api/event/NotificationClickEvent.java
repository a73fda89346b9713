/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/** A click on an IM notification (the stand-in shows no notifications of its own, so nothing posts it). */
public class NotificationClickEvent {
    private final Message message;

    public NotificationClickEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
