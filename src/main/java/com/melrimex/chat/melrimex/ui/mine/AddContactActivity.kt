/*
 * Screen for editing the user's WeChat and QQ contact numbers and their prices, acting as a view
 * for AnchorDetailPresenter. doRequest asks the presenter for the stored values, and the query
 * callbacks fill the text fields and record those values as the saved baseline (mWxText, mWxPrice,
 * mQq, mQqPrice). saveData validates the fields, stops if nothing differs from the baseline, and
 * otherwise uploads. On success, getUploadWQ copies the submitted values (wX, wxP, qQ, qqP) into
 * the baseline. Most other contract callbacks have empty bodies.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.qqtheme.framework.util.LogUtils

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.AnchorDetailContract
import com.melrimex.chat.melrimex.mvp.model.DoAttention
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.WxQQModel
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
import com.melrimex.chat.melrimex.utils.PhoneUtils
import com.melrimex.chat.melrimex.utils.SpUtil

import kotlinx.android.synthetic.main.add_contact_page.*

class AddContactActivity : BaseActivity(), AnchorDetailContract.View {
    override fun setIsAttention(attentionBean: AttentionBean) {
    }

    override fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean, uuid: String) {
    }


    override fun setSaveBlackListMessageData(flagBean: FlagBean) {
    }

    override fun setAchorSettings(achorSetting: AchorSetting) {
    }


    override fun setUnAttention(attentionBean: UnAttentionBean) {
    }

    override fun setRemoveBlackListData(flagBean: FlagBean) {
    }

    override fun setCreateStreamData(createStreamBean: CreateStreamBean) {
    }

    override fun requestBackImageOk(uploadBean: UploadBeanT) {
    }

    override fun requsetBackGroudVideoOk(vedioUrl: VedioUrl) {
    }

    // Closes the loading dialog opened by saveData so a failed upload does not leave it on screen;
    // errorCode is not used.
    override fun showError(msg: String, errorCode: Int) {
        mLoging?.dismiss()
        showToast(this, msg)
    }


    override fun payQueryWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
    }


    override fun getQueryVideoListoSuccess(vo: QueryVideoListBean) {
    }

    override fun getQueryImgeListoSuccess(im: QueryImageListBean) {
    }

    override fun queryPersonWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
        LogUtils.debug("0.0   >>>>  " + queryWxQQBean.wxPrice.toDouble())
        mWxText = queryWxQQBean.wxNumber.orEmpty()
        mQq = queryWxQQBean.qqNumber.orEmpty()
        etWx.setText(queryWxQQBean.wxNumber)
        etQq.setText(queryWxQQBean.qqNumber)
        // A price of zero or less, such as "0" or "-1", is shown and stored as "0.0". This matches
        // the default that saveData uses for an empty price field.
        if (queryWxQQBean.wxPrice.toDouble() > 0.0) {
            etWxPrice.setText(queryWxQQBean.wxPrice)
            mWxPrice = queryWxQQBean.wxPrice
        } else {
            etWxPrice.setText(0.0.toString())
            mWxPrice = "0.0"
        }
        if (queryWxQQBean.qqPrice.toDouble() > 0.0) {
            etQqPrice.setText(queryWxQQBean.qqPrice)
            mQqPrice = queryWxQQBean.qqPrice
        } else {
            etQqPrice.setText(0.0.toString())
            mQqPrice = "0.0"
        }

    }

    override fun getHomeAndLastVisitSuccess(homeAndLastVisitBean: HomeAndLastVisitBean) {
    }

    override fun getQuerPersonInfoSuccess(g: QueryUserBean) {
    }

    override fun getGiftCabinetSuccess(gift: GiftCabinetBean) {
    }

    override fun getQueryWxQqOK(s: QueryWxQQBean) {
    }


    // The baseline is taken from the values this screen submitted, not from wq. Pressing save
    // again without edits then hits the "already saved" check in saveData instead of sending a
    // second request.
    override fun getUploadWQ(wq: QueryWxQQBean) {
        mLoging?.dismiss()
        LogUtils.debug("12>>>>>$wq")
        mWxText = wX
        mWxPrice = wxP
        mQq = qQ
        mQqPrice = qqP
        showToast(this, "保存数据成功")
    }

    // Handles the result the same way as queryPersonWxOrQQSuccess: fills the fields and resets the
    // baseline.
    override fun getQueryWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
        LogUtils.debug("0.0   >>>>  " + queryWxQQBean.wxPrice.toDouble())
        mWxText = queryWxQQBean.wxNumber.orEmpty()
        mQq = queryWxQQBean.qqNumber.orEmpty()
        etWx.setText(queryWxQQBean.wxNumber)
        etQq.setText(queryWxQQBean.qqNumber)
        if (queryWxQQBean.wxPrice.toDouble() > 0.0) {
            etWxPrice.setText(queryWxQQBean.wxPrice)
            mWxPrice = queryWxQQBean.wxPrice
        } else {
            etWxPrice.setText(0.0.toString())
            mWxPrice = "0.0"
        }
        if (queryWxQQBean.qqPrice.toDouble() > 0.0) {
            etQqPrice.setText(queryWxQQBean.qqPrice)
            mQqPrice = queryWxQQBean.qqPrice
        } else {
            etQqPrice.setText(0.0.toString())
            mQqPrice = "0.0"
        }
    }

    override fun dismissLoading() {
    }

    override fun showLoading() {
    }

    override fun deleteResourceOk(any: Any) {
    }
    // The presenter is attached here so that its callbacks can reach this view. intent.extras is
    // cast to a non-null Bundle, so starting this screen without extras throws; "head" supplies
    // the title text.
    override fun initView() {
        mPresenter.attachView(this)
        mLoging = LoadingDialog(this@AddContactActivity)
        val extras = intent.extras as Bundle
        tvHead.text = extras.getString("head")
        setOnClickListener(this, ivCancel, tvSave, tvAddWx, tvAddQq)
    }

    override fun onClick(v: View?) {
        if (v == ivCancel) {
            onBackPressed()
        } else if (v == tvSave) {
            saveData()
        } else if (v == tvAddWx) {
            // Each tap toggles the WeChat input block between GONE and VISIBLE.
            if (clWxWrite.visibility == View.GONE) {
                clWxWrite.visibility = View.VISIBLE
            } else {
                clWxWrite.visibility = View.GONE
            }
        } else if (v == tvAddQq) {
            if (clQqWrite.visibility == View.GONE) {
                clQqWrite.visibility = View.VISIBLE
            } else {
                clQqWrite.visibility = View.GONE
            }
        }


    }

    // Values last loaded from or saved to the server. saveData compares the current input with
    // these to skip uploads that change nothing.
    private var mWxText = ""
    private var mWxPrice = "0.0"
    private var mQq = ""
    private var mQqPrice = "0.0"
    // Reads the four fields into wX, wxP, qQ and qqP and runs the checks in order; the first
    // failing check shows a toast and returns. Only input that passes every check is uploaded.
    private fun saveData() {
        wX = etWx.text.toString().trim()
        // An empty price field counts as "0.0", so a blank field equals a stored price of zero.
        wxP = if (TextUtils.isEmpty(etWxPrice.text.toString().trim()))
            "0.0"
        else
            etWxPrice.text.toString().trim()

        qQ = etQq.text.toString().trim()
        qqP = if (TextUtils.isEmpty(etQqPrice.text.toString().trim()))
            "0.0"
        else
            etQqPrice.text.toString().trim()

        // The WeChat number is only validated when one has been entered; an empty number is
        // allowed.
        if (wX.isNotEmpty() && !PhoneUtils.checkWxNum(wX)) {
            showToast(this, "请输入正确的微信号码")
            return
        }
        if (qQ.isNotEmpty()){
            // A non-empty QQ number must be 5 to 12 characters long. For example, "1234" is
            // rejected and "12345" passes; this check looks only at the length, not at the
            // characters.
            if(5 > qQ.length || 12 < qQ.length){
                showToast(this, "请输入正确的QQ号码")
                return
            }
        }
        // A price above zero needs a number to go with it. For example, an empty WeChat number
        // with a price of "5" is rejected, while an empty number with "0" passes.
        if (TextUtils.isEmpty(wX) && wxP.toDouble() > 0) {
            showToast(this, "微信号为空哦!")
            return
        }
        if (TextUtils.isEmpty(qQ) && qqP.toDouble() > 0) {
            showToast(this, "QQ号码为空哦！")
            return
        }

        // Prices are compared as numbers, so "5" and "5.0" count as equal. Numbers are compared as
        // exact strings after trimming.
        if (TextUtils.equals(wX,mWxText)
                &&wxP.toDouble()==mWxPrice.toDouble()
                &&TextUtils.equals(qQ,mQq)
                &&qqP.toDouble()==mQqPrice.toDouble()){
            showToast(this, "已经保存")
            return
        }

        LogUtils.debug(">>>>> $wX , $wxP , $qQ , $qqP")
        mLoging?.show()
        mLoging?.showTest("正在保存...")
        // The dialog shown above is closed by getUploadWQ on success or by showError on failure.
        mPresenter.uploadWQ(WxQQModel(wX, wxP.toDouble(), qQ, qqP.toDouble()))
    }

    // Values from the most recent save attempt. getUploadWQ reads them when the upload succeeds.
    var wX = ""
    var wxP = "0.0"
    var qQ = ""
    var qqP = "0.0"

    // Created on first use, which is the attachView call in initView.
    private val mPresenter: AnchorDetailPresenter by lazy {
        AnchorDetailPresenter()
    }

    // Detaches the presenter before the activity is torn down, so late results are not sent to a
    // destroyed view.
    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }

    override fun initData() {
    }

    override fun doRequest() {
        // The stored user uuid, or an empty string if none is stored, is passed as the query key.
        val mobile = SpUtil.get(this, "userUuid", "") as String
        mPresenter.getPersonWxOrQQ(DoAttention(mobile))
    }

    override fun layoutId(): Int {
        return R.layout.add_contact_page
    }
}
