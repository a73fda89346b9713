/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.android.api.event;

/** Posted on the IM event bus when the stand-in drops a saved login that the relay no longer accepts. */
public class LoginStateChangeEvent {
}
