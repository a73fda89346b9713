/*
 * When an item in the TuiJianDialag list is clicked, starts a call to that user through
 * StartAVideoCall2Activity.startVideo. It passes their videoCost as an Int, the current user
 * loaded from SpUtil under "userBase", true, and whether their anchorType is "1".
 */
package com.melrimex.chat.melrimex.VideoCall

import android.app.Activity
import com.melrimex.chat.melrimex.dialog.TuiJianDialag
import com.melrimex.chat.melrimex.jpush.Logger
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.utils.SpUtil

class TuiJianItemClickListener(
    private val activity: Activity,
    private val data: List<UserBaseBean>
) : TuiJianDialag.adapterItemClickListener {
    override fun onItemClick(position: Int) {
        Logger.e("111", "111111")
        // The cast throws if no user is stored under "userBase".
        val myUserBaseBean = SpUtil.getUser(activity, "userBase") as UserBaseBean
        // position must be a valid index into data, or data[position] throws.
        StartAVideoCall2Activity.startVideo(
            data[position].videoCost.toInt(),
            data[position],
            myUserBaseBean,
            activity,
            true,
            data[position].anchorType == "1"
        )
    }
}
