/*
 * Wraps a JSON string as an OkHttp request body with a fixed UTF-8 JSON content type. The string
 * is encoded to bytes once in the constructor. writeTo and contentLength both read that stored
 * array and its length, so the declared length always matches what is sent.
 */
package com.melrimex.chat.melrimex.retrofitUpLoad;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;

public class JsonBody extends RequestBody {
    private byte[] source;
    private int byteCount;
    private String content;

    private static final MediaType CONTENT_TYPE = MediaType.parse("application/json; charset=utf-8");

    public JsonBody(Object object) {
        this(GsonUtil.toJson(object));
    }


    /**
     * json must not be null, since getBytes is called on it directly.
     */
    public JsonBody(String json) {
        this.content = json;
        this.source = json.getBytes(Util.UTF_8);
        byteCount = source.length;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    @Override
    public MediaType contentType() {
        return CONTENT_TYPE;
    }



        /*
         @Body注解专用，不支持表单
         */

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(source, 0, byteCount);
    }

    @Override
    public long contentLength() throws IOException {
        return byteCount;
    }
}
