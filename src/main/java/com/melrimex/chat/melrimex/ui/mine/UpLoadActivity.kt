/*
 * Shows an anchor's upload-materials screen: a toolbar with a back arrow and a set of rows, each
 * of which opens another screen. initView reads anchorType from the user base bean, and the value
 * "0" marks a voice anchor; for a voice anchor the invite row is relabelled as a background image
 * and the voice row is shown. onClick picks the target screen from the clicked view. It passes a
 * Bundle with keys such as head, hint and subhead to InitPageActivity or AddContactActivity, and
 * opens VoiceSetActivity and AnchorsetPriceActivity from their own rows. The presenter is attached
 * in initView and detached in onDestroy, and every contract callback in this class has an empty
 * body.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.os.Bundle
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.mvp.contract.AnchorDetailContract
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.AttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.CreateStreamBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.GiftCabinetBean
import com.melrimex.chat.melrimex.mvp.model.bean.HomeAndLastVisitBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryImageListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryVideoListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryWxQQBean
import com.melrimex.chat.melrimex.mvp.model.bean.UnAttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBeanT
import com.melrimex.chat.melrimex.mvp.model.bean.VedioUrl
import com.melrimex.chat.melrimex.mvp.presenter.AnchorDetailPresenter
import kotlinx.android.synthetic.main.activity_upload.*

/**
 * 上传资料
 */
class UpLoadActivity : BaseActivity(), AnchorDetailContract.View {
    // Set once in initView; onClick reads it again so that the extras for the invite row match the
    // label shown on screen.
    private var isVoice: Boolean = false
    // The presenter is created on first access, which is attachView in initView; onDestroy then
    // reaches the same instance for detachView.
    private val mPresenter: AnchorDetailPresenter by lazy {
        AnchorDetailPresenter()
    }

    override fun layoutId(): Int = R.layout.activity_upload

    override fun initView() {
        mPresenter.attachView(this)
        // Only an anchorType exactly equal to "0" counts as voice; any other value, such as "1",
        // takes the else branch and hides the voice row.
        isVoice = getUserBaseBean().anchorType == "0"
        when {
            isVoice -> {
                tvInviteVideo.text = getString(R.string.background_image)

                clVoice.visibility = View.VISIBLE
            }
            else -> {
            tvInviteVideo.text = getString(R.string.invitation_title)

            clVoice.visibility = View.GONE
            }
        }
        setSupportActionBar(toolbar)
        //显示返回按钮
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = getString(R.string.upload_files)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Passes the seven clickable rows with this activity as the listener; a row missing from
        // this call would never reach onClick.
        setOnClickListener(this, clVideo, clPhoto, clBackground, clInviteVideo, clContact,clVoice,myCOSTset)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        // Each branch sets only the keys it needs, so a key it doesn't put is simply absent from
        // the extras of the screen it opens.
        val bundle = Bundle()
        when (v) {
            clVideo -> {
                bundle.clear()
                bundle.putString("head", tvVideo.text.toString())
                bundle.putString("hint", "(非VIP用户可以免费看第一个)")
                bundle.putString("subhead", "添加视频")
                startActivity(this, bundle, InitPageActivity::class.java)
            }
            clPhoto -> {
                bundle.clear()
                //照片
                bundle.putInt("tag", 2)
                bundle.putString("head", tvPhoto.text.toString())
                bundle.putString("hint", "(非VIP用户可以免费看前两张)")
                bundle.putString("subhead", "添加照片")
                startActivity(this, bundle, InitPageActivity::class.java)
            }
            clBackground -> {
                bundle.clear()
                bundle.putString("head", tvBackground.text.toString())
                bundle.putString("subhead", "添加照片(不超过5张)")
                startActivity(this, bundle, InitPageActivity::class.java)
            }
            clInviteVideo -> {
                bundle.clear()
                when {
                    // A voice anchor gets only a head and no subhead here, matching the
                    // background-image label that initView set on this row.
                    isVoice -> bundle.putString("head", getString(R.string.background_image))
                    else -> {
                        bundle.putString("head", getString(R.string.invitation_title))
                        bundle.putString("subhead", "添加视频(只能上传一个视频)")
                    }
                }
                startActivity(this, bundle, InitPageActivity::class.java)
            }
            clVoice->{
                // This row opens its screen with no extras, unlike the other rows.
                startActivity(this, VoiceSetActivity::class.java)
            }
            clContact -> {
                bundle.clear()
                bundle.putString("head", tvContact.text.toString())
                startActivity(this, bundle, AddContactActivity::class.java)
            }
            myCOSTset->{
                bundle.clear()
                // The price screen is opened with an empty bundle, so it receives no head or
                // subhead.
                startActivity(this, bundle,AnchorsetPriceActivity::class.java)
            }
        }
    }

    // The loading and error callbacks do nothing, so this screen shows no progress or failure
    // state from the presenter.
    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(msg: String, errorCode: Int) {
    }

    override fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean, uuid: String) {
    }

    override fun setIsAttention(attentionBean: AttentionBean) {
    }

    override fun setUnAttention(attentionBean: UnAttentionBean) {
    }

    override fun setSaveBlackListMessageData(flagBean: FlagBean) {
    }

    override fun setRemoveBlackListData(flagBean: FlagBean) {
    }

    override fun setCreateStreamData(createStreamBean: CreateStreamBean) {
    }

    override fun setAchorSettings(achorSetting: AchorSetting) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in initView, so the presenter has no view attached once the
        // activity has been destroyed.
        mPresenter.detachView()
    }

    override fun getHomeAndLastVisitSuccess(homeAndLastVisitBean: HomeAndLastVisitBean) {
    }

    override fun getUploadWQ(wq: QueryWxQQBean) {
    }

    override fun getQuerPersonInfoSuccess(g: QueryUserBean) {
    }

    override fun getQueryWxQqOK(s: QueryWxQQBean) {
    }

    override fun getQueryImgeListoSuccess(im: QueryImageListBean) {
    }

    override fun getQueryVideoListoSuccess(vo: QueryVideoListBean) {
    }

    override fun getGiftCabinetSuccess(gift: GiftCabinetBean) {
    }

    override fun queryPersonWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
    }

    override fun getQueryWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
    }

    override fun payQueryWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
    }

    override fun requsetBackGroudVideoOk(vedioUrl: VedioUrl) {
    }

    override fun doRequest() {
    }

    override fun deleteResourceOk(any: Any) {
    }

    override fun requestBackImageOk(uploadBean: UploadBeanT) {
    }

}
