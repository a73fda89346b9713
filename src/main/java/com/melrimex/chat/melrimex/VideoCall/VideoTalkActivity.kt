/*
 * Video-talk screen built on BaseActivity with a VideoTalkPresenter and an
 * ActivityVideoTalkBinding, acting as the View side of VideoTalkContract. The presenter hands back
 * each request's result through one typed success callback, such as billing end, gift sending or
 * the answer-call result. The other overrides cover the layout, view setup, requests, presenter
 * creation and the loading and failure display.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.os.Bundle
import android.view.View

import cn.valvavik.im.ui.chat.mvp.VideoTalkContract
import cn.valvavik.im.ui.chat.mvp.VideoTalkPresenter

import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityVideoTalkBinding
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.AdventureBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.JianghuangResponse

class VideoTalkActivity : BaseActivity<VideoTalkPresenter, ActivityVideoTalkBinding>(), VideoTalkContract.View {
    override fun onClick(v: View?) {
        TODO("not implemented")
    }

    override fun getEndBillingDataSucess(string: String, flagBean: FlagBean) {
        TODO("not implemented")
    }

    override fun setAchorSettingsSucess(achorSetting: AchorSetting) {
        TODO("not implemented")
    }

    override fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean) {
        TODO("not implemented")
    }

    override fun setAllGiftListDataSucess(allGiftListBean: GetAllGiftListBean) {
        TODO("not implemented")
    }

    override fun setSendGiftDataSucess(flagBean: FlagBean) {
        TODO("not implemented")
    }

    override fun getToEvaluationSuccess(toEvaluation: FlagBean) {
        TODO("not implemented")
    }

    override fun getAdvancelistSuccess(toEvaluation: AdventureBean) {
        TODO("not implemented")
    }

    override fun getTrueWordsSuccess(toEvaluation: String) {
        TODO("not implemented")
    }

    override fun oderInstructionsRequstSuccess(instructionsResponse: FlagBean) {
        TODO("not implemented")
    }

    override fun setAnserCallResult(s: String, answerCall: ZegoAnswerCallResonseBean) {
        TODO("not implemented")
    }

    override fun getJianhuangSuccess(jianhuang: JianghuangResponse) {
        TODO("not implemented")
    }

    override fun layoutId(): Int {
        TODO("not implemented")
    }

    override fun initView(savedInstanceState: Bundle?) {
        TODO("not implemented")
    }

    override fun doRequest() {
        TODO("not implemented")
    }

    override fun createPresenter(): VideoTalkPresenter {
        TODO("not implemented")
    }

    override fun showLoading() {
        TODO("not implemented")
    }

    override fun hideLoading() {
        TODO("not implemented")
    }

    override fun showFailMessge(msg: String) {
        TODO("not implemented")
    }

}
