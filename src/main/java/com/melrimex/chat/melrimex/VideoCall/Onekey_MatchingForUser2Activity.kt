/*
 * Declares an activity with the same shape as Onekey_MatchingForAnchorActivity, built on
 * BaseActivity with Onekey_MatchingForUserPresenter and the ActivityOnekeyMatchingForUser2Binding
 * view binding as its type parameters. It implements Onekey_MatchingForUserContract.View. That
 * contract carries the same success and error callbacks as the anchor contract, plus several
 * further result callbacks that take OnekeyBooleanEntity, ZegoAnswerCallResonseBean,
 * RoomNumberResult and VipItemList values.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.os.Bundle
import android.view.View

import cn.valvavik.im.ui.chat.mvp.Onekey_MatchingForUserContract
import cn.valvavik.im.ui.chat.mvp.Onekey_MatchingForUserPresenter

import com.melrimex.chat.melrimex.VideoCall.OneKey.bean.OnekeyBooleanEntity
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityOnekeyMatchingForUser2Binding
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.AdventureBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.RoomNumberResult
import com.melrimex.chat.melrimex.mvp.model.bean.VipItemList

class Onekey_MatchingForUser2Activity :
    BaseActivity<Onekey_MatchingForUserPresenter, ActivityOnekeyMatchingForUser2Binding>(),
    Onekey_MatchingForUserContract.View {
    override fun layoutId(): Int {
        TODO("not implemented")
    }

    override fun initView(savedInstanceState: Bundle?) {
        TODO("not implemented")
    }

    override fun doRequest() {
        TODO("not implemented")
    }

    override fun createPresenter(): Onekey_MatchingForUserPresenter {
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

    override fun onClick(v: View?) {
        TODO("not implemented")
    }

    override fun getEndBillingDataSucess(string: String, flagBean: FlagBean) {
        TODO("not implemented")
    }

    override fun setAnserCallResult(s: String, answerCall: ZegoAnswerCallResonseBean) {
        TODO("not implemented")
    }

    override fun setAchorSettingsSucess(achorSetting: AchorSetting) {
        TODO("not implemented")
    }

    override fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean) {
        TODO("not implemented")
    }

    override fun showOtherEorr(s: String) {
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

    override fun anchor_exit_onekey_model_Succes() {
        TODO("not implemented")
    }

    override fun is_in_onekey_listSucess(onekeyBooleanEntity: OnekeyBooleanEntity) {
        TODO("not implemented")
    }

    override fun qureyRoomNumberSucces(roomNumber: RoomNumberResult) {
        TODO("not implemented")
    }

    override fun queryVipSuccess(any: VipItemList) {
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

}
