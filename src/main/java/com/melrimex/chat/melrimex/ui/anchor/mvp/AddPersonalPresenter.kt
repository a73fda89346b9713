/*
 * Drives the four personal-data requests with one shared pattern. It takes the Observable from the
 * model that createModel supplies, shows loading when subscribed and hides it in doFinally. A
 * status "0" response goes to the matching View success callback. Any other status, and any thrown
 * error, goes to showFailMessge.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.PersonInfoCommitBean
import com.melrimex.chat.melrimex.mvp.model.bean.PersonInfoCommitBean2
import com.melrimex.chat.melrimex.mvp.model.bean.UserUuid

class AddPersonalPresenter(view: AddPersonalContract.View) : BasePresenter<AddPersonalModel, AddPersonalContract.View>(), AddPersonalContract.Presenter {

    private var mView = view

    /**
     * The returned Disposable is dropped, so the request cannot be cancelled from here; a null
     * model makes the safe calls do nothing, with no loading shown and no callback.
     */
    @SuppressLint("CheckResult")
    override fun commitData(personInfoCommitBean: PersonInfoCommitBean) {
        model?.commitData(personInfoCommitBean)?.doOnSubscribe {
            mView.showLoading()
        }?.doFinally {
            mView.hideLoading()
        }?.subscribe({
            if (it.status == "0")
                mView.commitDataSuccess()
            else
                mView.showFailMessge(it.message)
        }, {
            // For an error whose message is null, the view receives the string "null".
            mView.showFailMessge(it.message.toString())
        })
    }

    /**
     * Same flow as commitData but for PersonInfoCommitBean2; it reports to the same
     * commitDataSuccess, so the view cannot tell which variant finished.
     */
    @SuppressLint("CheckResult")
    override fun commitDataNewVerified(personInfoCommitBean: PersonInfoCommitBean2) {
        model?.commitDataNewVerified(personInfoCommitBean)?.doOnSubscribe {
            mView.showLoading()
        }?.doFinally {
            mView.hideLoading()
        }?.subscribe({
            if (it.status == "0")
                mView.commitDataSuccess()
            else
                mView.showFailMessge(it.message)
        }, {
            mView.showFailMessge(it.message.toString())
        })
    }

    override fun createModel(): AddPersonalModel {
        return AddPersonalModel()
    }

    @SuppressLint("CheckResult")
    override fun requestQueryPcaData(empty: Empty) {
        model?.requestQueryPcaData(empty)?.doOnSubscribe {
            mView.showLoading()
        }?.doFinally {
            mView.hideLoading()
        }?.subscribe({
            if (it.status == "0")
                mView.requestQueryPcaDataSuccess(it.result)
            else
                mView.showFailMessge(it.message)
        }, {
            mView.showFailMessge(it.message.toString())
        })
    }

    @SuppressLint("CheckResult")
    override fun reviewProgress(userUuid: UserUuid) {
        model?.reviewProgress(userUuid)?.doOnSubscribe {
            mView.showLoading()
        }?.doFinally {
            mView.hideLoading()
        }?.subscribe({
            if (it.status == "0")
                mView.reviewProgressSuccess(it.result)
            else
                mView.showFailMessge(it.message)
        }, {
            mView.showFailMessge(it.message.toString())
        })
    }
}
