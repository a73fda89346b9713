/*
 * Builds a payment request for an external wallet app and hands it off through a custom URI
 * scheme. paywith reads the stored app id and private key and assembles a JSON string with its
 * fields in alphabetical order. It passes that string to getStringWithKey, which signs the UTF-8
 * bytes with SHA1withRSA and Base64-encodes the signature. The signature goes into a second JSON
 * payload, which is URI-encoded, appended to the wallet scheme and opened with an ACTION_VIEW
 * intent on the current activity. The companion object creates one shared instance on first use.
 */
package com.melrimex.chat.melrimex.wxapi

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.CXCOrderSubmitBean
import com.melrimex.chat.melrimex.utils.Base64Utils
import com.melrimex.chat.melrimex.utils.RSAUtils
import com.melrimex.chat.melrimex.utils.SpUtil
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.Signature

class CXCpay {

    fun paywith(transid: CXCOrderSubmitBean, target: String) {
        // Both values are read from preferences with an empty-string default, so paywith expects
        // them to have been stored earlier.
        val appId = SpUtil.get(QlApplication.context, "CXCpay_key_app_id", "") as String
        val privateKey = SpUtil.get(QlApplication.context, "CXCpay_key_private_key", "") as String
        // Signed content, fields in alphabetical order
        var result = "{\"amount\":\"" + transid.cxcPrice + "\","
        result += "\"assetType\":\"CXC\","
        var callbackUrl = ""
        // The debug flag picks one of two notify endpoints, and exactly one of these two blocks
        // assigns callbackUrl.
        if (!Constants.IS_DEBUG) {
            callbackUrl = "https://api.example/notify/pay/cxcdApp"
        }
        if (Constants.IS_DEBUG) {
            callbackUrl = "https://api-qa.example/notify/pay/cxcdApp"
        }
        result += "\"callbackUrl\":\"$callbackUrl\","
        result += "\"orderId\":\"" + transid.orderNo + "\","
        result += "\"toAddr\":\"WALLET_ADDRESS\","
        result += "\"uuid\":\"$appId\"}"

        // The signature covers exactly the characters of result, so any change to field order,
        // spacing or values changes rsaContent.
        val sign = getStringWithKey(result, privateKey)
        // This payload repeats the signed fields in another order and adds type, callbackScheme,
        // desc and the signature. Only result is signed, so the order here does not affect
        // rsaContent.
        var schemekey: String? = ""
        schemekey += "{\"type\":\"pay\","
        schemekey += "\"uuid\":\"$appId\","
        schemekey += "\"orderId\":\"" + transid.orderNo + "\","
        schemekey += "\"toAddr\":\"WALLET_ADDRESS\","
        schemekey += "\"assetType\":\"CXC\","
        schemekey += "\"amount\":\"" + transid.cxcPrice + "\","
        if (!Constants.IS_DEBUG) {
            schemekey += "\"callbackUrl\":\"https://api.example/notify/pay/cxcdApp\","
        } else {
            if (Constants.IS_DEBUG) {
                schemekey += "\"callbackUrl\":\"https://api-qa.example/notify/pay/cxcdApp\","
            } else {
                schemekey += "\"callbackUrl\":\"$callbackUrl\","
            }
        }

        schemekey += "\"callbackScheme\":\"exampleapp://\","
        schemekey += "\"desc\":\"" + target + "\","
        schemekey += "\"rsaContent\":\"" + sign + "\","
        schemekey += "\"openCallBackType\":\"0\"}"
        // Uri.encode percent-escapes the JSON so its braces, quotes and colons travel intact
        // inside the wallet scheme URI.
        val scheme = "cxcwallet://" + Uri.encode(schemekey, "utf-8")

        try {
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    scheme
                )
            )
            QlApplication.currentActivity().startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(QlApplication.context, "跳转失败", Toast.LENGTH_SHORT).show()

        }


    }

    /**
     * Parses key with RSAUtils.loadPrivateKey, signs the UTF-8 bytes of contet with SHA1withRSA
     * and returns the signature in Base64. Only UnsupportedEncodingException is mapped to an empty
     * string, and other exceptions from key loading or signing propagate to the caller.
     */
    fun getStringWithKey(contet: String, key: String): String {
        try {
            val charset = Charset.forName("utf-8")
            val data = contet.toByteArray(charset)
            val PrivateKey = RSAUtils.loadPrivateKey(key)
            val signature = Signature.getInstance("SHA1withRSA")
            signature.initSign(PrivateKey)
            signature.update(data)
            val result = Base64Utils.encode(signature.sign())
            return result
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return ""
        }

    }

    companion object {

        /**
         * Backing field for instance; it is created on the first read of instance and reused
         * afterwards.
         */
        var wechatPay: CXCpay? = null

        val instance: CXCpay
            get() {
                if (wechatPay == null) {
                    wechatPay = CXCpay()
                }
                return wechatPay!!
            }
    }
}
