/*
 * Offers three room-type tabs under a toolbar whose back arrow calls onBackPressed. A tap on a tab
 * opens CreateChatRoomActivity with the chosen type as the "roomType" extra and closes this
 * screen. The loading and error hooks map onto the base activity's progress display and a toast.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityCreateWhichBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter
import kotlinx.android.synthetic.main.activity_create_which.*

class CreateWhichActivity : BaseActivity<SimplePresenter,
        ActivityCreateWhichBinding>(), SimpleContract.View {
    override fun doRequest() {
    }

    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_create_which
    }

    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar ?.setDisplayHomeAsUpEnabled(true)
        supportActionBar ?.setHomeButtonEnabled(true)
        supportActionBar ?.setTitle("  开启房间")
        toolbar.setNavigationOnClickListener({ onBackPressed() })

        // This activity is the click listener for all three tabs, so every tap lands in onClick.
        setOnClickListener(this, tab1, tab2, tab3)
    }

    override fun createPresenter(): SimplePresenter {
        return SimplePresenter(this)
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(msg)
    }

    override fun onClick(v: View?) {
        // Maps tab1, tab2 and tab3 to "0", "1" and "2"; any other view id, or a null view, yields
        // an empty string that is still passed on.
        val type = when (v?.id) {
            R.id.tab1 -> "0"
            R.id.tab2 -> "1"
            R.id.tab3 -> "2"
            else -> ""
        }
        startActivity(Intent(this, CreateChatRoomActivity::class.java).putExtra("roomType", type))
        // Finishing here means backing out of room creation skips this chooser.
        finish()
    }

}
