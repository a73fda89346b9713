/*
 * Wraps one backend call per method for an anchor's detail screen: profile, charging settings,
 * follow and unfollow, blacklist, room allocation, received gifts, video and image lists, WxQq
 * contact lookups, resource deletion, and the pre-call video and background image. Each method
 * passes its request object straight to RetrofitManager.service and returns that Observable after
 * applying the shared SchedulerUtil.ioToMain() transformer. The class holds no fields, so the
 * methods share no state and need no particular call order. Results come back only through the
 * returned Observable, wrapped in BaseResponse.
 */
package com.melrimex.chat.melrimex.mvp.model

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
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import io.reactivex.Observable

class AnchorDetailModel {

    /**
     * 获取用户信息
     */
    fun requestUserInfoData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<GetPersonInfoBean>> {
        // The same GetPersonInfo request type is also accepted by getAchorSettingsData, so one
        // built instance can be passed to both the profile call and the charging-settings call.
        return RetrofitManager.service
                .getPersonInfoData(getPersonInfo).compose(SchedulerUtil.ioToMain())
    }

    /**
     * 加入黑名单
     */
    fun requestSaveBlackListMessageData(saveBlackListMessage: SaveBlackListMessage): Observable<BaseResponse<FlagBean>> {
        // Pairs with requestRemoveBlackListData. Adding to and removing from the blacklist both
        // answer with BaseResponse<FlagBean>.
        return RetrofitManager.service
                .getSaveBlackListMessageData(saveBlackListMessage)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 移出黑名单
     */
    fun requestRemoveBlackListData(removeBlackList: RemoveBlackList): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service
                .getRemoveBlackListData(removeBlackList)
                .compose(SchedulerUtil.ioToMain())

    }


    /**
     * 分配房间
     */
    fun getCreateStreamData(createStream: CreateStream): Observable<BaseResponse<CreateStreamBean>> {
        // Room allocation goes through service.getCreateStreamData, and the CreateStreamBean comes
        // back to the caller inside BaseResponse.
        return RetrofitManager.service.getCreateStreamData(createStream)
                .compose(SchedulerUtil.ioToMain())

    }

    /**
     * 获取主播收费信息
     */
    fun getAchorSettingsData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<AchorSetting>> {
        return RetrofitManager.service.getAchorSettings(getPersonInfo)
                .compose(SchedulerUtil.ioToMain())
    }


    /**
     * 关注
     */
    fun isAttention(doAttention: DoAttention): Observable<BaseResponse<AttentionBean>> {
        // Following and unfollowing use different request types (DoAttention, UNAttention) and
        // different response types (AttentionBean, UnAttentionBean), so one result handler cannot
        // serve both without mapping.
        return RetrofitManager.service.doAttention(doAttention)
                .compose(SchedulerUtil.ioToMain())

    }

    /**
     * 取消关注
     */
    fun unAttention(unAttention: UNAttention): Observable<BaseResponse<UnAttentionBean>> {
        return RetrofitManager.service.unAttention(unAttention)
                .compose(SchedulerUtil.ioToMain())

    }

    /**
     * 收到礼物列表
     */
    fun getGiftCabinet(getPersonInfo: Uuid): Observable<BaseResponse<GiftCabinetBean>> {
        // Takes a Uuid request rather than the GetPersonInfo used by the profile and settings
        // calls.
        return RetrofitManager.service.getGiftCabinet(getPersonInfo)
                .compose(SchedulerUtil.ioToMain())

    }

    /**
     * 查询用户数据
     */
    fun getQuerPersonInfo(g: GetQueryPersonInfo): Observable<BaseResponse<QueryUserBean>> {
        // getQuerPersonInfo, getgetQueryVideoListo, getQueryImageList and getHomeAndLastVisit all
        // take the same GetQueryPersonInfo request, and each sends it to its own service endpoint.
        return RetrofitManager.service.getQuerPersonInfo(g)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 查询视频列表
     */
    fun getgetQueryVideoListo(g: GetQueryPersonInfo): Observable<BaseResponse<QueryVideoListBean>> {
        return RetrofitManager.service.getQueryVideoListo(g)
                .compose(SchedulerUtil.ioToMain())
    }


    /**
     * 查询图片列表
     */
    fun getQueryImageList(g: GetQueryPersonInfo): Observable<BaseResponse<QueryImageListBean>> {
        return RetrofitManager.service.getQueryImageList(g)
                .compose(SchedulerUtil.ioToMain())

    }


    /**
     * 查询WxQq
     */
    fun getQueryWxOrQQ(anchorUuid: DoAttention): Observable<BaseResponse<QueryWxQQBean>> {
        // getQueryWxOrQQ and queryPersonWxOrQQ take the same DoAttention request and both return
        // QueryWxQQBean, but they call different endpoints (service.getQueryWxOrQQ and
        // service.QueryPersonWxOrQQ). Choosing between them picks the endpoint, not the result
        // type.
        return RetrofitManager.service.getQueryWxOrQQ(anchorUuid)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 查询WxQq
     */
    fun queryPersonWxOrQQ(anchorUuid: DoAttention): Observable<BaseResponse<QueryWxQQBean>> {
        return RetrofitManager.service.QueryPersonWxOrQQ(anchorUuid)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 删除资源
     */
    fun deleteResource(deleteResourceModel: DeleteResourceModel): Observable<BaseResponse<Any>> {
        // The payload is typed Any, so a caller that reads the data has to cast it itself.
        return RetrofitManager.service.deleteResource(deleteResourceModel)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 查询主页及最近访问
     */
    fun getHomeAndLastVisit(anchorUuid: GetQueryPersonInfo): Observable<BaseResponse<HomeAndLastVisitBean>> {
        return RetrofitManager.service.getHomeAndLastVisit(anchorUuid)
                .compose(SchedulerUtil.ioToMain())
    }
    /**
     * 付费查询WxQq
     */
    fun payQueryWxOrQQ(anchorUuid: PayQueryWxQQRequstBean): Observable<BaseResponse<QueryWxQQBean>> {
        // Sends a PayQueryWxQQRequstBean but yields the same QueryWxQQBean type as getQueryWxOrQQ
        // and queryPersonWxOrQQ.
        return RetrofitManager.service.payQueryWxOrQQ(anchorUuid)
                .compose(SchedulerUtil.ioToMain())
    }
    /**
     * 上传WxQq
     */
    fun getQueryWxQx(wxQQBean: WxQQModel): Observable<BaseResponse<QueryWxQQBean>> {
        // Sends the WxQQModel through service.uploadWzQq and reads the reply as QueryWxQQBean.
        return RetrofitManager.service.uploadWzQq(wxQQBean)
                .compose(SchedulerUtil.ioToMain())

    }



    /**
     * 请求视频通话之前的宣传视频
     */
    fun requsetBackGroudVideo(vedioUrl: VedioUrl):Observable<BaseResponse<VedioUrl>>{
        // The same VedioUrl type serves as both the request body and the response payload.
        return RetrofitManager.service.getVideoBeforeCalling(vedioUrl)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 请求背景图片
     */
    fun requsetBackImage(backImageBean: BackImageBean):Observable<BaseResponse<UploadBeanT>>{
        // The background-image request answers with UploadBeanT, not BackImageBean.
        return RetrofitManager.service.getBackImage(backImageBean)
                .compose(SchedulerUtil.ioToMain())
    }

}
