/*
 * Shows a payment page in a WebView for an order that the launching intent hands over. initView
 * reads the order and sets up the WebView. doRequest then sends that order to the server and loads
 * the pay URL it returns, so initView must run first. Links with a non-http scheme go to other
 * apps, and a failed reply closes the screen after one second.
 */
package com.melrimex.chat.melrimex.ibpay

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.qqtheme.framework.util.LogUtils

import com.fentenix.sdk.main.FenteNix
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.OrderSubmit
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import kotlinx.android.synthetic.main.activity_ibpay.*

class IBPayActivity : BaseActivity() {
    private var orderSubmit:OrderSubmit?=null


    override fun initData() {
        FenteNix.init(this, 1, "YOUR_FENTENIX_APP_ID")
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle("爱贝支付")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Throws if the intent has no extras or no OrderSubmit under this key, so every launcher
        // must supply one.
        orderSubmit = intent.extras!!.getSerializable("orderSubmit") as OrderSubmit
        web.setWebChromeClient(WebChromeClient())
        web.settings.javaScriptEnabled = true
        web.setWebViewClient(object :WebViewClient(){

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
            }

            @RequiresApi(21)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                if (!TextUtils.isEmpty(url)) {
                    if (!url.startsWith("http")&&!url.startsWith("https")) {//启用第三方支付
                        toLoadInnerApp(url)
                        return true
                    }
                    return false
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            // Runs for each resource the page fetches, not only for page navigations. A match on
            // the first address closes the screen, while a match on the second only shows a toast.
            override fun onLoadResource(view: WebView?, url: String?) {
                if(url!!.contains("https://www.baidu.com/")){
                    finish()
                }else if(url!!.contains("https://github.com/")){
                    showToast("支付失败")
                }
            }
        })
    }
    override fun onDestroy() {
        super.onDestroy()
        BaseActivity.getUserMine(this)
        // Cancels the delayed finish that doRequest posts, if it is still pending when the
        // activity is destroyed.
        web.removeCallbacks(runnable)
    }
    // startActivity throws when no installed app handles the scheme, and the catch shows a toast
    // instead of crashing.
    private fun toLoadInnerApp(url:String){
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e:Exception) {
            showToast("手机没有安装支付宝或者微信。或者安装支付宝或者微信但是版本过低")
        }
    }

    @SuppressLint("CheckResult")
    override fun doRequest() {
        RetrofitManager
                .getService().queryIBpayOrder(orderSubmit!!)
                .compose(SchedulerUtil.ioToMain())
                .subscribe({
                    // Any status other than "0" shows the server message and posts runnable, which
                    // finishes the screen 1000 ms later.
                    if(it.status.equals("0")){
                        web.loadUrl(it.result.respMap.payUrl)
                    }else{
                        showToast(it.message)
                        web.postDelayed(runnable,1000)
                        LogUtils.error("IBPayActivity---> "+it.message)
                    }
                },{

                    // Errors are only logged, so the WebView stays blank and the screen stays
                    // open.
                    LogUtils.error(it.message.toString())
                })
    }
    var runnable:Runnable=Runnable{
        finish()
    }

    override fun layoutId(): Int =R.layout.activity_ibpay

    override fun onClick(v: View?) {

    }
}
