/* Stand-in for the okhttputils library (not served by any registry): only the members this app calls. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class PostFileBuilder {
    private String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private File file;

    public PostFileBuilder url(String url) {
        this.url = url;
        return this;
    }

    /** A header with a null value is left out. */
    public PostFileBuilder addHeader(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return this;
    }

    public PostFileBuilder file(File file) {
        this.file = file;
        return this;
    }

    public RequestCall build() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        if (file == null) {
            throw new IllegalArgumentException("the file can not be null !");
        }
        return new RequestCall(url, headers, file);
    }
}
