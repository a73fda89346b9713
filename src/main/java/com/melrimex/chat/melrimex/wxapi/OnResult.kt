/*
 * Callback contract that hands a WeChat SDK response object to a listener.
 */
package com.melrimex.chat.melrimex.wxapi

import com.tencent.mm.opensdk.modelbase.BaseResp

interface OnResult {
    fun onBckResult(baseResp: BaseResp)
}
