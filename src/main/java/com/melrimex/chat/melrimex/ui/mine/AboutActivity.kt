/*
 * Shows the app's version name from AppUtils.getVerName in textView26 when the view is set up; its
 * other lifecycle hooks do nothing.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.utils.AppUtils

import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity: BaseActivity() {


    override fun initData() {

    }

    override fun layoutId(): Int {

        return R.layout.activity_about
    }

    override fun doRequest() {

    }

    override fun onClick(v: View?) {

    }

    override fun initView() {
        textView26.text= AppUtils.getVerName(this)
    }

}
