/*
 * Shows a layout with two controls, a goto4 button and a goto5 image, and either one closes the
 * activity. The loading and error callbacks from the presenter are empty, so nothing is shown for
 * them.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.view.View
import android.widget.ImageView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityJianhuangDialoAcitivityBinding
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter

class JianhuangDialoAcitivity : BaseActivity<SimplePresenter, ActivityJianhuangDialoAcitivityBinding>(), SimpleContract.View {
    /**
     * No data is loaded on start.
     */
    override fun doRequest() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // The activity listens to both controls, and onClick does not check which one was tapped.
        findViewById<AppCompatButton>(R.id.goto4).setOnClickListener(this as View.OnClickListener)
        findViewById<ImageView>(R.id.goto5).setOnClickListener(this as View.OnClickListener)

    }

    override fun layoutId(): Int {
        return R.layout.activity_jianhuang_dialo_acitivity
    }

    override fun createPresenter(): SimplePresenter {
        return SimplePresenter(this)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showFailMessge(msg: String) {
    }

    override fun onClick(v: View?) {
        finish()
    }
}
