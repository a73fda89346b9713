/*
 * Shows a user's gift cabinet as a total plus a four-column grid of gifts. initView reads the
 * intent. With no "giftCabinet" extra, it renders the GiftCabinetBean passed as "giftLst"
 * directly. Otherwise it asks the presenter to load the cabinet for "targetUuid" and renders the
 * result in getGiftCabinetSuccess. Both paths end in reRecyView, and the loading and failure
 * callbacks toggle a progress indicator or toast the message.
 */
package com.melrimex.chat.melrimex.ui.anchor

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityGiftCabinetBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.GiftCabinetBean
import com.melrimex.chat.melrimex.mvp.model.bean.Uuid
import com.melrimex.chat.melrimex.ui.adapter.GiftCabineAdapterForActivity
import com.melrimex.chat.melrimex.ui.anchor.mvp.GiftCabinetContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.GiftCabinetPresenter

import kotlinx.android.synthetic.main.activity_gift_cabinet.*

class GiftCabinetActivity : BaseActivity<GiftCabinetPresenter, ActivityGiftCabinetBinding>(), GiftCabinetContract.View {

    // One four-span grid manager is created with the activity as context and reused on every
    // render.
    private var gridLayoutManager: GridLayoutManager = GridLayoutManager(this, 4)

    override fun getGiftCabinetSuccess(gift: GiftCabinetBean) {
        reRecyView(gift)
    }

    private fun reRecyView(it: GiftCabinetBean) {
        totalnumber.text = it.giftSum
        // Each render builds a new adapter, which replaces the previous list instead of appending
        // to it.
        val activity = GiftCabineAdapterForActivity(R.layout.gift_cabine_for_activity, it.giftCabinet)
        tvGiftMore.layoutManager = gridLayoutManager
        activity.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        tvGiftMore.adapter = activity
    }

    override fun layoutId(): Int {
        // Asking for the layout also applies the status bar and full-screen setting.
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_gift_cabinet
    }

    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = "  礼物柜"
        toolbar.setNavigationOnClickListener { onBackPressed() }

        val getDataForUserInfo = intent.extras!!["giftCabinet"]
        // Only whether "giftCabinet" is present matters, not its value. For example,
        // giftCabinet=true with targetUuid="abc" sends a request for Uuid("abc").
        if (getDataForUserInfo == null) {
            // Throws if "giftLst" is missing or is not a GiftCabinetBean.
            reRecyView(intent.extras!!["giftLst"] as GiftCabinetBean)
        } else {
            val targetUuid = intent.extras!!["targetUuid"] as String
            presenter?.getGiftCabinet(Uuid(targetUuid))
        }
    }

    override fun createPresenter(): GiftCabinetPresenter {
        return GiftCabinetPresenter(this)
    }

    override fun doRequest() {

    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(this, msg)
    }

    override fun onClick(v: View?) {

    }
}
