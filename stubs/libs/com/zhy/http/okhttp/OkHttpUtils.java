/* Stand-in for the okhttputils library (not served by any registry): only the members this app
 * calls. Requests are sent with the served OkHttp 3.12; callbacks arrive on the main thread. */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFileBuilder;

public class OkHttpUtils {
    private OkHttpUtils() {
    }

    /** POST whose body is one file. */
    public static PostFileBuilder postFile() {
        return new PostFileBuilder();
    }
}
