/* Written for this project from how its own code uses it: turns a failed request into the message and code that presenters pass to IBaseView.showError. */
package com.melrimex.chat.melrimex.net.exception

import android.util.Log
import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

/**
 * handleException(e) returns a message for the user and leaves the matching code in errorCode,
 * so callers read errorCode after it (showError(handleException(e), errorCode)).
 */
class ExceptionHandle {

    /**
     * A failure the server reported with its own code (for example an expired token), raised by
     * TokenInterceptor. code is the server's code as text ("401", "-1" ...).
     */
    class ResponeThrowable(throwable: Throwable?, val code: String, override val message: String?) : Exception(message, throwable) {
        constructor(code: String, message: String?) : this(null, code, message)
    }

    companion object {
        private const val TAG = "ExceptionHandle"

        /** The code of the last error given to handleException. */
        var errorCode = ErrorStatus.UNKNOWN_ERROR

        /** The message of the last error given to handleException. */
        var errorMsg = "请求失败，请稍后重试"

        fun handleException(e: Throwable): String {
            e.printStackTrace()
            if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                Log.e(TAG, "网络连接异常: " + e.message)
                errorMsg = "网络连接异常"
                errorCode = ErrorStatus.NETWORK_ERROR
            } else if (e is HttpException) {
                Log.e(TAG, "网络请求失败: " + e.code())
                errorMsg = "网络请求失败(" + e.code() + ")"
                errorCode = ErrorStatus.NETWORK_ERROR
            } else if (e is JsonParseException || e is JSONException || e is ParseException) {
                Log.e(TAG, "数据解析异常: " + e.message)
                errorMsg = "数据解析异常"
                errorCode = ErrorStatus.SERVER_ERROR
            } else if (e is ResponeThrowable) {
                errorMsg = e.message ?: errorMsg
                errorCode = e.code.toIntOrNull() ?: ErrorStatus.SERVER_ERROR
            } else if (e is ApiException) {
                errorMsg = e.message.toString()
                errorCode = ErrorStatus.SERVER_ERROR
            } else if (e is IllegalArgumentException) {
                errorMsg = "参数错误"
                errorCode = ErrorStatus.SERVER_ERROR
            } else {
                Log.e(TAG, "错误: " + e.message)
                errorMsg = "未知错误，可能抛锚了吧~"
                errorCode = ErrorStatus.UNKNOWN_ERROR
            }
            return errorMsg
        }
    }
}
