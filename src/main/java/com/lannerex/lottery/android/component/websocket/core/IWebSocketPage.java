/*
 * Adds sending text, reconnecting and a service-bound notice to the SocketListener callbacks a
 * page receives.
 */
package com.lannerex.lottery.android.component.websocket.core;

public interface IWebSocketPage extends SocketListener {

    /**
     * 发送消息
     *
     * @param toJson 发给服务器的json字符串
     */
    void sendText(String toJson);

    /**
     * 重新连接
     */
    void reconnect();

    /**
     * 服务连接成功
     */
    void onServiceBindSuccess();
}
