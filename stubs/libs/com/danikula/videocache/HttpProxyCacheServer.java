/*
 * Stand-in for the video-cache proxy (com.danikula:videocache is not served): it caches nothing
 * and hands the player the original URL.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
