/*
 * A menu screen whose four rows open the detailed income, withdrawal history, bank cards and a
 * customer-service chat. initView registers the activity as the click listener for every row, and
 * onClick sends each tap by view identity. The chat row builds a Bundle and starts ChatActivity
 * through a static helper instead of a plain Intent. No data is requested, and the presenter only
 * backs the loading and failure callbacks.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityMyShareInfoMoreBinding
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter
import com.melrimex.chat.melrimex.ui.message.ChatActivity
import kotlinx.android.synthetic.main.activity_my_share_info_more.*

class MyShareInfoMoreActivity : BaseActivity<SimplePresenter, ActivityMyShareInfoMoreBinding>(), SimpleContract.View {
    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_my_share_info_more
    }

    override fun doRequest() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = "  更多"
        toolbar.setNavigationOnClickListener { _ ->
            onBackPressed()

        }
        // Registers this activity as the listener for all four rows at once, so every tap ends up
        // in onClick.
        setOnClickListener(this, clCheck, clCheck1, clCheck2,clCheck3)
    }

    override fun onClick(v: View?) {
        if(v==clCheck){
            startActivity(Intent(this, Income2Activity::class.java))
        }else if (v==clCheck2){
            startActivity(Intent(this, BankCardsActivity::class.java))
        }else if (v==clCheck1){
            startActivity(Intent(this,TakeCashHistoryActivity::class.java))

        }else if(v==clCheck3){
            // Opens the chat with the customer service account
            var b=Bundle()
            // Only target_id depends on Constants.IS_DEBUG; the app key, title and position are
            // the same in both builds.
            if(Constants.IS_DEBUG) {
                b.putString("target_id", "YOUR_DEBUG_TARGET_ID")
            }else{
                b.putString("target_id", "YOUR_TARGET_ID")
            }
            b.putString("target_app_key", "YOUR_APP_KEY")
            b.putString("title", "客服小助手")
            b.putInt("position", 0)
            // Uses the static startActivity of the other BaseActivity in the base package, not the
            // baseMvp one this class extends, to hand the Bundle to ChatActivity.
            com.melrimex.chat.melrimex.base.BaseActivity.startActivity(this@MyShareInfoMoreActivity,b,ChatActivity::class.java)
        }
    }

    override fun createPresenter(): SimplePresenter = SimplePresenter(this)

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(this, msg)
    }
}
