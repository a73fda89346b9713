/*
 * Stores the videoCost from the AchorSetting reply in the static coastCountcompanion when the
 * status is "0". Any other status resets it to 0.
 */
package com.melrimex.chat.melrimex.VideoCall

import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.net.BaseResponse
import io.reactivex.functions.Consumer

internal object SendVideoSuccessConsumer : Consumer<BaseResponse<AchorSetting>> {
    override fun accept(t: BaseResponse<AchorSetting>) {
        if (t.status == "0") {
            // If videoCost is null, the !! throws a NullPointerException inside this consumer.
            StartAVideoCall2Activity.coastCountcompanion = t.result.videoCost!!
        } else {
            StartAVideoCall2Activity.coastCountcompanion = 0
        }
    }
}
