/*
 * Sends a payment request to the WeChat app through its open SDK, using the prepared fields in an
 * order's rv object. paywith creates an IWXAPI for the current activity, copies each field into a
 * PayReq, stores target under pay_key and sends the request. It returns the API object so the
 * caller can keep using it. getInstance creates one shared instance on first call.
 */
package com.melrimex.chat.melrimex.wxapi

import android.widget.Toast
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.OrderSubmitBean
import com.melrimex.chat.melrimex.utils.SpUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WechatPay {
    fun paywith(transid: OrderSubmitBean, target:String):IWXAPI{
        var msgApi= WXAPIFactory.createWXAPI(QlApplication.currentActivity(), transid.rv.appId)!!;
        var isPaySupported = msgApi.isWXAppInstalled;
        // A missing WeChat app only produces a toast, and the request is still built and sent
        // below.
        if(!isPaySupported)
            Toast.makeText(QlApplication.context, "请先安装微信",Toast.LENGTH_SHORT).show()
        var req =  PayReq();
        req.appId =  transid.rv.appId;
        req.partnerId = transid.rv.partnerId;
        try {
            req.prepayId = transid.rv.prepayId;
        }catch (e:Exception){

        }

        req.nonceStr = transid.rv.nonceStr;
        req.timeStamp = transid.rv.timeStamp;
        req.packageValue = transid.rv.packages;
        req.sign = transid.rv.sign;
        req.signType = transid.rv.signType;
        req.extData = "app_android target";
        // target is saved under pay_key before sendReq, so it is already stored when the request
        // goes out.
        SpUtil.put(QlApplication.context,"pay_key",target);
        msgApi.sendReq(req);
        return msgApi;
    }

    companion object {

        var wechatPay:WechatPay?=null

        fun getInstance():WechatPay{
            if (wechatPay==null)
                wechatPay= WechatPay()
            return wechatPay!!
        }
    }
}
