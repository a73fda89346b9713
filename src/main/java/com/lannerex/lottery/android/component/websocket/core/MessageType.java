/*
 * Int codes for socket message kinds: connect, disconnect, quit, send and receive, numbered 0 to
 * 4.
 */
package com.lannerex.lottery.android.component.websocket.core;

public class MessageType {

    public static final int CONNECT = 0;

    public static final int DISCONNECT = 1;

    public static final int QUIT = 2;

    public static final int SEND_MESSAGE = 3;

    public static final int RECEIVE_MESSAGE = 4;
}
