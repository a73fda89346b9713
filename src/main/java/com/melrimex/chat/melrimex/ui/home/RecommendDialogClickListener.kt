/*
 * Sends a fixed greeting to every user in the given list when the recommend dialog's confirm
 * button is pressed, or only closes the dialog when close is pressed. Each greeting is sent
 * through JMessageClient with a read receipt requested. Each is also posted on the EventBus as an
 * AddMesaageEvent. The dialog is read from the fragment's recommendDialog field at click time.
 */
package com.melrimex.chat.melrimex.ui.home

import android.view.View

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.android.eventbus.EventBus

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.dialog.RecommendDialog
import com.melrimex.chat.melrimex.entity.AddMesaageEvent
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean

class RecommendDialogClickListener(
    private val fragment: RecommendFragment,
    private val nineData: java.util.ArrayList<UserBaseBean>
) : RecommendDialog.RecommendDialogListener {
    override fun onClick(view: View) {
        when (view.id) {
            R.id.confirmTV -> {
                // One message per list entry, so an empty list sends nothing and only dismisses
                // the dialog.
                for (i in 0 until nineData.size){
                    val textSingleMsg = JMessageClient.createSingleTextMessage(
                        nineData[i].uuid,
                        "",
                        "Hi，你这么有魅力，让我们聊聊吧！"
                    )
                    val option = MessageSendingOptions()
                    // The ?. skips this when message creation returned null; the option on the
                    // next line requests the matching read receipt.
                    textSingleMsg?.unreceiptCnt = 1
                    option.isNeedReadReceipt = true

                    JMessageClient.sendMessage(textSingleMsg, option)
                    EventBus.getDefault().post(AddMesaageEvent(textSingleMsg))
                }
                fragment.recommendDialog!!.dismiss()
            }
            R.id.close -> {
                fragment.recommendDialog?.dismiss()
            }
        }
    }
}
