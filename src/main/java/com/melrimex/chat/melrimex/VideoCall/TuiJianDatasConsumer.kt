/*
 * On status "0", passes the reply's userDtos list to dialogTuiJianShow. A null or empty list, or
 * any other status, shows nothing.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.app.Activity
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean
import com.melrimex.chat.melrimex.net.BaseResponse
import io.reactivex.functions.Consumer

internal class TuiJianDatasConsumer(private val activity: Activity) : Consumer<BaseResponse<RecommenderListBean>> {
    override fun accept(t: BaseResponse<RecommenderListBean>) {
        if (t.status == "0") {
            (t.result as RecommenderListBean).apply {
                userDtos?.let {
                    if (it.isNotEmpty()) {
                        StartAVideoCall2Activity.dialogTuiJianShow(activity, it)
                    }
                }
            }
        }
    }
}
