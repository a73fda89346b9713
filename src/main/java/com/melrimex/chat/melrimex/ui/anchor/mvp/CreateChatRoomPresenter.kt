/*
 * Carries out the create-chat-room screen's requests: each method gets a stream from
 * CreateChatRoomModel, subscribes to it and routes the response to the view held in mView. A
 * status of "0" unwraps result into the matching success callback. Any other status passes the
 * server message to showFailMessge, and a thrown error passes the error's message. The back-image
 * and room-creation calls wrap the request in showLoading and hideLoading, while the image-list
 * query runs without them.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.BackImageBean
import com.melrimex.chat.melrimex.mvp.model.bean.CreateRoomRquestBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo

class CreateChatRoomPresenter(view: CreateChatRoomContract.View) :
        BasePresenter<CreateChatRoomModel, CreateChatRoomContract.View>(), CreateChatRoomContract.Presenter {

    private var mView: CreateChatRoomContract.View = view

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is discarded.
     */
    @SuppressLint("CheckResult")
    override fun requestBackImage(g: BackImageBean) {
        // doOnSubscribe shows the loading state when the subscription starts, and doFinally hides
        // it after success, error or disposal. This clears the indicator on every outcome, and the
        // same pairing is used in createChatRoom.
        model?.requestBackImage(g)
                ?.doFinally {
                    mView.hideLoading()
                }
                ?.doOnSubscribe {
                    mView.showLoading()
                }
                ?.subscribe(
                        {
                            if (it.status == "0") {
                                mView.requestBackImageSuccess(it.result)
                            } else {
                                mView.showFailMessge(it.message)
                            }
                        },
                        {
                            mView.showFailMessge(it.message.toString())
                        }
                )
    }

    @SuppressLint("CheckResult")
    override fun createChatRoom(g: CreateRoomRquestBean) {
        model?.createChatRoom(g)
                ?.doFinally {
                    mView.hideLoading()
                }
                ?.doOnSubscribe {
                    mView.showLoading()
                }?.subscribe(
                        {
                            if (it.status == "0") {
                                mView.createChatRoomSuccess(it.result)
                            } else {
                                mView.showFailMessge(it.message)
                            }
                        },
                        {
                            mView.showFailMessge(it.message.toString())
                        }
                )
    }

    @SuppressLint("CheckResult")
    override fun getQueryImgeListo(g: GetQueryPersonInfo) {
        // No loading hooks are attached here, so the view gets only the success or failure
        // callback.
        model?.getQueryImgeListo(g)
                ?.subscribe(
                        {
                            if (it.status == "0") {
                                mView.getQueryImgeListoSuccess(it.result)
                            } else {
                                mView.showFailMessge(it.message)
                            }
                        },
                        {
                            mView.showFailMessge(it.message.toString())
                        }
                )
    }

    override fun createModel(): CreateChatRoomModel {
        return CreateChatRoomModel()
    }
}
