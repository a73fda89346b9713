/*
 * Receives the auto-play video response and writes a debug log with the server message only when
 * status equals "0"; any other status is ignored, and the result payload is never read.
 */
package com.melrimex.chat.melrimex.ui.home

import cn.qqtheme.framework.util.LogUtils
import com.melrimex.chat.melrimex.mvp.model.bean.AutoPlayingVideoBean
import com.melrimex.chat.melrimex.net.BaseResponse
import io.reactivex.functions.Consumer

object AutoPlayingVideoConsumer : Consumer<BaseResponse<AutoPlayingVideoBean>> {
    override fun accept(autoPlayingVideoBeanBaseResponse: BaseResponse<AutoPlayingVideoBean>) {
        if(autoPlayingVideoBeanBaseResponse.status == "0")
            LogUtils.debug("自动弹视频成功 "+autoPlayingVideoBeanBaseResponse.message)
    }
}
