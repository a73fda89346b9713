package com.lannerex.lottery.android.component.websocket.core;

/**
 * Each method mirrors a SocketListener callback and adds the ResponseDelivery to use for that
 * event.
 */
public interface IResponseDispatcher {

    /**
     * 处理socket连接
     *
     * @param responseDelivery 响应的实体类
     */
    void onConnected(ResponseDelivery responseDelivery);

    /**
     * 处理socket由连接到断开
     *
     * @param responseDelivery 响应的实体类
     */
    void onDisconnected(ResponseDelivery responseDelivery);

    /**
     * 处理socket连接错误
     *
     * @param e                最后的错误异常
     * @param responseDelivery 响应的实体类
     */
    void onConnectError(Throwable e, ResponseDelivery responseDelivery);

    /**
     * 发送消息错误
     *
     * @param error            向服务器发送消息报错了。
     * @param responseDelivery 响应的实体类
     */
    void onSendMessageError(ErrorResponse error, ResponseDelivery responseDelivery);

    /**
     * 收到服务器发来的消息
     *
     * @param response         从服务器获取的消息
     * @param responseDelivery 响应的实体类
     */
    void onMessageResponse(Response response, ResponseDelivery responseDelivery);

}
