/*
 * Declares the app's HTTP endpoints as a Retrofit interface: Retrofit builds an implementation at
 * runtime and turns each method's annotations into a request whose path is resolved against the
 * base URL of the Retrofit instance it is created from. Every method except getBaidu_Address is a
 * POST, and most carry one @Body object that the installed converter serializes. Every result
 * comes back as an RxJava 2 Observable of BaseResponse wrapping a typed payload. The interface
 * holds no state and enforces no call order, so any sequencing, such as starting a call before
 * ending its billing, is left to the callers. Several paths are reached by more than one method,
 * each with its own request or response type.
 */
package com.melrimex.chat.melrimex.api

import com.melrimex.chat.melrimex.VideoCall.OneKey.bean.OneKeyVideoCallEntity
import com.melrimex.chat.melrimex.VideoCall.OneKey.bean.OnekeyBooleanEntity
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoCallResponseBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoStartCallBean
import com.melrimex.chat.melrimex.mvp.model.DeleteResourceModel
import com.melrimex.chat.melrimex.mvp.model.DoAttention
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.UNAttention
import com.melrimex.chat.melrimex.mvp.model.WxQQModel
import com.melrimex.chat.melrimex.mvp.model.bean.AccostTypeRequstBean1
import com.melrimex.chat.melrimex.mvp.model.bean.AccountId
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.AchorUserNumber
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessage
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessageBean
import com.melrimex.chat.melrimex.mvp.model.bean.AdventureBean
import com.melrimex.chat.melrimex.mvp.model.bean.AnchorStatus
import com.melrimex.chat.melrimex.mvp.model.bean.AnswerCall
import com.melrimex.chat.melrimex.mvp.model.bean.AnswerCallBean
import com.melrimex.chat.melrimex.mvp.model.bean.AttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.AttentionListBean
import com.melrimex.chat.melrimex.mvp.model.bean.AutoPlayingVideoBean
import com.melrimex.chat.melrimex.mvp.model.bean.BackImageBean
import com.melrimex.chat.melrimex.mvp.model.bean.BaiduAddress
import com.melrimex.chat.melrimex.mvp.model.bean.BankCardAdd
import com.melrimex.chat.melrimex.mvp.model.bean.BankCardsEntity
import com.melrimex.chat.melrimex.mvp.model.bean.BillResopnseBean
import com.melrimex.chat.melrimex.mvp.model.bean.BindMobileBean
import com.melrimex.chat.melrimex.mvp.model.bean.BrowseMeBean
import com.melrimex.chat.melrimex.mvp.model.bean.CXCOrderSubmitBean
import com.melrimex.chat.melrimex.mvp.model.bean.CallRecordBean
import com.melrimex.chat.melrimex.mvp.model.bean.CallRecordUuidBean
import com.melrimex.chat.melrimex.mvp.model.bean.CashWithdrawal
import com.melrimex.chat.melrimex.mvp.model.bean.ChannelBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChannelName
import com.melrimex.chat.melrimex.mvp.model.bean.ChannelNameBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomDtos
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomID
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomIDUUiDRefuseOrAgree
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomseatBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChattextToll
import com.melrimex.chat.melrimex.mvp.model.bean.CreateRoomResponseBean
import com.melrimex.chat.melrimex.mvp.model.bean.CreateRoomRquestBean
import com.melrimex.chat.melrimex.mvp.model.bean.CreateShowRoomBean
import com.melrimex.chat.melrimex.mvp.model.bean.CreateStream
import com.melrimex.chat.melrimex.mvp.model.bean.CreateStreamBean
import com.melrimex.chat.melrimex.mvp.model.bean.CxcAppID
import com.melrimex.chat.melrimex.mvp.model.bean.DiamandItemList
import com.melrimex.chat.melrimex.mvp.model.bean.DisturbBean
import com.melrimex.chat.melrimex.mvp.model.bean.DynamicRequestBean
import com.melrimex.chat.melrimex.mvp.model.bean.DynamicResponseBean
import com.melrimex.chat.melrimex.mvp.model.bean.EarningsRecordBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.EndBilling
import com.melrimex.chat.melrimex.mvp.model.bean.EnterChatRoomBean
import com.melrimex.chat.melrimex.mvp.model.bean.EvaluatePoprequstBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAnchorIncomeDetail
import com.melrimex.chat.melrimex.mvp.model.bean.GetLatestUserBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetLatestUserBean2
import com.melrimex.chat.melrimex.mvp.model.bean.GetPeopleNear
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetRichManBean
import com.melrimex.chat.melrimex.mvp.model.bean.GiftCabinetBean
import com.melrimex.chat.melrimex.mvp.model.bean.GiftRecordBean
import com.melrimex.chat.melrimex.mvp.model.bean.GiftwallBean
import com.melrimex.chat.melrimex.mvp.model.bean.GiveDiamondBean
import com.melrimex.chat.melrimex.mvp.model.bean.HomeAndLastVisitBean
import com.melrimex.chat.melrimex.mvp.model.bean.IBPayBean
import com.melrimex.chat.melrimex.mvp.model.bean.IncomeDetails
import com.melrimex.chat.melrimex.mvp.model.bean.InstructionsRequst
import com.melrimex.chat.melrimex.mvp.model.bean.JianghuangResponse
import com.melrimex.chat.melrimex.mvp.model.bean.LabelList
import com.melrimex.chat.melrimex.mvp.model.bean.LabelListBean
import com.melrimex.chat.melrimex.mvp.model.bean.Limit
import com.melrimex.chat.melrimex.mvp.model.bean.LocationAndCityMode
import com.melrimex.chat.melrimex.mvp.model.bean.LoginByCode
import com.melrimex.chat.melrimex.mvp.model.bean.LoginByCodeBean
import com.melrimex.chat.melrimex.mvp.model.bean.LoginPass
import com.melrimex.chat.melrimex.mvp.model.bean.LoginPassBean
import com.melrimex.chat.melrimex.mvp.model.bean.ModifyInfo
import com.melrimex.chat.melrimex.mvp.model.bean.MyIncome
import com.melrimex.chat.melrimex.mvp.model.bean.MyRecommenderListBean
import com.melrimex.chat.melrimex.mvp.model.bean.MyShareInfoEntity
import com.melrimex.chat.melrimex.mvp.model.bean.NowWeekAmountBean
import com.melrimex.chat.melrimex.mvp.model.bean.OftenWordBean
import com.melrimex.chat.melrimex.mvp.model.bean.OftenWordUuid
import com.melrimex.chat.melrimex.mvp.model.bean.OnLineDto
import com.melrimex.chat.melrimex.mvp.model.bean.OnlineInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.OrderSubmit
import com.melrimex.chat.melrimex.mvp.model.bean.OrderSubmitBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.PayQueryWxQQRequstBean
import com.melrimex.chat.melrimex.mvp.model.bean.PersonInfoCommitBean
import com.melrimex.chat.melrimex.mvp.model.bean.PersonInfoCommitBean2
import com.melrimex.chat.melrimex.mvp.model.bean.QueryImageListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryPcaBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryVideoListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryWxQQBean
import com.melrimex.chat.melrimex.mvp.model.bean.RankingBean
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean
import com.melrimex.chat.melrimex.mvp.model.bean.RemoveBlackList
import com.melrimex.chat.melrimex.mvp.model.bean.RequreTimeSetting
import com.melrimex.chat.melrimex.mvp.model.bean.ResetPass
import com.melrimex.chat.melrimex.mvp.model.bean.ResetPassFlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.ResourceTypeBean
import com.melrimex.chat.melrimex.mvp.model.bean.ResourceTypeRBean
import com.melrimex.chat.melrimex.mvp.model.bean.RespondDisturbBean
import com.melrimex.chat.melrimex.mvp.model.bean.ReviewStatusBean
import com.melrimex.chat.melrimex.mvp.model.bean.RoomNumber
import com.melrimex.chat.melrimex.mvp.model.bean.RoomNumberResult
import com.melrimex.chat.melrimex.mvp.model.bean.SaveBlackListMessage
import com.melrimex.chat.melrimex.mvp.model.bean.SaveLabel
import com.melrimex.chat.melrimex.mvp.model.bean.SayHelloDeleteMessageBean
import com.melrimex.chat.melrimex.mvp.model.bean.SearchListBean
import com.melrimex.chat.melrimex.mvp.model.bean.SearchPage
import com.melrimex.chat.melrimex.mvp.model.bean.SendFeedBack
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.SendInformMessage
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCode
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCodeBean
import com.melrimex.chat.melrimex.mvp.model.bean.SetOftenWord
import com.melrimex.chat.melrimex.mvp.model.bean.SetOftenWordBean
import com.melrimex.chat.melrimex.mvp.model.bean.SetOftenWordBeanX
import com.melrimex.chat.melrimex.mvp.model.bean.SettlementRecord
import com.melrimex.chat.melrimex.mvp.model.bean.ShowPage
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomEnterBean
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomID
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomListBean
import com.melrimex.chat.melrimex.mvp.model.bean.SimpleuUid
import com.melrimex.chat.melrimex.mvp.model.bean.StaticJmessageEntity
import com.melrimex.chat.melrimex.mvp.model.bean.SystemMessages
import com.melrimex.chat.melrimex.mvp.model.bean.TimeSettings
import com.melrimex.chat.melrimex.mvp.model.bean.ToEvaluation
import com.melrimex.chat.melrimex.mvp.model.bean.UnAttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.UpLoadEntity
import com.melrimex.chat.melrimex.mvp.model.bean.UpdateResponseBean
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBeanT
import com.melrimex.chat.melrimex.mvp.model.bean.UserMessageStatus
import com.melrimex.chat.melrimex.mvp.model.bean.UserMessageStatusBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserUuid
import com.melrimex.chat.melrimex.mvp.model.bean.Uuid
import com.melrimex.chat.melrimex.mvp.model.bean.VedioUrl
import com.melrimex.chat.melrimex.mvp.model.bean.VideoCostEntity
import com.melrimex.chat.melrimex.mvp.model.bean.VipItemList
import com.melrimex.chat.melrimex.mvp.model.bean.WXCode
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

import java.io.File

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Calling a method here only builds a cold Observable. With the RxJava 2 call adapter, the request
 * is sent when the Observable is subscribed, and every later subscription sends it again. A POST
 * that changes server state therefore runs once more if a caller resubscribes or retries. A
 * non-2xx HTTP status arrives through onError. Whatever status BaseResponse itself carries arrives
 * through onNext, and the caller has to inspect it there.
 */
interface ApiService {
    /**
     * This method returns the same LoginByCodeBean payload as loginByWX, so code that handles the
     * login result can treat sign-in by mobile code and sign-in by that other route the same way.
     */
    @POST("/api/android/user/loginByMobileCode")
    fun getLoginByCodeData(@Body loginByCode: LoginByCode): Observable<BaseResponse<LoginByCodeBean>>

    /**
     * This method and requestLoginPassRegister send the same LoginPass body type and decode the
     * same LoginPassBean reply. Only the path tells the server whether to sign in or register, so
     * a change to either class changes both requests.
     */
    @POST("/api/android/user/loginByAccount")
    fun getLoginPassData(@Body longinPass: LoginPass): Observable<BaseResponse<LoginPassBean>>

    /**
     * The body is again LoginPass, so registration can only send fields that LoginPass already
     * declares.
     */
    @POST("/api/android/user/registerAccount")
    fun requestLoginPassRegister(@Body longinPass: LoginPass): Observable<BaseResponse<LoginPassBean>>

    /**
     * This password update decodes a ResetPassFlagBean rather than the FlagBean shared by most
     * state-changing calls here, so callers cannot use a FlagBean handler for it.
     */
    @POST("/api/android/user/updatePwd")
    fun requestLoginPass(@Body resetPass: ResetPass): Observable<BaseResponse<ResetPassFlagBean>>

    /**
     * The request body is a WXCode instance and the reply is decoded into LoginByCodeBean, the
     * same type as the mobile-code login.
     */
    @POST("/api/android/user/loginByWeChat")
    fun loginByWX(@Body wxcode: WXCode): Observable<BaseResponse<LoginByCodeBean>>

    /**
     * This sends a SendMobileCode body and decodes a SendMobileCodeBean. This interface does not
     * tie it to any particular login or bind call.
     */
    @POST("/api/android/user/sendMobileCode")
    fun getMobileCodeData(@Body sendMobileCode: SendMobileCode): Observable<BaseResponse<SendMobileCodeBean>>

    /**
     * Four order endpoints share the OrderSubmit request type but decode different payloads. This
     * method and getOrderSubmitData_weixin get OrderSubmitBean, getOrderSubmitData_CXC gets
     * CXCOrderSubmitBean, and IBPay gets IBPayBean. One OrderSubmit instance must therefore carry
     * whatever fields the chosen endpoint reads.
     */
    @POST("/api/android/order/submit")
    fun getOrderSubmitData(@Body orderSubmit: OrderSubmit): Observable<BaseResponse<OrderSubmitBean>>

    /**
     * The body type is the same as for the plain submit, but the reply is decoded into
     * CXCOrderSubmitBean. Code that reads this result cannot reuse the OrderSubmitBean handling.
     */
    @POST("/api/android/order/cxcPay")
    fun getOrderSubmitData_CXC(@Body orderSubmit: OrderSubmit): Observable<BaseResponse<CXCOrderSubmitBean>>

    /**
     * This method has the same request and response types as getOrderSubmitData. The two differ
     * only in path.
     */
    @POST("/api/android/order/wxPay")
    fun getOrderSubmitData_weixin(@Body orderSubmit: OrderSubmit): Observable<BaseResponse<OrderSubmitBean>>


    /**
     * This method decodes into IBPayBean, the same type queryIBpayOrder returns from movePayOrder,
     * so one handler can read both replies.
     */
    @POST("/api/android/order/payOrder")
    fun IBPay(@Body orderSubmit: OrderSubmit): Observable<BaseResponse<IBPayBean>>


    /**
     * An Empty instance is still sent as a request body. The server receives whatever the
     * converter writes for that class, not a bodiless POST.
     */
    @POST("/api/android/system/queryPca")
    fun getQueryPcaData(@Body empty: Empty): Observable<BaseResponse<QueryPcaBean>>


    /**
     * The reply payload is FlagBean, the same type most of the state-changing calls below use to
     * report their outcome.
     */
    @POST("/api/android/user/sendGift")
    fun getSendGift(@Body sendGift: SendGift): Observable<BaseResponse<FlagBean>>


    /**
     * This path starts with /api/manager instead of /api/android. It still resolves against the
     * same base URL, because Retrofit only sees the path string.
     */
    @POST("/api/manager/system/queryRecommenderList")
    fun getRecommenderListData(@Body page: Page): Observable<BaseResponse<RecommenderListBean>>

    /**
     * Paged with the shared Page body. The reply type AttentionListBean is also what getFansData
     * returns, so one list adapter can show both.
     */
    @POST("/api/android/anchor/queryAttentList")
    fun getAttention(@Body page: Page): Observable<BaseResponse<AttentionListBean>>

    /**
     * The request class GetAnchorIncomeDetail has the same name as the method. The reply is
     * decoded into IncomeDetails.
     */
    @POST("/api/android/anchor/getAnchorIncomeDetail")
    fun getAnchorIncomeDetail(@Body getAnchorIncomeDetail: GetAnchorIncomeDetail): Observable<BaseResponse<IncomeDetails>>


    /**
     * VedioUrl is both the request body and the decoded payload type, so the same class has to fit
     * both the request and the reply shape.
     */
    @POST("/api/android/user/getVideo")
    fun getVideoBeforeCalling(@Body vedioUrl: VedioUrl): Observable<BaseResponse<VedioUrl>>

    /**
     * This method and getNearPeoper both take GetPeopleNear and decode into RecommenderListBean,
     * but they call different paths (getPeopleNear and queryPeopleNear). queryNearbyShowRoom also
     * takes GetPeopleNear but decodes into ShowRoomListBean.
     */
    @POST("/api/android/system/getPeopleNear")
    fun getPeopleNear(@Body getPeopleNear: GetPeopleNear): Observable<BaseResponse<RecommenderListBean>>


    /**
     * A POST with no parameters. Retrofit attaches an empty request body, and the payload is read
     * as a plain String.
     */
    @POST("/api/android/greet/truth")
    fun getTrueWords(): Observable<BaseResponse<String>>

    /**
     * This method and getLaseList both send Page and decode into GetLatestUserBean, from different
     * paths. getWhoShowMeList uses the separate GetLatestUserBean2 type.
     */
    @POST("/api/android/system/queryNewUsersByLatest")
    fun getNewUserList(@Body page: Page): Observable<BaseResponse<GetLatestUserBean>>


    /**
     * A UserMessageStatus request is answered with UserMessageStatusBean. The method's name says
     * get, but it is still sent as a POST like the others.
     */
    @POST("/api/android/user/getUserMessageStatus")
    fun getUserMessageStatus(@Body userMessageStatus: UserMessageStatus): Observable<BaseResponse<UserMessageStatusBean>>

    /**
     * @param empty  无参数
     */
    @POST("/api/android/system/callRecord")
    fun getCallRecordData(@Body empty: Empty): Observable<BaseResponse<CallRecordBean>>

    /**
     * @param answerCall  被叫的状态
     */
    @POST("/api/android/system/answerCall")
    fun getAnswerCallData(@Body answerCall: AnswerCall): Observable<BaseResponse<AnswerCallBean>>


    /**
     * A body declared as Any accepts any object, and the converter decides how to serialize it.
     * The compiler checks nothing about the request shape, so a wrong object only shows up at
     * runtime.
     */
    @POST("/api/android/greet/autoPlayingVideo")
    fun autoPlayingVideo(@Body any: Any): Observable<BaseResponse<AutoPlayingVideoBean>>


    /**
     * The body type is ResourceTypeBean and the reply type is ResourceTypeRBean. Keep the two
     * apart when editing, because their names differ by one letter.
     */
    @POST("/api/android/user/getUserResources")
    fun getResouce(@Body resourceTypeBean: ResourceTypeBean): Observable<BaseResponse<ResourceTypeRBean>>


    /**
     * A BackImageBean request to getUserImageResources is decoded into UploadBeanT.
     */
    @POST("/api/android/user/getUserImageResources")
    fun getBackImage(@Body backImageBean: BackImageBean): Observable<BaseResponse<UploadBeanT>>


    /**
     * This method sends a Limit body instead of the Page used by the paged recommender list, yet
     * decodes the same RecommenderListBean.
     */
    @POST("/api/android/system/autoRecommenderList")
    fun getAutoRecommenderList(@Body limit: Limit): Observable<BaseResponse<RecommenderListBean>>


    /**
     * @param empty  自动问候设置
     */
    @POST("/api/android/greet/newAutoGreet")
    fun updateUserOnLineStaus(@Body empty: Empty): Observable<BaseResponse<Any>>

    /**
     * This method and setOffline both POST to setCallStatus. This one sends an AnchorStatus body
     * and setOffline sends Empty. The server can tell them apart only by the body, and both
     * replies are typed Any.
     */
    @POST("/api/android/user/setCallStatus")
    fun updateAnchorOnlineStatus(@Body anchorStatus: AnchorStatus): Observable<BaseResponse<Any>>

    /**
     * This sends an Empty body to the same setCallStatus path as updateAnchorOnlineStatus. The
     * body is the only difference between the two requests.
     */
    @POST("/api/android/user/setCallStatus")
    fun setOffline(@Body empty: Empty): Observable<BaseResponse<Any>>

    /**
     * 查询是否在线
     */
    @POST("/api/android/user/getCallStatus")
    fun getOneselfOnlineInfo(@Body empty: Empty): Observable<BaseResponse<OnlineInfoBean>>


    /**
     * This goes to the zego createStream path, which is separate from the system createStream path
     * used by getCreateStream and getCreateStreamData.
     */
    @POST("/api/android/zego/createStream")
    fun getZegoStartCallBean(@Body zegoStartCallBean: ZegoStartCallBean): Observable<BaseResponse<ZegoCallResponseBean>>

    /**
     * This method and zegoAnswerEdingData send the same EndBilling type to the same path and
     * decode the same FlagBean. On the wire they are the same request.
     */
    @POST("/api/android/system/endBilling")
    fun getEndBillingData(@Body endbilling: EndBilling): Observable<BaseResponse<FlagBean>>


    /**
     * This method and getCreateStreamData both call system createStream. This one sends Page and
     * decodes into RecommenderListBean, the other sends CreateStream and decodes into
     * CreateStreamBean. Each decodes the reply only into its own declared type.
     */
    @POST("/api/android/system/createStream")
    fun getCreateStream(@Body page: Page): Observable<BaseResponse<RecommenderListBean>>


    /**
     * This shares its path with getCreateStream, but sends a CreateStream body and reads the reply
     * as CreateStreamBean.
     */
    @POST("/api/android/system/createStream")
    fun getCreateStreamData(@Body createStream: CreateStream): Observable<BaseResponse<CreateStreamBean>>


    /**
     * This method and getQuerPersonInfo share the queryPersonInfo path. This one sends
     * GetPersonInfo and decodes into GetPersonInfoBean; the other sends GetQueryPersonInfo and
     * decodes into QueryUserBean.
     */
    @POST("/api/android/user/queryPersonInfo")
    fun getPersonInfoData(@Body getPersonInfo: GetPersonInfo): Observable<BaseResponse<GetPersonInfoBean>>


    /**
     * This method and getQueryWxOrQQ both send a DoAttention body, the same type doAttention uses.
     * This one calls queryThisWxOrQq.
     */
    @POST("/api/android/user/queryThisWxOrQq")
    fun QueryPersonWxOrQQ(@Body doAttention: DoAttention): Observable<BaseResponse<QueryWxQQBean>>


    /**
     * This decodes into QueryWxQQBean, like QueryPersonWxOrQQ, payQueryWxOrQQ and uploadWzQq, so
     * all four replies can share one reader.
     */
    @POST("/api/android/user/queryWxOrQQ")
    fun getQueryWxOrQQ(@Body doAttention: DoAttention): Observable<BaseResponse<QueryWxQQBean>>

    /**
     * This is the only method of those four that sends a PayQueryWxQQRequstBean body. Its reply
     * type is the same as the others.
     */
    @POST("/api/android/user/payQueryWxOrQQ")
    fun payQueryWxOrQQ(@Body payQueryWxQQRequstBean: PayQueryWxQQRequstBean): Observable<BaseResponse<QueryWxQQBean>>


    /**
     * This method shares its path with getPersonInfoData, but the body and reply types are
     * different.
     */
    @POST("/api/android/user/queryPersonInfo")
    fun getQuerPersonInfo(@Body getQueryPersonInfo: GetQueryPersonInfo): Observable<BaseResponse<QueryUserBean>>


    /**
     * This method, getQueryVideoListo and getHomeAndLastVisit all take a GetQueryPersonInfo body.
     * One instance can be built once and passed to each of them.
     */
    @POST("/api/android/user/queryImageList")
    fun getQueryImageList(@Body getQueryPersonInfo: GetQueryPersonInfo): Observable<BaseResponse<QueryImageListBean>>


    /**
     * The same GetQueryPersonInfo request type is sent to queryVideoList and decoded into
     * QueryVideoListBean.
     */
    @POST("/api/android/user/queryVideoList")
    fun getQueryVideoListo(@Body getQueryPersonInfo: GetQueryPersonInfo): Observable<BaseResponse<QueryVideoListBean>>


    /**
     * This goes to the anchor path, not the user path the other two GetQueryPersonInfo calls use.
     */
    @POST("/api/android/anchor/getHomeAndLastVisit")
    fun getHomeAndLastVisit(@Body getQueryPersonInfo: GetQueryPersonInfo): Observable<BaseResponse<HomeAndLastVisitBean>>


    /**
     * UserUuid is the request type shared by several methods here, such as getOfTenWord,
     * newAutoGreet, queryWhitelist, seeHer and vipFirstLoginSendDiamond.
     */
    @POST("/api/android/anchor/reviewProgress")
    fun getReviewStatus(@Body userUuid: UserUuid): Observable<BaseResponse<ReviewStatusBean>>


    /**
     * This method and getStaticAnchor_Message both decode into the nested type
     * BrowseMeBean.UsersBean. This one sends StaticJmessageEntity; the other accepts any object.
     */
    @POST("/api/android/system/customerService")
    fun getStaticAnchor(@Body staticJmessageEntity: StaticJmessageEntity): Observable<BaseResponse<BrowseMeBean.UsersBean>>


    /**
     * The body is declared as Any, so nothing at compile time checks which object is sent to
     * customerSendMsg.
     */
    @POST("/api/android/system/customerSendMsg")
    fun getStaticAnchor_Message(@Body any: Any): Observable<BaseResponse<BrowseMeBean.UsersBean>>


    /**
     * An Empty body is sent and the reply is decoded into GetAllGiftListBean.
     */
    @POST("/api/android/user/getAllGiftList")
    fun getAllGiftList(@Body empty: Empty): Observable<BaseResponse<GetAllGiftListBean>>


    /**
     * A POST with no parameters, so Retrofit attaches an empty body. The payload type is
     * AdventureBean.
     */
    @POST("/api/android/user/getAllGreatAdventureList")
    fun getAllGreatAdventureList(): Observable<BaseResponse<AdventureBean>>


    /**
     * This uses the giftWall prefix, which getGiftCabinet also uses. This method takes any object
     * as its body.
     */
    @POST("/api/android/giftWall/giftWall")
    fun getGiftWall(@Body any: Any): Observable<BaseResponse<GiftwallBean>>


    /**
     * An Empty body is answered with GiftRecordBean.
     */
    @POST("/api/android/system/giftRecord")
    fun getGiftRecordData(@Body empty: Empty): Observable<BaseResponse<GiftRecordBean>>


    /**
     * This has the same request and response types as getPeopleNear, but calls the queryPeopleNear
     * path.
     */
    @POST("/api/android/system/queryPeopleNear")
    fun getNearPeoper(@Body getPeopleNear: GetPeopleNear): Observable<BaseResponse<RecommenderListBean>>


    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * instead of the host root. For example, with a base URL path of /app/, this path becomes
     * /app/api/android/zego/applyForLianMai, while a path such as /api/android/user/isDownload
     * ignores /app/ entirely.
     */
    @POST("api/android/zego/applyForLianMai")
    fun chatAgreeOrResume(@Body chatRoom: ChatRoomIDUUiDRefuseOrAgree): Observable<BaseResponse<ChatRoomseatBean>>

    /**
     * This method and uploadFile both decode into UpdateResponseBean.
     */
    @POST("/api/android/user/isDownload")
    fun updateApp(@Body upLoadEntity: UpLoadEntity): Observable<BaseResponse<UpdateResponseBean>>

    /**
     * Multipart request: contentType, resourceType, ext and duration are added to the URL as query
     * parameters, not written into the multipart body. Only the file parameter is declared as a
     * part, named "file".
     */
    @Multipart
    @POST("/upload/android/app")
    fun uploadFile(@Part("file") file: File, @Query("contentType") contentType: String,
                   @Query("resourceType") resourceType: String,
                   @Query("ext") ext: String,
                   @Query("duration") duration: String): Observable<BaseResponse<UpdateResponseBean>>

    @GET
    fun getBaidu_Address(@Url url: String,
                         @Query("ak") ak: String,
                         @Query("output") output: String,
                         @Query("coordtype") coordtype: String,
                         @Query("location") location: String,
                         @Query("mcode") mcode: String): Observable<BaseResponse<BaiduAddress>>


    /**
     * This method and queryVip both accept any object as the body. Their payloads are
     * DiamandItemList and VipItemList respectively.
     */
    @POST("/api/android/recharge/queryDiamond")
    fun queryDiamond(@Body any: Any): Observable<BaseResponse<DiamandItemList>>

    /**
     * The path is querySortVip and the payload type is VipItemList.
     */
    @POST("/api/android/recharge/querySortVip")
    fun queryVip(@Body any: Any): Observable<BaseResponse<VipItemList>>

    /**
     * This sends OrderSubmit to movePayOrder and decodes into IBPayBean, the same types IBPay uses
     * on payOrder.
     */
    @POST("/api/android/order/movePayOrder")
    fun queryIBpayOrder(@Body orderSubmit: OrderSubmit): Observable<BaseResponse<IBPayBean>>


    /**
     * An ActivityMessage request is answered with ActivityMessageBean.
     */
    @POST("/api/android/system/getActivityMessage")
    fun getActivityMessageData(@Body activityMessage: ActivityMessage): Observable<BaseResponse<ActivityMessageBean>>

    /**
     * This method and getRemoveBlackListData both decode into FlagBean. They add to and remove
     * from the list through different request types, SaveBlackListMessage and RemoveBlackList.
     */
    @POST("/api/android/system/saveBlackListMessage")
    fun getSaveBlackListMessageData(@Body saveBlackListMessage: SaveBlackListMessage): Observable<BaseResponse<FlagBean>>

    /**
     * A LabelList request is answered with LabelListBean. Labels are saved through a different
     * method, getSaveLabel.
     */
    @POST("/api/android/system/getLabelList")
    fun getLabelListData(@Body labelList: LabelList): Observable<BaseResponse<LabelListBean>>


    /**
     * The path string is roemveBlackList, written exactly as it appears here. The server endpoint
     * must use that same spelling.
     */
    @POST("/api/android/system/roemveBlackList")
    fun getRemoveBlackListData(@Body removeBlackList: RemoveBlackList): Observable<BaseResponse<FlagBean>>

    /**
     * Feedback, the inform message and the evaluation below each send their own request type and
     * all decode into FlagBean.
     */
    @POST("/api/android/system/sendFeedback")
    fun getSendFeedBackData(@Body sendFeedBack: SendFeedBack): Observable<BaseResponse<FlagBean>>

    /**
     * A SendInformMessage body is answered with FlagBean.
     */
    @POST("/api/android/system/sendInformMessage")
    fun getSendInformMessage(@Body sendInformMessage: SendInformMessage): Observable<BaseResponse<FlagBean>>

    /**
     * This calls toEvaluation. submitEvaluate calls a different path, toNewEvaluation, with
     * EvaluatePoprequstBean and an Any reply.
     */
    @POST("/api/android/system/toEvaluation")
    fun getToEvaluation(@Body toEvaluation: ToEvaluation): Observable<BaseResponse<FlagBean>>

    /**
     * This sends an Empty body to whoSawMe and decodes into BrowseMeBean. getWhoShowMeList instead
     * pages queryWhoSawMe with Page.
     */
    @POST("/api/android/user/whoSawMe")
    fun getBrowseMeList(@Body empty: Empty): Observable<BaseResponse<BrowseMeBean>>


    /**
     * This takes any object as its body and decodes into CxcAppID.
     */
    @POST("/api/android/cxc/getCxcConfig")
    fun getCxcid(@Body any: Any): Observable<BaseResponse<CxcAppID>>


    /**
     * 开启直播间
     */
    @POST("api/android/live/createShowRoom")
    fun createShowRoom(@Body any: Any): Observable<BaseResponse<CreateShowRoomBean>>

    /**
     * 获取直播间列表
     */
    @POST("api/android/live/queryShowRoomList")
    fun requestLiveShowData(@Body showPage: ShowPage): Observable<BaseResponse<ShowRoomListBean>>


    /**
     * Like the other show-room list calls, this has a relative path that is resolved under the
     * base URL's path. It sends ShowPage and decodes into ShowRoomListBean.
     */
    @POST("api/android/live/queryShowRoomRecommendList")
    fun requestMiddleLiveShowData(@Body showPage: ShowPage): Observable<BaseResponse<ShowRoomListBean>>


    /**
     * This has the same ShowPage request and ShowRoomListBean reply as the other list calls. Only
     * the path differs.
     */
    @POST("api/android/live/queryLikeShowRoomList")
    fun requestattionLiveShowData(@Body showPage: ShowPage): Observable<BaseResponse<ShowRoomListBean>>



    /**
     * 获取顶部直播列表
     */
    @POST("api/android/live/getShowRoomList")
    fun requestTopLiveShowData(@Body showPage: ShowPage): Observable<BaseResponse<ShowRoomListBean>>

    /**
     * This is the one show-room list call that sends GetPeopleNear instead of ShowPage.
     */
    @POST("api/android/live/queryNearbyShowRoom")
    fun queryNearbyShowRoom(@Body getPeopleNear: GetPeopleNear): Observable<BaseResponse<ShowRoomListBean>>

    /**
     * This method and userlogoutRoomShow both POST a ShowRoomID to audienceCount. Given equal
     * ShowRoomID values, this interface builds the same request for both. Only the declared reply
     * type differs: ShowRoomEnterBean here, Any there.
     */
    @POST("api/android/live/audienceCount")
    fun enterInfoShowRoom(@Body showRoomID: ShowRoomID): Observable<BaseResponse<ShowRoomEnterBean>>


    /**
     * 关闭直播间
     */
    @POST("api/android/live/shutDownShowRoom")
    fun anchorlogoutRoomShow(@Body showRoomID: ShowRoomID): Observable<BaseResponse<Any>>


    /**
     * The path and body are the same as for enterInfoShowRoom, so the server gets no difference
     * from this interface between entering and leaving.
     */
    @POST("api/android/live/audienceCount")
    fun userlogoutRoomShow(@Body showRoomID: ShowRoomID): Observable<BaseResponse<Any>>

    /**
     * 注销
     */
    @POST("/api/android/user/logout")
    fun logout(@Body any: Any): Observable<BaseResponse<Any>>


    /**
     * This calls getLatestUser with Page and decodes into GetLatestUserBean, the same types
     * getNewUserList uses.
     */
    @POST("/api/android/system/getLatestUser")
    fun getLaseList(@Body page: Page): Observable<BaseResponse<GetLatestUserBean>>


    /**
     * The payload type GetLatestUserBean2 is kept separate from GetLatestUserBean, so the two list
     * readers are not interchangeable.
     */
    @POST("/api/android/user/queryWhoSawMe")
    fun getWhoShowMeList(@Body page: Page): Observable<BaseResponse<GetLatestUserBean2>>


    /**
     * An InstructionsRequst body is answered with FlagBean.
     */
    @POST("/api/android/user/giveInstructions")
    fun oderInstructionsRequst(@Body instructionsRequst: InstructionsRequst): Observable<BaseResponse<FlagBean>>

    /**
     * This takes a Uuid body, not the UserUuid type used elsewhere.
     */
    @POST("/api/android/giftWall/giftCabinet")
    fun getGiftCabinet(@Body uuid: Uuid): Observable<BaseResponse<GiftCabinetBean>>


    /**
     * 获取聊天室数据
     */
    @POST("/api/android/system/getChatRoomList")
    fun getChatRoomList(@Body any: Any): Observable<BaseResponse<ChatRoomDtos>>

    /**
     * 获取聊天室数据
     */
    @POST("/api/android/system/getMakeFriends")
    fun getChatRoomMoreList(@Body any: Any): Observable<BaseResponse<ChatRoomDtos>>
    /**
     * 设置常用语
     */
    @POST("/api/android/anchor/setOftenWord")
    fun setAccostType(@Body setOftenWordBeanX: SetOftenWordBeanX): Observable<BaseResponse<SetOftenWordBeanX>>


    /**
     * 获取常用语
     */
    @POST("/api/android/user/getOftenWord")
    fun getOftenWord(@Body empty: Empty): Observable<BaseResponse<OftenWordBean>>


    /**
     * 主播获取常用语
     */
    @POST("/api/android/anchor/getOftenWord")
    fun getOfTenWord(@Body userUuid: UserUuid): Observable<BaseResponse<OftenWordBean>>


    /**
     * 向主播招呼
     */
    @POST("/api/android/greet/manualGreet")
    fun manualGreet(@Body empty: Empty): Observable<BaseResponse<Any>>

    /**
     * 删除常用语
     */
    @POST("/api/android/anchor/deleteOftenWord")
    fun deteleOfenWord(@Body oftenWordUuid: OftenWordUuid): Observable<BaseResponse<SayHelloDeleteMessageBean>>


    /**
     * 系统通知
     */
    @POST("/api/android/system/systemMessage")
    fun getNoti(@Body any: Any): Observable<BaseResponse<SystemMessages>>


    /**
     * 更新视频聊天费用
     */
    @POST("/api/android/anchor/anchorSetPrice")
    fun setPrice(@Body videoCostEntity: VideoCostEntity): Observable<BaseResponse<FlagBean>>


    /**
     * 进入聊天室
     */
    @POST("api/android/system/getChatRoomInfo")
    fun enterInfoChatRoom(@Body chatRoom: ChatRoomID): Observable<BaseResponse<EnterChatRoomBean>>

    /**
     * 创建聊天室
     */
    @POST("/api/android/zego/createChatRoom")
    fun createChatRoom(@Body createRoomRquestBean: CreateRoomRquestBean): Observable<BaseResponse<CreateRoomResponseBean>>

    /**
     * 获取房间号
     */
    @POST("api/manager/anchor/queryRoomCount")
    fun queryRoomNumber(@Body roomNumber: RoomNumber): Observable<BaseResponse<RoomNumberResult>>

    /**
     * The path contains android twice, exactly as written. The request type is ChannelName and the
     * reply type is ChannelNameBean.
     */
    @POST("/api/android/android/isAndroidCheckCheck")
    fun isAndroidCheckCheck(@Body channelName: ChannelName): Observable<BaseResponse<ChannelNameBean>>

    /**
     * 主播绑定手机
     */
    @POST("/api/android/user/bindMobile")
    fun bindPhone(@Body bindMobileBean: BindMobileBean): Observable<BaseResponse<Any>>

    /**
     * This is a relative path, resolved under the base URL's path like the other settlement calls
     * without a leading slash. The AccountId body is answered with FlagBean.
     */
    @POST("api/android/settlement/delAccount")
    fun delAccount(@Body accountId: AccountId): Observable<BaseResponse<FlagBean>>

    /**
     * 主播获取钱包余额
     */
    @POST("/api/android/settlement/myProfit")
    fun getMyInCome(@Body any: Any): Observable<BaseResponse<MyIncome>>


    /**
     * 主播获取提交结算的账号
     */
    @POST("/api/android/settlement/getSettlementAccountList")
    fun getSettlementAccountList(@Body any: Any): Observable<BaseResponse<BankCardsEntity>>

    /**
     * 提交支付宝账号
     */
    @POST("/api/android/settlement/addAccount")
    fun submitAliPayCard(@Body bankCardAdd: BankCardAdd): Observable<BaseResponse<FlagBean>>

    /**
     * 入账记录
     */
    @POST("/api/android/system/earningsRecord")
    fun getEarningsRecord(@Body page: Page): Observable<BaseResponse<EarningsRecordBean>>

    /**
     * 提现记录记录
     */
    @POST("api/android/settlement/settlementRecord")
    fun settlementRecord(@Body page: Page): Observable<BaseResponse<SettlementRecord>>

    /**
     * 提交提现申请
     */
    @POST("api/android/settlement/cashWithdrawal")
    fun submitCash(@Body cashWithdrawal: CashWithdrawal): Observable<BaseResponse<FlagBean>>

    /**
     * This calls nowWeekAmountByType with any object and decodes into MyShareInfoEntity.
     * getNowWeekAmountData calls nowWeekAmount with Empty and decodes into NowWeekAmountBean.
     */
    @POST("/api/android/system/nowWeekAmountByType")
    fun getMyvisitInfo(@Body any: Any): Observable<BaseResponse<MyShareInfoEntity>>


    /**
     * 提交信息
     */
    @POST("/api/android/anchor/newVerified")
    fun commitNewVerified(@Body personInfoCommitBean2: PersonInfoCommitBean2): Observable<BaseResponse<PersonInfoCommitBean2>>


    /**
     * 提交信息
     */
    @POST("/api/android/anchor/verified")
    fun commitPersonInfo(@Body personInfoCommitBean: PersonInfoCommitBean): Observable<BaseResponse<PersonInfoCommitBean>>

    /**
     * 创建聊天室麦位控制
     */
    @POST("api/android/zego/answerCallChatRoom")
    fun charRoomControl(@Body chatRoom: ChatRoomID): Observable<BaseResponse<ChatRoomseatBean>>


    /**
     * 开启免打扰
     */
    @POST("/api/android/anchor/doNotDisturb")
    fun doNotDisturb(@Body disturbBean: DisturbBean): Observable<BaseResponse<RespondDisturbBean>>

    /**
     * 获取动态
     */
    @POST("/api/android/dynamic/queryDynamic")
    fun queryHotDynamicData(@Body dynamicRequestBean: DynamicRequestBean): Observable<BaseResponse<DynamicResponseBean>>

    /**
     * 提交用户评价
     */
    @POST("/api/android/system/toNewEvaluation")
    fun submitEvaluate(@Body evaluatePoprequstBean: EvaluatePoprequstBean): Observable<BaseResponse<Any>>


    /**
     * Paged with Page. The reply type is BillResopnseBean.
     */
    @POST("/api/android/user/getMyBills")
    fun getMyBills(@Body page: Page): Observable<BaseResponse<BillResopnseBean>>

    /**
     * This method and keepOnLine share the querySettings path and both take any object. This one
     * decodes into TimeSettings and keepOnLine decodes into RequreTimeSetting.
     */
    @POST("/api/android/setting/querySettings")
    fun querySettings(@Body any: Any): Observable<BaseResponse<TimeSettings>>

    /**
     * 设置聊天费用
     */
    @POST("/api/android/user/textToll")
    fun chatTotext(@Body chattextToll: ChattextToll): Observable<BaseResponse<Int>>

    /**
     * This method and charRoomControl POST the same ChatRoomID type to answerCallChatRoom and
     * decode the same ChatRoomseatBean. On the wire they are the same request.
     */
    @POST("api/android/zego/answerCallChatRoom")
    fun logoutRoom(@Body chatRoom: ChatRoomID): Observable<BaseResponse<ChatRoomseatBean>>

    /**
     * This takes any object and returns an Any payload, so callers get no typed fields to read.
     */
    @POST("/api/android/anchor/setOnline")
    fun keeponline(@Body any: Any): Observable<BaseResponse<Any>>

    /**
     * A POST with no parameters on a manager path. Retrofit attaches an empty body, and the reply
     * is decoded into OneKeyVideoCallEntity.
     */
    @POST("/api/manager/anchor/enterMatch")
    fun anchor_into_onekey_model(): Observable<BaseResponse<OneKeyVideoCallEntity>>

    /**
     * 判断是否在一键视频中
     */
    @POST("/api/android/anchor/isMatch")
    fun queryIsInOneKey(@Body simpleuUid: SimpleuUid): Observable<BaseResponse<OnekeyBooleanEntity>>


    /**
     * 主播退出匹配模式
     */
    @POST("/api/manager/anchor/exitMatch")
    fun anchor_exit_onekey_model(): Observable<BaseResponse<FlagBean>>

    /**
     * 自动问候调用接口
     */
    @POST("/api/android/greet/newAutoGreet")
    fun newAutoGreet(@Body userUuid: UserUuid): Observable<BaseResponse<Any>>

    /**
     * 保持在线调用接口
     */
    @POST("/api/android/setting/querySettings")
    fun keepOnLine(@Body any: Any): Observable<BaseResponse<RequreTimeSetting>>


    /**
     * 一键视频白名单调用接口
     */
    @POST("/api/android/anchor/queryWhitelist")
    fun queryWhitelist(@Body userUuid: UserUuid): Observable<BaseResponse<Any>>


    /**
     * A POST with no parameters. MyRecommenderListBean is a different type from the
     * RecommenderListBean returned by the other recommender lists.
     */
    @POST("/api/manager/anchor/queryMatchList")
    fun queryMatchList(): Observable<BaseResponse<MyRecommenderListBean>>


    /**
     * 用户发送定位地址
     */
    @POST("/api/android/anchor/setCurrentCity")
    fun setCurrentCity(@Body locationAndCityMode: LocationAndCityMode): Observable<BaseResponse<AutoPlayingVideoBean>>


    /**
     * zego 开始通话
     */
    @POST("/api/android/zego/answerCall")
    fun zegoAnswerCallData(@Body answerCall: ZegoAnswerCallBean): Observable<BaseResponse<ZegoAnswerCallResonseBean>>

    /**
     * zego endbiling
     */
    @POST("/api/android/system/endBilling")
    fun zegoAnswerEdingData(@Body endBilling: EndBilling): Observable<BaseResponse<FlagBean>>

    /**
     * A CallRecordUuidBean request is answered with JianghuangResponse.
     */
    @POST("/api/android/zego/jianHuangReview")
    fun jianhuang(@Body callRecordUuidBean: CallRecordUuidBean): Observable<BaseResponse<JianghuangResponse>>


    /**
     * 设置常用语
     */
    @Multipart
    @POST("/upload/android/setAccostType")
    fun setAccostType(@PartMap map: Map<String, RequestBody>): Observable<BaseResponse<Any>>

    /**
     * 设置常用语
     */
    @POST("/upload/android/setAccostType")
    fun setAccostType1(@Body accostTypeRequstBean1: AccostTypeRequstBean1): Observable<BaseResponse<Any>>


    /**
     * 聊天绑定微信 qq
     */
    @POST("/api/android/anchor/saveUpdateWxAndQq")
    fun uploadWzQq(@Body wxQQModel: WxQQModel): Observable<BaseResponse<QueryWxQQBean>>


    /**
     * This calls user/setOftenWord with SetOftenWord and decodes into SetOftenWordBean.
     * setAccostType calls anchor/setOftenWord with SetOftenWordBeanX and decodes into that same
     * class.
     */
    @POST("/api/android/user/setOftenWord")
    fun getSetOftenWord(@Body setOftenWord: SetOftenWord): Observable<BaseResponse<SetOftenWordBean>>


    /**
     * 删除资源接口
     */
    @POST("/api/android/user/delResources")
    fun deleteResource(@Body deleteResourceModel: DeleteResourceModel): Observable<BaseResponse<Any>>


    /**
     * A ChannelBean body is answered with an Any payload.
     */
    @POST("/api/android/system/saveUpdateChannelUser")
    fun sendChanneltoServe(@Body channelBean: ChannelBean): Observable<BaseResponse<Any>>


    /**
     * 搜索用户
     */
    @POST(" /api/android/search/users")
    fun searchUsers(@Body searchPage: SearchPage): Observable<BaseResponse<SearchListBean>>


    /**
     * This takes a UserUuid body and returns an Any payload.
     */
    @POST("/api/android/system/toSeeHim")
    fun seeHer(@Body userUuid: UserUuid): Observable<BaseResponse<Any>>

    /**
     * 发起关注
     */
    @POST("/api/android/anchor/attention")
    fun doAttention(@Body doAttention: DoAttention): Observable<BaseResponse<AttentionBean>>


    /**
     * 取消关注
     */
    @POST("/api/android/anchor/unsubscribe")
    fun unAttention(@Body unAttention: UNAttention): Observable<BaseResponse<UnAttentionBean>>

    /**
     * 查询粉丝列表
     */
    @POST("/api/android/anchor/queryMyFans")
    fun getFansData(@Body page: Page): Observable<BaseResponse<AttentionListBean>>


    /**
     * 查询主播设置
     */
    @POST("/api/android/user/getAchorSettings")
    fun getAchorSettings(@Body getPersonInfo: GetPersonInfo): Observable<BaseResponse<AchorSetting>>


    /**
     * A POST with no parameters, so Retrofit attaches an empty body. The payload is a single Int.
     */
    @POST("/api/android/anchor/whitelistAnchorCount")
    fun whitelist_number(): Observable<BaseResponse<Int>>

    /**
     * The isGreet path is given an AchorUserNumber body, and the reply payload is Any.
     */
    @POST("/api/android/greet/isGreet")
    fun sendAnchorNumber(@Body achorUserNumber: AchorUserNumber): Observable<BaseResponse<Any>>


    /**
     * 查询当前主播或者用户状态
     */
    @POST("/api/android/user/queryCallStatus")
    fun queryOnlineState(@Body getPersonInfo: GetPersonInfo): Observable<BaseResponse<OnLineDto>>

    /**
     * Paged with Page. The reply type is GetRichManBean.
     */
    @POST("/api/android/system/getRichMan")
    fun getRichMan(@Body page: Page): Observable<BaseResponse<GetRichManBean>>

    /**
     * 查询主播排行榜
     */
    @POST("/api/android/toAnchorList/toDayList")
    fun getRankingDataOfDay(@Body page: Page): Observable<BaseResponse<RankingBean>>

    /**
     * The six ranking calls (anchor and user lists for day, week and month) all send Page and
     * decode into RankingBean. The path alone selects the list and the period.
     */
    @POST("/api/android/toAnchorList/toMonthList")
    fun getRankingDataOfMonth(@Body page: Page): Observable<BaseResponse<RankingBean>>

    /**
     * The path segment toWeekist is written exactly as shown, here and on the user-list week call.
     */
    @POST("/api/android/toAnchorList/toWeekist")
    fun getRankingDataOfWeek(@Body page: Page): Observable<BaseResponse<RankingBean>>


    /**
     * An Empty body is answered with NowWeekAmountBean.
     */
    @POST("/api/android/system/nowWeekAmount")
    fun getNowWeekAmountData(@Body empty: Empty): Observable<BaseResponse<NowWeekAmountBean>>


    /**
     * The user-list rankings use the toUserList prefix instead of toAnchorList. Otherwise the
     * types are the same as in the anchor rankings.
     */
    @POST("/api/android/toUserList/toDayList")
    fun getGuardDataOfDay(@Body page: Page): Observable<BaseResponse<RankingBean>>

    /**
     * Page in, RankingBean out, for the monthly user list.
     */
    @POST("/api/android/toUserList/toMonthList")
    fun getGuardDataOfMonth(@Body page: Page): Observable<BaseResponse<RankingBean>>

    /**
     * Page in, RankingBean out, for the weekly user list.
     */
    @POST("/api/android/toUserList/toWeekist")
    fun getGuardDataOfWeek(@Body page: Page): Observable<BaseResponse<RankingBean>>


    /**
     * A ModifyInfo body is answered with FlagBean.
     */
    @POST("/api/android/user/modifyInfo")
    fun getModifyInfoData(@Body modifyInfo: ModifyInfo): Observable<BaseResponse<FlagBean>>

    /**
     * 主播保存标签
     */
    @POST("/api/android/system/saveLabel")
    fun getSaveLabel(@Body saveLabel: SaveLabel): Observable<BaseResponse<FlagBean>>


    /**
     * This takes a UserUuid body and decodes into GiveDiamondBean.
     */
    @POST("/api/android/user/vipFirstLoginSendDiamond")
    fun vipFirstLoginSendDiamond(@Body userUuid: UserUuid): Observable<BaseResponse<GiveDiamondBean>>

}
