/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.android.api.options;

public class MessageSendingOptions {
    private boolean needReadReceipt;

    public boolean isNeedReadReceipt() {
        return needReadReceipt;
    }

    /** Same value as isNeedReadReceipt (the app also writes it as the property needReadReceipt). */
    public boolean getNeedReadReceipt() {
        return needReadReceipt;
    }

    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }
}
