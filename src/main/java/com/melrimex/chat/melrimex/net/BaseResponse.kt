/*
 * Generic envelope pairing a status and message with a typed result payload.
 */
package com.melrimex.chat.melrimex.net

class BaseResponse<out T>(val status: String, val message: String, val result: T)
