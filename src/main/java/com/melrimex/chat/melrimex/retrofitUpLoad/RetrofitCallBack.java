package com.melrimex.chat.melrimex.retrofitUpLoad;

import retrofit2.Response;

/**
 * Receives the outcome of a request; reqTag tells which request it was.
 */
public interface RetrofitCallBack<T> {
    /**
     * The request failed.
     *
     * @param response {@link Response}
     * @param reqTag   the request tag
     */
    void onFailure(Response<T> response, int reqTag);

    /**
     * The request successful.
     *
     * @param response {@link Response}
     * @param reqTag   the request tag
     */
    void onResponse(Response<T> response, int reqTag);
}
