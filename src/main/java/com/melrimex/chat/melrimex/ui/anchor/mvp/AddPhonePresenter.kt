/*
 * Drives phone binding for a view. Each presenter method gets an Observable from the AddPhoneModel
 * built in createModel and shows loading while the request runs. It then sends the response to a
 * success callback or to showFailMessge. A response counts as successful only when its status is
 * the string "0".
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint
import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.BindMobileBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCode

class AddPhonePresenter(view: AddPhoneContract.View) : BasePresenter<AddPhoneModel, AddPhoneContract.View>(), AddPhoneContract.Presenter {
    /**
     * Every callback below goes to this view, which the constructor supplies.
     */
    private var mView = view

    override fun createModel(): AddPhoneModel {
        return AddPhoneModel()
    }

    @SuppressLint("CheckResult")
    override fun requestCodeData(sendMobileCode: SendMobileCode) {
        model?.requestCodeData(sendMobileCode) ?.doOnSubscribe {
           // doFinally runs after success, error or disposal, so the indicator shown in
           // doOnSubscribe is hidden on every outcome.
           mView.showLoading() }?.doFinally { mView?.hideLoading()}?.subscribe({
            if (it.status == "0"){
                mView.requestCodeDataSuccess(it.result)
            }else{
                mView.showFailMessge(it.message)
            }
        },{
            // Throwable.message can be null; toString() then passes the text "null" to the view.
            mView.showFailMessge(it.message.toString())
        })
    }

    @SuppressLint("CheckResult")
    override fun bindPhone(sendMobileCode: BindMobileBean) {
          model?.bindPhone(sendMobileCode) ?.doOnSubscribe {
              mView.showLoading()
          }?.doFinally {
              mView?.hideLoading()
          }?.subscribe({
              if (it.status=="0"){
                  mView.bindPhoneSuccess(it.result)
              }else{
                  mView.showFailMessge(it.message)
              }
          },{
              mView.showFailMessge(it.message.toString())
          })
    }

}
