/*
 * Shows the invitation details by hosting an IncomeFragment in fl_container. The screen makes no
 * request of its own, so doRequest and onClick are empty. The presenter is only wired up for the
 * loading and failure callbacks.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.os.Bundle
import android.view.View
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityMyShareInfoBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter
import com.melrimex.chat.melrimex.ui.home.IncomeFragment
import kotlinx.android.synthetic.main.activity_my_share_info.*

class MyShareInfoActivity : BaseActivity<SimplePresenter, ActivityMyShareInfoBinding>(), SimpleContract.View {
    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_my_share_info
    }

    override fun doRequest() {
    }

    override fun initView(savedInstanceState: Bundle?) {

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = "邀请明细"
        toolbar.setNavigationOnClickListener { _ ->
            onBackPressed()

        }
        // The tag check stops a second copy from being added when the activity is recreated and
        // the fragment manager has already restored the fragment under that tag.
        if (supportFragmentManager.findFragmentByTag("incomeFragment4") == null) {
            // The arguments 3 and "share" are what choose this fragment's content.
            supportFragmentManager.beginTransaction().add(R.id.fl_container, IncomeFragment.getInstance(3, "share"), "incomeFragment4").commit()
        }
    }

    override fun onClick(v: View?) {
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
