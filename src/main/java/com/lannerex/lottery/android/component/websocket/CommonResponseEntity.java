package com.lannerex.lottery.android.component.websocket;

/**
 * 服务器返回的实体类
 */
public class CommonResponseEntity {
    /**
     * 消息
     */
    public String message;
    /**
     * 服务器返回的json字符串
     */
    public String data;
    /**
     * 接口名字
     */
    public String path;
    /**
     * code状态码
     */
    public int code;
}
