/* Stand-in for the JMessage IM SDK (not served by any registry): only the members this app calls. */
package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImCore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.api.BasicCallback;

import java.util.List;
import java.util.Map;

/**
 * The IM client. Users, profiles and messages live on the backend stand-in's relay (routes under
 * /im/ of the server named by the system property "stub.server.url"); see ImCore for how the
 * stand-in works. Callbacks come on the main thread; events (MessageEvent,
 * CommandNotificationEvent, ...) are posted on cn.jpush.im.android.eventbus.EventBus.
 */
public final class JMessageClient {
    private JMessageClient() {
    }

    /** Optional: names the app's context (the stand-in also finds the running Application by itself). */
    public static void init(Context context) {
        ImCore.init(context);
    }

    public static void init(Context context, boolean msgRoaming) {
        ImCore.init(context);
    }

    public static void register(String userName, String password, BasicCallback callback) {
        ImCore.register(userName, password, callback);
    }

    /** Logs in on the relay, loads this user's conversations and starts receiving. */
    public static void login(String userName, String password, BasicCallback callback) {
        ImCore.login(userName, password, callback);
    }

    public static void logout() {
        ImCore.logout();
    }

    /** The logged-in user's profile, or null when not logged in. */
    public static UserInfo getMyInfo() {
        return ImCore.myInfo();
    }

    public static void getUserInfo(String userName, String appKey, GetUserInfoCallback callback) {
        ImCore.userInfo(userName, callback);
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        ImCore.updateMyInfo(field, info, callback);
    }

    public static void setNoDisturbGlobal(int noDisturbGlobal, BasicCallback callback) {
        ImCore.setNoDisturbGlobal(noDisturbGlobal, callback);
    }

    /** The logged-in user's conversations, latest activity first (empty when not logged in). */
    public static List<Conversation> getConversationList() {
        return ImCore.conversationList();
    }

    public static Conversation getSingleConversation(String userName) {
        return ImCore.singleConversation(userName, null, false);
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        return ImCore.singleConversation(userName, appKey, false);
    }

    /** The stand-in has no groups: always null. */
    public static Conversation getGroupConversation(long groupId) {
        return null;
    }

    public static boolean deleteSingleConversation(String userName, String appKey) {
        return ImCore.deleteSingleConversation(userName);
    }

    /** While a conversation is entered, messages arriving in it do not raise its unread count. */
    public static void enterSingleConversation(String userName) {
        ImCore.enterSingleConversation(userName);
    }

    public static void enterSingleConversation(String userName, String appKey) {
        ImCore.enterSingleConversation(userName);
    }

    public static void exitConversation() {
        ImCore.exitConversation();
    }

    /** A new text message to userName (added to that conversation); null when not logged in. */
    public static Message createSingleTextMessage(String userName, String appKey, String text) {
        return ImCore.createSingleMessage(userName, appKey, new TextContent(text));
    }

    public static Message createSingleCustomMessage(String userName, String appKey, Map<String, String> values) {
        CustomContent content = new CustomContent();
        if (values != null) {
            for (Map.Entry<String, String> e : values.entrySet()) content.setStringValue(e.getKey(), e.getValue());
        }
        return ImCore.createSingleMessage(userName, appKey, content);
    }

    /** Sends in the background; the message's onSendCompleteCallback gets the result. */
    public static void sendMessage(Message message) {
        ImCore.send(message, false);
    }

    public static void sendMessage(Message message, MessageSendingOptions options) {
        ImCore.send(message, options != null && options.isNeedReadReceipt());
    }

    /** Sends text that is not kept as a message; the peer gets a CommandNotificationEvent. */
    public static void sendSingleTransCommand(String userName, String appKey, String text, BasicCallback callback) {
        ImCore.sendCommand(userName, text, callback);
    }

    public static void registerEventReceiver(Object receiver) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(receiver)) bus.register(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        EventBus.getDefault().unregister(receiver);
    }
}
