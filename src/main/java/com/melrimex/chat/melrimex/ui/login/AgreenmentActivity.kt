/*
 * Shows a web page in a WebView under a toolbar, taking the title and URL from the launching
 * intent's "titile" and "webUrl" extras. initView sets up the action bar with a back-navigating up
 * button, then configures the WebView before loading the URL.
 */
package com.melrimex.chat.melrimex.ui.login

import android.os.Build
import android.support.v7.widget.Toolbar
import android.view.View
import android.webkit.WebSettings
import com.fentenix.sdk.main.FenteNix
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import kotlinx.android.synthetic.main.activity_agreenment.*

class AgreenmentActivity : BaseActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_agreenment
    }

    override fun onClick(v: View?) {
        System.out.println("click");
    }

    override fun doRequest() {

    }

    override fun initData() {
        FenteNix.init(this, 1, "YOUR_FENTENIX_APP_ID");
    }

    override fun initView() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = intent.getStringExtra("titile")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // JavaScript is on for the loaded page, and safe browsing is set only on API 26 and above,
        // where that setting exists.
        var webSettings = web.settings
        webSettings.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= 26) {
            webSettings.safeBrowsingEnabled = true
        }
        // Cached content is used whenever present, even if expired, and the network is used only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, compatibility mode lets the WebView choose which insecure
            // subresources a secure page may load.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        web.loadUrl(intent.getStringExtra("webUrl"))
    }
}
