/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send, receive
}
