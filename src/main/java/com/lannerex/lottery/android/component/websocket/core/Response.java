/*
 * Holds a server reply both as raw text and as a typed entity.
 */
package com.lannerex.lottery.android.component.websocket.core;

public interface Response<T> {

    void setResponseText(String text);

    String getResponseText();

    void setResponseEntity(T entity);

    T getResponseEntity();
}
