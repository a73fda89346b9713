package com.lannerex.lottery.android.component.websocket.core;

/**
 * 网络连接回调
 */
public interface SocketListener {

    /**
     * socket 连接成功回调
     */
    void onConnected();

    /**
     * socket 连接断开回调
     */
    void onDisconnected();

    /**
     * socket 连接错误回调
     *
     * @param e 连接错误异常
     */
    void onConnectError(Throwable e);

    /**
     * 发送消息错误回调
     *
     * @param message 错误信息类
     */
    void onSendMessageError(ErrorResponse message);

    /**
     * 收到服务器消息回调
     *
     * @param message 服务器返回的消息类
     */
    void onMessageResponse(Response message);

}
