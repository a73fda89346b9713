/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.api;

/** Result of an IM call: code 0 is success. Delivered on the main thread. */
public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
