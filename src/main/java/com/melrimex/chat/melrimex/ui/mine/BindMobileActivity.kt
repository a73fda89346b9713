/*
 * Screen that only supplies the activity_bind_mobile layout; its view setup, data loading, request
 * and click handling are all empty.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity

class BindMobileActivity : BaseActivity() {
    override fun layoutId() = R.layout.activity_bind_mobile

    override fun initView() {

    }

    override fun initData() {

    }

    override fun doRequest() {

    }

    override fun onClick(v: View?) {

    }
}
