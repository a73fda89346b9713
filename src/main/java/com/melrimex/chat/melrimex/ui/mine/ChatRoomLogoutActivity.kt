/*
 * Shows a screen that closes itself when its OK text is tapped. The loading, failure, click and
 * request callbacks required by the base activity and contract are left empty, and a
 * SimplePresenter is created for it.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityChatRoomLogoutBinding
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter

class ChatRoomLogoutActivity: BaseActivity<SimplePresenter, ActivityChatRoomLogoutBinding>(), SimpleContract.View {

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showFailMessge(msg: String) {
    }

    override fun layoutId(): Int {
        return R.layout.activity_chat_room_logout
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Finishing returns to the screen below it in the back stack.
        findViewById<TextView>(R.id.OkTV).setOnClickListener {
            finish()
        }
    }
    override fun createPresenter(): SimplePresenter {
        return SimplePresenter(this)
    }
    override fun onClick(v: View?) {
    }

    override fun doRequest() {
    }
}
