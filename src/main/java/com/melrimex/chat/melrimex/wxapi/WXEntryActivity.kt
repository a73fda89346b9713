package com.melrimex.chat.melrimex.wxapi

import android.app.Activity
import android.os.Bundle
import cn.jpush.im.android.eventbus.EventBus
import com.melrimex.chat.melrimex.global.Activation
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The screen WeChat calls back with its answer. A granted sign-in (SendAuth.Resp) hands its code
 * to LoginActivity on the app's bus as Activation(WXDATA, code); the screen then closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(Activation(Activation.WXDATA, resp.code))
        }
    }
}
