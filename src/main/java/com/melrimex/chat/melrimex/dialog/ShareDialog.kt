/*
 * Bottom sheet dialog that shares a link to a WeChat chat or to WeChat Moments, or copies the link
 * to the clipboard. init sizes the window to full width at the bottom and calls setData. setData
 * substitutes a default url when the given one is empty and attaches the click handlers. onClick
 * then routes each tap either to shareto with a scene value or to the clipboard.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.text.ClipboardManager
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.wxapi.Util
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ShareDialog(context: Context, themeResId: Int, var url: String) : Dialog(context, themeResId),
        View.OnClickListener {

    /**
     * Created as a property initializer, which runs before init, so setData can already query it;
     * every share request goes through this instance.
     */
    val api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false)


    init {
        setContentView(R.layout.dialog_share)
        setCancelable(true)
        window!!.apply {
            attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            // Assigning the attributes back to the window is what applies the width and height
            // changes made above.
            attributes =attributes
            setGravity(Gravity.BOTTOM)
        }
        setData()
    }

    override fun onClick(v: View?) {
        when(v){
            findViewById<ImageView>(R.id.weixin)->{
                shareto(SendMessageToWX.Req.WXSceneSession)
            }
            findViewById<ImageView>(R.id.weixinfriend)->{
                shareto(SendMessageToWX.Req.WXSceneTimeline)
            }
            findViewById<ImageView>(R.id.copyurl)->{
                // Uses android.text.ClipboardManager, whose text property replaces the clipboard
                // content with the url as plain text. The dialog stays open after copying.
                val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                manager.text = url
                Toast.makeText(context,"已复制",Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun shareto(scene: Int) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = "蜜语视频交友-分享注册得现金"
        msg.description = "找个聊得来的人陪陪自己"
        val thumb = BitmapFactory.decodeResource(context.resources, R.mipmap.logo2)
         msg.thumbData = Util.bmpToByteArray(thumb, true)
        // For Moments the description is appended to the title after a newline, so that text is
        // carried in the title as well; chat shares keep title and description separate.
        if (scene == SendMessageToWX.Req.WXSceneTimeline)
            msg.title = "蜜语视频交友-分享注册得现金\n找个聊得来的人陪陪自己"
        val req = SendMessageToWX.Req()
            req.message = msg
            req.scene = scene
        api.sendReq(req)
    }

    private fun setData() {
        // Only an exactly empty url is replaced, and a blank or malformed one is shared as given.
        // The default is written back to the url property, so later shares and copies use it too.
        if (url == ""){
            url = "http://www.share.example/mobile_website/index.html"
        }
        // When WeChat is not installed, only a toast is shown and the two share icons get no
        // listener, so tapping them does nothing; copying the link still works.
        if (api!!.isWXAppInstalled){
            findViewById<ImageView>(R.id.weixin).setOnClickListener(this)
            findViewById<ImageView>(R.id.weixinfriend).setOnClickListener(this)
        }else{
            Toast.makeText(context,"请先安装微信",Toast.LENGTH_SHORT).show()
        }
        findViewById<ImageView>(R.id.copyurl).setOnClickListener(this)

    }



}
