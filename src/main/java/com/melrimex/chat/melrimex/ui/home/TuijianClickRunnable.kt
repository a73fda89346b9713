/*
 * Builds and shows a TuiJianDialag over the current activity for the list carried by a
 * TuijianEvent. Tapping an item starts a video call to that entry and closes the dialog; the yes
 * button only dismisses it.
 */
package com.melrimex.chat.melrimex.ui.home

import com.melrimex.chat.melrimex.VideoCall.StartAVideoCall2Activity
import com.melrimex.chat.melrimex.dialog.TuiJianDialag
import com.melrimex.chat.melrimex.entity.TuijianEvent
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.jpush.Logger
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.utils.SpUtil

class TuijianClickRunnable(val activation: TuijianEvent):Runnable{
    override fun run() {
        val dialog = TuiJianDialag(QlApplication.currentActivity(), activation.list)
        dialog.setAdapetClick(object : TuiJianDialag.adapterItemClickListener{
            override fun onItemClick(position: Int) {
                Logger.e("111","111111")
                // Reads the stored user record under "userBase"; the cast throws if it is not a
                // UserBaseBean.
                val userBase = SpUtil.getUser(QlApplication.currentActivity(),"userBase") as UserBaseBean
                // The cost is the entry's videoCost as an Int, and the last flag is true only when
                // anchorType is "1".
                StartAVideoCall2Activity.startVideo(activation.list.get(position).videoCost.toInt(),activation.list.get(position),userBase, QlApplication.currentActivity(),true,activation.list.get(position).anchorType == "1")
                dialog.dismiss()
            }

        })
        dialog.setYesOnclickListener(com.melrimex.chat.melrimex.ui.home.DismissDialogListener(dialog))
        // Any exception from show is swallowed, so the dialog just doesn't appear.
        try {
            dialog.show()
        } catch (e: Exception) {

        }
    }

}
