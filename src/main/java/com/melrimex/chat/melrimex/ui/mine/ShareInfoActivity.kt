/*
 * Builds the invite-friends screen. initView sets up the toolbar and routes clicks on toShare and
 * shareMingxi to this activity's onClick. doRequest fetches the visit info straight through
 * RetrofitManager and writes its totalAmount into count. The ShareInfoContract.View callbacks map
 * loading onto the base activity's progress display and failures onto a toast. Sharing opens a
 * ShareDialog with a link built from the user's number, and the detail button opens
 * MyShareInfoActivity.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityShareInfoBinding
import com.melrimex.chat.melrimex.dialog.ShareDialog
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.anchor.mvp.ShareInfoContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.ShareInfoPresenter

import kotlinx.android.synthetic.main.activity_share_info.*

class ShareInfoActivity : BaseActivity<ShareInfoPresenter, ActivityShareInfoBinding>(), ShareInfoContract.View {
    override fun layoutId() = R.layout.activity_share_info
    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.title = "  邀请好友"

        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Both buttons share one listener, and onClick tells them apart by comparing the clicked
        // view.
        toShare.setOnClickListener(this)
        shareMingxi.setOnClickListener(this)
    }

    // ioToMain runs the call in the background and delivers the result on the main thread, so
    // setting count.text in the success callback is safe for the view. Errors are only printed,
    // and count keeps its previous text.
    @SuppressLint("CheckResult")
    override fun doRequest() {
        RetrofitManager.getService().getMyvisitInfo(Any())
                .compose(SchedulerUtil.ioToMain())
                .subscribe({
                    count.text = it.result.totalAmount.toString()
                }, {
                    it.printStackTrace()
                })
    }

    override fun createPresenter() = ShareInfoPresenter(this)

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(this@ShareInfoActivity, msg)

    }

    override fun onClick(v: View?) {
        if (v == toShare) {
            // The user number is appended directly after the channel code prefix. If
            // getUserBaseBean() returns null, the safe call gives null and toString() appends the
            // text "null".
            val url = "https://cdn.sample-host.example/share/index.html?channelCode=invite" + getUserBaseBean()?.userNumber.toString()
            ShareDialog(this@ShareInfoActivity, R.style.GiftDialogStyle, url).show()
        } else if (v == shareMingxi) {
            // An empty Bundle is passed, so the detail screen receives no extras.
            BaseActivity.startActivity(this, Bundle(), MyShareInfoActivity::class.java)
        }
    }
}
