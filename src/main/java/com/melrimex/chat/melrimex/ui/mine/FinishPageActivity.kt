/*
 * Shows the upload-files screen with a toolbar whose up button calls onBackPressed. Five views are
 * registered as click targets. onClick puts clVideo, clPhoto, clBackground and clInviteVideo in
 * one shared branch and gives clContact its own branch.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity

import kotlinx.android.synthetic.main.activity_upload.*

class FinishPageActivity : BaseActivity() {

    override fun initData() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_upload
    }

    override fun initView() {

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = getString(R.string.upload_files)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        setOnClickListener(this,clVideo,clPhoto,clBackground,clInviteVideo,clContact)

    }

    override fun doRequest() {

    }

    override fun onClick(v: View?) {
        when(v){
            clVideo,clPhoto,clBackground,clInviteVideo -> {

            }
            clContact -> {

            }
        }
    }
}
