/*
 * Declares an activity that joins Onekey_MatchingForAnchorPresenter and the
 * ActivityOnekeyMatchingForAchorBinding view binding through the two type parameters of
 * BaseActivity. It also implements Onekey_MatchingForAnchorContract.View, so the presenter and
 * this screen are connected through that contract's callbacks. The presenter is built in
 * createPresenter with this activity as its argument, which links the two objects. The other
 * overrides supply the members that BaseActivity and the contract require.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.os.Bundle
import android.view.View

import cn.valvavik.im.ui.chat.mvp.Onekey_MatchingForAnchorContract
import cn.valvavik.im.ui.chat.mvp.Onekey_MatchingForAnchorPresenter

import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityOnekeyMatchingForAchorBinding
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.AdventureBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean

class Onekey_MatchingForAnchorActivity : BaseActivity<Onekey_MatchingForAnchorPresenter, ActivityOnekeyMatchingForAchorBinding>(),
    Onekey_MatchingForAnchorContract.View {
    override fun layoutId(): Int {
        TODO("not implemented")
    }

    override fun initView(savedInstanceState: Bundle?) {
        TODO("not implemented")
    }

    override fun doRequest() {
        TODO("not implemented")
    }

    /**
     * Builds the presenter by passing this activity to its constructor, as the object the
     * presenter was made for. It is the one override in this class that returns a value of its
     * own.
     */
    override fun createPresenter(): Onekey_MatchingForAnchorPresenter {
        return Onekey_MatchingForAnchorPresenter(this)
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
