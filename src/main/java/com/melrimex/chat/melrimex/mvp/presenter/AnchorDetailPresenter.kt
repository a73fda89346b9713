/*
 * Connects the anchor detail screen to AnchorDetailModel. Each contract method asks the model for
 * an RxJava stream and subscribes with a success consumer and an error consumer, then passes the
 * returned Disposable to addSubscription from BasePresenter. A BaseResponse whose status string is
 * "0" sends its result to the matching view callback; any other status goes to showError with the
 * message and the status parsed as an Int, and thrown errors go through ExceptionHandle first.
 * Most calls wrap the request in showLoading and dismissLoading, but the attention, upload and
 * background calls never call showLoading. Two helpers outside the contract check runtime
 * permissions with EasyPermissions and read blacklist state from JMessageClient.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import android.Manifest
import android.app.Activity

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetUserInfoCallback
import cn.jpush.im.android.api.model.UserInfo
import cn.qqtheme.framework.util.LogUtils

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.jpush.Logger
import com.melrimex.chat.melrimex.mvp.contract.AnchorDetailContract
import com.melrimex.chat.melrimex.mvp.model.AnchorDetailModel
import com.melrimex.chat.melrimex.mvp.model.DeleteResourceModel
import com.melrimex.chat.melrimex.mvp.model.DoAttention
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.UNAttention
import com.melrimex.chat.melrimex.mvp.model.WxQQModel
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.AttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.BackImageBean
import com.melrimex.chat.melrimex.mvp.model.bean.CreateStream
import com.melrimex.chat.melrimex.mvp.model.bean.CreateStreamBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GiftCabinetBean
import com.melrimex.chat.melrimex.mvp.model.bean.HomeAndLastVisitBean
import com.melrimex.chat.melrimex.mvp.model.bean.PayQueryWxQQRequstBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryImageListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryVideoListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryWxQQBean
import com.melrimex.chat.melrimex.mvp.model.bean.RemoveBlackList
import com.melrimex.chat.melrimex.mvp.model.bean.SaveBlackListMessage
import com.melrimex.chat.melrimex.mvp.model.bean.UnAttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBeanT
import com.melrimex.chat.melrimex.mvp.model.bean.Uuid
import com.melrimex.chat.melrimex.mvp.model.bean.VedioUrl
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import pub.devrel.easypermissions.EasyPermissions

/**
 * Every view call goes through mRootView with ?., so when mRootView is null the call does nothing
 * instead of throwing.
 */
class AnchorDetailPresenter : BasePresenter<AnchorDetailContract.View>(), AnchorDetailContract.Presenter {
    /**
     * Built on the first request and then shared by every method below; Kotlin's default lazy
     * initialisation is synchronized, so one model instance is created even if two requests start
     * on different threads.
     */
    private val anchorDetailModel: AnchorDetailModel by lazy { AnchorDetailModel() }
    /**
     * Sets the pattern the other contract methods repeat: check the view, show loading, subscribe,
     * register the disposable. The success consumer takes a BaseResponse of QueryWxQQBean and the
     * error consumer takes a Throwable.
     */
    override fun getQueryWxOrQQ(anchorUuid: DoAttention) {
        checkViewAttached()
        // showLoading runs before subscribing, so the indicator is already up when the first
        // emission or error arrives.
        mRootView?.showLoading()
        val disposable = anchorDetailModel.getQueryWxOrQQ(anchorUuid)
                .subscribe(Consumer<BaseResponse<QueryWxQQBean>> {
                    // dismissLoading is the first step in both consumers, so the indicator is
                    // hidden whether the request succeeds, fails on status, or throws.
                    mRootView?.dismissLoading()
                    // The status is compared as a string. For example, status "0" calls
                    // getQueryWxOrQQSuccess with the result, while status "401" calls showError
                    // with the server message and code 401.
                    if (it.status == "0")
                        mRootView?.getQueryWxOrQQSuccess(it.result)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    // Kotlin evaluates arguments left to right, so handleException runs on this
                    // throwable before errorCode is read for the second argument.
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        // subscribe returns the Disposable at once, before any result arrives; it is handed to the
        // base presenter rather than kept in a field here.
        addSubscription(disposable)
    }

    /**
     * Has the same request type and result type as getQueryWxOrQQ but calls queryPersonWxOrQQ on
     * the model. The view can tell the two results apart only by which success callback receives
     * them.
     */
    override fun getPersonWxOrQQ(anchorUuid: DoAttention) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = anchorDetailModel.queryPersonWxOrQQ(anchorUuid)
                .subscribe(Consumer<BaseResponse<QueryWxQQBean>> {
                    mRootView?.dismissLoading()
                    if (it.status == "0")
                        mRootView?.queryPersonWxOrQQSuccess(it.result)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * The result is typed as Any, so deleteResourceOk receives the payload without a specific bean
     * type.
     */
    override fun deleteResource(deleteResourceModel: DeleteResourceModel) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = anchorDetailModel.deleteResource(deleteResourceModel)
                .subscribe(Consumer<BaseResponse<Any>> {
                    mRootView?.dismissLoading()
                    if (it.status == "0")
                        mRootView?.deleteResourceOk(it.result)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * Takes a GetQueryPersonInfo query and reports a HomeAndLastVisitBean to
     * getHomeAndLastVisitSuccess, with the same loading and error handling as above.
     */
    override fun getHomeAndLastVisit(anchorUuid: GetQueryPersonInfo) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = anchorDetailModel.getHomeAndLastVisit(anchorUuid)
                .subscribe(Consumer<BaseResponse<HomeAndLastVisitBean>> {
                    mRootView?.dismissLoading()
                    if (it.status == "0")
                        mRootView?.getHomeAndLastVisitSuccess(it.result)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * Uses its own PayQueryWxQQRequstBean request instead of DoAttention but returns the same
     * QueryWxQQBean type. Success goes to payQueryWxOrQQSuccess.
     */
    override fun payQueryWxOrQQ(payQueryWxQQRequstBean: PayQueryWxQQRequstBean) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = anchorDetailModel.payQueryWxOrQQ(payQueryWxQQRequstBean)
                .subscribe(Consumer<BaseResponse<QueryWxQQBean>> {
                    mRootView?.dismissLoading()
                    if (it.status == "0")
                        mRootView?.payQueryWxOrQQSuccess(it.result)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * The model method getgetQueryVideoListo is called under that name; a status of "0" delivers a
     * QueryVideoListBean to getQueryVideoListoSuccess.
     */
    override fun getQueryVideoListo(query: GetQueryPersonInfo) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = anchorDetailModel.getgetQueryVideoListo(query)
                .subscribe(Consumer<BaseResponse<QueryVideoListBean>> {
                    mRootView?.dismissLoading()
                    if (it.status == "0")
                        mRootView?.getQueryVideoListoSuccess(it.result)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * Shares the GetQueryPersonInfo request type with the video list, but calls getQueryImageList
     * and reports a QueryImageListBean.
     */
    override fun getQueryImgeListo(query: GetQueryPersonInfo) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = anchorDetailModel.getQueryImageList(query)
                .subscribe(Consumer<BaseResponse<QueryImageListBean>> {
                    mRootView?.dismissLoading()
                    if (it.status == "0")
                        mRootView?.getQueryImgeListoSuccess(it.result)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * Person info arrives as a QueryUserBean and goes to getQuerPersonInfoSuccess.
     */
    override fun getQuerPersonInfo(query: GetQueryPersonInfo) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = anchorDetailModel.getQuerPersonInfo(query)
                .subscribe(Consumer<BaseResponse<QueryUserBean>> {
                    mRootView?.dismissLoading()
                    if (it.status == "0")
                        mRootView?.getQuerPersonInfoSuccess(it.result)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * Takes only a Uuid wrapper. A status of "0" passes the GiftCabinetBean to
     * getGiftCabinetSuccess.
     */
    override fun getGiftCabinet(uuid: Uuid) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = anchorDetailModel.getGiftCabinet(uuid)
                .subscribe(Consumer<BaseResponse<GiftCabinetBean>> {
                    mRootView?.dismissLoading()
                    if (it.status == "0")
                        mRootView?.getGiftCabinetSuccess(it.result)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * Unlike its neighbours, the success path passes a second value taken from the request itself,
     * not from the response.
     */
    override fun requestUserInfoData(getPersonInfo: GetPersonInfo) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = anchorDetailModel.requestUserInfoData(getPersonInfo)
                .subscribe(Consumer<BaseResponse<GetPersonInfoBean>> {
                    mRootView?.dismissLoading()
                    if (it.status == "0")
                        // targetUuid is read from the getPersonInfo captured by the lambda, so the
                        // view gets back the uuid it asked about alongside the result, even if
                        // several of these requests are in flight at once.
                        mRootView?.setUserInfoData(it.result, getPersonInfo.targetUuid)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * Saving and removing a blacklist entry both answer with a FlagBean, and each answer goes to
     * its own view callback.
     */
    override fun requestSaveBlackListMessageData(saveBlackListMessage: SaveBlackListMessage) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = anchorDetailModel.requestSaveBlackListMessageData(saveBlackListMessage)
                .subscribe(Consumer<BaseResponse<FlagBean>> {
                    mRootView?.dismissLoading()
                    if (it.status == "0")
                        mRootView?.setSaveBlackListMessageData(it.result)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * The mirror of requestSaveBlackListMessageData. A RemoveBlackList request reports its
     * FlagBean to setRemoveBlackListData.
     */
    override fun requestRemoveBlackListData(removeBlackList: RemoveBlackList) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = anchorDetailModel.requestRemoveBlackListData(removeBlackList)
                .subscribe(Consumer<BaseResponse<FlagBean>> {
                    mRootView?.dismissLoading()
                    if (it.status == "0")
                        mRootView?.setRemoveBlackListData(it.result)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * Sends a CreateStream request; on status "0", setCreateStreamData receives the
     * CreateStreamBean.
     */
    override fun getCreateStreamData(createStream: CreateStream) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = anchorDetailModel.getCreateStreamData(createStream)
                .subscribe(Consumer<BaseResponse<CreateStreamBean>> {
                    mRootView?.dismissLoading()
                    if (it.status == "0")
                        mRootView?.setCreateStreamData(it.result)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * Reuses the GetPersonInfo request type from requestUserInfoData. The result here is an
     * AchorSetting passed to setAchorSettings, without the extra uuid.
     */
    override fun getAchorSettingsData(getPersonInfo: GetPersonInfo) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = anchorDetailModel.getAchorSettingsData(getPersonInfo)
                .subscribe(Consumer<BaseResponse<AchorSetting>> {
                    mRootView?.dismissLoading()
                    if (it.status == "0")
                        mRootView?.setAchorSettings(it.result)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * No showLoading call is made here, and the success consumer does not dismiss anything. The
     * error consumer still calls dismissLoading, the same as the loading-wrapped methods.
     */
    override fun isAttention(doAttention: DoAttention) {
        checkViewAttached()
        val disposable = anchorDetailModel.isAttention(doAttention)
                .subscribe(Consumer<BaseResponse<AttentionBean>> {
                    if (it.status == "0")
                        mRootView?.setIsAttention(it.result)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * Same loading-free shape as isAttention. An UNAttention request gives an UnAttentionBean for
     * setUnAttention.
     */
    override fun unAttention(unAttention: UNAttention) {
        checkViewAttached()
        val disposable = anchorDetailModel.unAttention(unAttention)
                .subscribe(Consumer<BaseResponse<UnAttentionBean>> {
                    if (it.status == "0")
                        mRootView?.setUnAttention(it.result)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * Calls the model's getQueryWxQx with a WxQQModel and reports the QueryWxQQBean to
     * getUploadWQ. Like the attention calls, it never shows the loading indicator.
     */
    override fun uploadWQ(wxQQModel: WxQQModel) {
        checkViewAttached()
        val disposable = anchorDetailModel.getQueryWxQx(wxQQModel)
                .subscribe(Consumer<BaseResponse<QueryWxQQBean>> {
                    if (it.status == "0")
                        mRootView?.getUploadWQ(it.result)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    // Writes the handled message and error code to the log before the view sees
                    // them. handleException is therefore called twice for the same throwable, once
                    // here and once for showError.
                    LogUtils.error("12594  ${ExceptionHandle.handleException(it)}  ${ExceptionHandle.errorCode}")
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * Request and result share the VedioUrl type. A status of "0" hands the returned VedioUrl to
     * requsetBackGroudVideoOk.
     */
    override fun requsetBackGroudVideo(vedioUrl: VedioUrl) {
        checkViewAttached()
        val disposable = anchorDetailModel.requsetBackGroudVideo(vedioUrl)
                .subscribe(Consumer<BaseResponse<VedioUrl>> {
                    if (it.status == "0")
                        mRootView?.requsetBackGroudVideoOk(it.result)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * Calls the model's requsetBackImage under that name. The result is an UploadBeanT, not a
     * BackImageBean.
     */
    override fun requestBackImage(backImageBean: BackImageBean) {
        checkViewAttached()
        val disposable = anchorDetailModel.requsetBackImage(backImageBean)
                .subscribe(Consumer<BaseResponse<UploadBeanT>> {
                    if (it.status == "0")
                        mRootView?.requestBackImageOk(it.result)
                    else
                        mRootView?.showError(it.message, it.status.toInt())
                }, Consumer {
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * hasPermissions is true only when all three permissions are granted. If even one is missing,
     * all three are requested together, and the outcome reaches the activity's permission-result
     * callback with request code 10000.
     */
    fun checkPermissionsStatus(context: Activity) {
        //检查权限
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)) {

            // The Chinese text asks the user to enable the permissions and serves as the rationale
            // EasyPermissions can show before the system dialog.
            EasyPermissions.requestPermissions(context, "请开启权限",
                    10000, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO)
        }
    }

    /**
     * Runs outside the Rx pipeline, so no Disposable is created or registered. The callback fires
     * later on JMessageClient's schedule, possibly after the screen has changed.
     */
    fun checkIsBlackList(uuid: String?) {
        // The uuid is passed as given, null included; the answer depends only on the UserInfo
        // delivered to the callback.
        JMessageClient.getUserInfo(uuid, "", object : GetUserInfoCallback() {
            override fun gotResult(p0: Int, p1: String?, p2: UserInfo?) {
                // Only the UserInfo is examined; the response code p0 and message p1 are ignored,
                // so a failed lookup that yields null leads to no view call at all.
                if (p2 != null) {
                    Logger.e("", "0000000000000000")
                    // This line is logged for every non-null user before the blacklist flag is
                    // checked, so it also appears when the user turns out to be blocked.
                    Logger.e("", "0没拉黑")
                    // Only a blacklist value of exactly 1 reaches the view, as showError with code
                    // 0 and a message saying the current user has blocked the other party. Any
                    // other value produces no view call.
                    if (p2.blacklist == 1) {
                        Logger.e("", "1拉黑")
                        mRootView?.showError("您把对方拉黑了", 0)
                    }
                }
            }

        })
    }
}
