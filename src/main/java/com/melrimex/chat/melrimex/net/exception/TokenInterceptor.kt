/* Written for this project from how its own code uses it: the first interceptor RetrofitManager adds to its OkHttp client. */
package com.melrimex.chat.melrimex.net.exception

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Passes each request on and watches the answer: when the server refuses the login token
 * (HTTP 401, 402 or 403) the call fails with ExceptionHandle.ResponeThrowable carrying that code,
 * which the callers treat as "signed out".
 */
class TokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val code = response.code()
        if (code == 401 || code == 402 || code == 403) {
            response.close()
            throw ExceptionHandle.ResponeThrowable(code.toString(), "登录已失效，请重新登录")
        }
        return response
    }
}
