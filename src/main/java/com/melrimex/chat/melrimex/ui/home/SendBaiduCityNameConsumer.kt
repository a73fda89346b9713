/*
 * Success handler for sending the Baidu city name that ignores the response, whatever its status.
 */
package com.melrimex.chat.melrimex.ui.home

import com.melrimex.chat.melrimex.mvp.model.bean.AutoPlayingVideoBean
import com.melrimex.chat.melrimex.net.BaseResponse
import io.reactivex.functions.Consumer

object SendBaiduCityNameConsumer : Consumer<BaseResponse<AutoPlayingVideoBean>> {
    override fun accept(t: BaseResponse<AutoPlayingVideoBean>) {
    }
}
