/*
 * Shows a nickname-editing screen with a back-enabled toolbar and a menu whose complete action
 * only shows a toast. It makes no requests and loads no data: doRequest, initData and onClick are
 * empty.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.showToast
import kotlinx.android.synthetic.main.activity_mine_modify_nike_name.*

class MineModifyNikeNameActivity : BaseActivity() {


    override fun doRequest() {

    }

    override fun initData() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_mine_modify_nike_name
    }

    override fun initView() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = "修改昵称"
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.modify_compplete, menu)
        return true
    }

    // The complete item shows the "完成" toast; super still runs afterwards, so the home button and
    // other items keep their default handling.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_complete) {
            showToast(this, "完成")
        }

        return super.onOptionsItemSelected(item)
    }


    override fun onClick(v: View?) {

    }

}
