/*
 * Lets the user pick one of two presence states, with "0" meaning online and "1" the other state
 * in tempStatus, and sends the choice through AnchorSetStatusPresenter. initData reads the
 * UserBaseBean extra and derives the starting tempStatus. initView then marks the matching row, so
 * it needs initData to have run first. Row clicks only change tempStatus and the selection; the
 * save button sends it, and setOnlineStatusData hands it back and stores it before closing.
 */
package com.melrimex.chat.melrimex.ui.anchor

import android.content.Intent
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.AnchorSetStatusContract
import com.melrimex.chat.melrimex.mvp.model.bean.AnchorStatus
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.presenter.AnchorSetStatusPresenter
import com.melrimex.chat.melrimex.utils.SpUtil

import kotlinx.android.synthetic.main.activity_anchor_status.*

class StatusActivity : BaseActivity(), AnchorSetStatusContract.View {

    // Created on first use; initView attaches this view and onDestroy detaches it.
    private val mPresenter: AnchorSetStatusPresenter by lazy { AnchorSetStatusPresenter() }

    override fun layoutId(): Int {
        return R.layout.activity_anchor_status
    }


    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        progressBar.visibility = View.GONE
    }

    override fun showError(msg: String, errorCode: Int) {
        showToast(this@StatusActivity,msg)
    }

    override fun doRequest() {
    }


    private lateinit var ub: UserBaseBean
    /** 临时选择的在线状态(0 == 在线, 1 == 忙碌) */
    var tempStatus: String = "0"

    override fun initData() {
        val bundle = intent.extras
        bundle?.getSerializable("user_Base")
        // The cast to a non-null type fails if the extra is missing, so callers must pass
        // user_Base.
        ub = intent.extras?.getSerializable("user_Base") as UserBaseBean
        conversionStatus()
    }

    override fun initView() {
        mPresenter.attachView(this)

        val views = arrayOf(
                clOnline,
                clOffline,
                tvStatusSave)
        // Registers this activity for all three views; onClick tells them apart by identity.
        setOnClickListener(this, *views)
        if ("1" == tempStatus) {
            conversionSelector(false)
        } else if ("0" == tempStatus) {
            conversionSelector(true)
        }

    }

    override fun onClick(v: View?) {

        when(v){
            clOnline -> {
                conversionSelector(true)
            }
            clOffline -> {
                conversionSelector(false)
            }
            tvStatusSave -> {
                // Sends the current choice; nothing is returned or stored until
                // setOnlineStatusData runs.
                mPresenter.requestAnchorOnlineStatusData(AnchorStatus(tempStatus))

            }
        }
    }


    /**
     * 转换选择器
     * @param isOnline 在线 == true，不在线 == false
     */
    private fun conversionSelector(isOnline: Boolean) {
        if (isOnline) {
            tempStatus = "0"
            clOnline.isSelected = true
            clOffline.isSelected = false
        } else {
            tempStatus = "1"
            clOnline.isSelected = false
            clOffline.isSelected = true
        }
    }

    // Maps the user's onLine value inversely: "0" gives tempStatus "1" and "1" gives "0", while
    // any other value keeps the default "0".
    private fun conversionStatus() {
        if (ub.onLine == "0") {
            tempStatus = "1"
        }
        if (ub.onLine == "1") {
            tempStatus = "0"
        }

    }



    // Returns tempStatus with RESULT_OK under anchor_status_string and also persists it under
    // anchor_online_status, so the value outlives this screen.
    override fun setOnlineStatusData(anchorStatus: Any) {
        val resultIntent = Intent()
        resultIntent.putExtra("anchor_status_string", tempStatus)
        SpUtil.put(this, "anchor_online_status", tempStatus)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

}
