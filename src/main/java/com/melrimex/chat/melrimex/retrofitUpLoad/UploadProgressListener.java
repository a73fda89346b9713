package com.melrimex.chat.melrimex.retrofitUpLoad;

/**
 * Progress is reported in bytes: loadedSize out of totalLoad.
 */
public interface UploadProgressListener {
    /**
     * @param totalLoad     total size of data(Bytes) to load to server
     * @param loadedSize   has load this size of data(Bytes) to server
     */
    void onProgress(long totalLoad, long loadedSize);
}
