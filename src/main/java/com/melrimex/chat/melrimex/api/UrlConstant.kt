/*
 * Holds network endpoints as compile-time string constants: test and release hosts for HTTP and
 * for the notification websocket, page addresses for sharing and violations, and a long list of
 * relative paths for account, anchor, live room, chat, payment and upload requests. The object has
 * no state and no logic. Every member is a const val, so each value is inlined where it is used
 * and a change takes effect only once that code is compiled again. Most paths begin with
 * /api/android/, some with /api/manager/ or /upload/, and several names share the same path.
 */
package com.melrimex.chat.melrimex.api

object UrlConstant {
    /**
     * Most entries below start with a slash and carry no host. They form a full address only when
     * joined to a host such as this release host or the test host that follows.
     */
    const val RELEASE_URL = "https://chat.service.example"   //对外使用正式环境
    const val BASE_URL =
        "https://chat-qa.service.example" //测试
    /**
     * The test and release sockets share one host and path and differ only in port, 7000 versus
     * 7008. The test socket uses plain ws, the release socket wss.
     */
    const val WEBSOCKETURL = "ws://203.0.113.10:7000/allStationNotification"   //测试地址
    const val RELEASE_WEBSOCKETURL = "wss://203.0.113.10:7008/allStationNotification"   //对外使用正式环境

    //分享地址
    const val SHARE_URL = "https://cdn.service.example/share/index.html?channelCode="

    /**
     * The upload constants share the path in UPLOAD_URL and differ only in query parameters. This
     * one asks for an image with resourceType 1 and a png extension; the others use jpg for images
     * and mp4 for video.
     */
    const val UPLOAD_TEST = "/upload/android/app?contentType=image&resourceType=1&ext=png" //上传到形象照
    const val UPLOAD = "/upload/android/app?contentType=image&resourceType=2&ext=jpg"    //上传头像

    const val UPLOAD1 = "/upload/android/app?contentType=video&resourceType=8&ext=mp4"    //上传动态头像

    const val UPLOAD2 = "/upload/android/app?contentType=image&resourceType=0&ext=jpg"

    /**
     * This is the same string as VIDEOUPLOAD. The two are separate constants, so editing one
     * leaves the other unchanged.
     */
    const val UPLOAD3 = "/upload/android/app?contentType=video&resourceType=1&ext=mp4"

    const val VIDEOUPLOAD = "/upload/android/app?contentType=video&resourceType=1&ext=mp4"    //上传视频
    /**
     * This bare upload path has the same value as UPLOAD_AHCHOR. Each query-carrying upload
     * constant above starts with it.
     */
    const val UPLOAD_URL = "/upload/android/app"

    /**
     * This holds the same host as BASE_URL, and UPLOAD_HEADIMG_URL_RELEASE holds the same host as
     * RELEASE_URL. Changing either host means editing both copies.
     */
    const val UPLOAD_HEADIMG_URL_TEST = "https://chat-qa.service.example"
    const val UPLOAD_AHCHOR = "/upload/android/app" //同上传地址（主播）
    const val UPLOAD_BACKIMAGE = "/upload/android/uploadImageApp" //上传背景图

    const val UPLOAD_HEADIMG_URL_RELEASE = "https://chat.service.example" //同上传地址（形象照）

    //注册
    const val REGIST_PASS = "/api/android/user/registerAccount"

    //登录
    const val LOGING_PASS = "/api/android/user/loginByAccount"


    const val CHAGESERVE = "/api/android/android/isAndroidCheckCheck"   //切换

    //微信登录
    const val LOGIN_BY_WX = "/api/android/user/loginByWeChat"

    //修改密码
    const val MODIFICATION_PASS = "/api/android/user/updatePwd"

    //修改资料
    const val MODIFY_INFO = "/api/android/user/modifyInfo"

    //查询个人信息
    const val GET_PERSON_INFO = "/api/android/user/getPersonInfo"

    //查询个人信息
    const val GET_QUERPERSON_INFO = "/api/android/user/queryPersonInfo"

    //查询图片列表
    const val GET_QUERPEIMAGE_INFO = "/api/android/user/queryImageList"

    //查询视频列表
    const val GET_QUERPEVIDEO_INFO = "/api/android/user/queryVideoList"

    //查询是否有微信
    const val GET_QUERPEWXQQ = "/api/android/user/queryWxOrQQ"

    //查询是否有微信QQ
    const val GET_PERSON_QUERPEWXQQ = "/api/android/user/queryThisWxOrQq"

    //付费查看微信QQ
    const val PAYQUERPEWXQQ = "/api/android/user/payQueryWxOrQQ"

    //给别人送礼
    const val SEND_GIFT = "/api/android/user/sendGift"

    /**
     * The path ends in getCallStatus. USER_STATE uses queryCallStatus for the same user area, and
     * SET_ONLINE_STATUS uses setCallStatus.
     */
    const val GET_ONESELF_INFO = "/api/android/user/getCallStatus"

    const val QUERYWHITELIST = "/api/android/anchor/queryWhitelist"

    const val WHITELIST_NUMBER = "/api/android/anchor/whitelistAnchorCount"

    //授权登录(放弃授权)
    const val LOGIN_BY_MOBILE_CODE = "/api/android/user/loginByMobileCode"

    //获取验证码
    const val SEND_MOBILE_CODE = "/api/android/user/sendMobileCode"

    //绑定手机号
    const val BINDMOBILE = "/api/android/user/bindMobile"

    //上传用户位置
    const val UPDATE_LOCATION = "/api/android/user/updateCoordinate"

    //查询用户状态
    const val USER_STATE = "/api/android/user/queryCallStatus"

    //设置在线状态
    const val SET_ONLINE_STATUS = "/api/android/user/setCallStatus"

    //获取魅力活动开启状态
    const val QUERRYSETTING = "/api/android/setting/querySettings"

    //设置主播常用语
    const val SET_OFTEN_WORD = "/api/android/user/setOftenWord"

    //接口列表
    //获取主播信息统计
    const val GETHOMEANDLASTVISIT = "/api/android/anchor/getHomeAndLastVisit"

    //获取进入上麦的权限状态接口
    const val ANCHOR_IS_IN_ONEKEY_LIST = "/api/android/anchor/isMatch"

    //查询主播的常用语
    const val GET_OFTEN_WORD = "/api/android/user/getOftenWord"

    //查询主播是否开启魅力榜状态
    const val GET_ACHOR_SETTINGS = "/api/android/user/getAchorSettings"
    const val GET_MY_INCOME = "/api/android/settlement/myProfit"   //我的收入
    /**
     * Unlike most entries, this path has no leading slash. The same holds for DELACCOUNT,
     * CASHWITHDRAWAL, the live room paths and some chat room paths. Code that joins paths to a
     * host sees both forms.
     */
    const val SETTLERECORD = "api/android/settlement/settlementRecord"  //结算列表


    //查询结算银行卡
    const val GETSETTINGACCOUNTLIST = "/api/android/settlement/getSettlementAccountList"
    const val ADD_A_CARD = "/api/android/settlement/addAccount"  //添加银行卡
    const val DELACCOUNT = "api/android/settlement/delAccount"
    const val CASHWITHDRAWAL = "api/android/settlement/cashWithdrawal" //结算接口


    //快捷月租充值
    const val QUERY_VIP = "/api/android/recharge/querySortVip"

    //设置常用语接口
    const val SETOFTENWORD = "/api/android/anchor/setOftenWord"

    //获取常用语数据
    const val GETOFTENWORD = "/api/android/anchor/getOftenWord"

    const val CREATESHOWSHOW = "api/android/live/createShowRoom"
    const val ANCHORLOGOUTSHOW = "api/android/live/shutDownShowRoom"
    /**
     * This has the same audienceCount path as GRT_SHOW_ROOMINFO further down, so both names reach
     * one endpoint.
     */
    const val USERLOGOUTSHOW = "api/android/live/audienceCount"
    const val LIVESHOW = "api/android/live/queryShowRoomList" //直播列表
    const val NEARBYSHOW = "api/android/live/queryNearbyShowRoom"  //同城列表
    const val LIVETOP4SHOW = "api/android/live/getShowRoomList"  //top4
    const val LIVEATTIONSHOW = "api/android/live/queryLikeShowRoomList"  //（关注房间列表）
    const val LIVEM4SHOW = "api/android/live/queryShowRoomRecommendList"   //推荐列表


    //获取房间里人数（底部用户列表）
    const val GRT_SHOW_ROOMINFO = "api/android/live/audienceCount"

    /**
     * This differs from TO_EVALUATION, which ends in toEvaluation, so the two evaluation names
     * lead to different paths.
     */
    const val TONEWEVALUTATION = "/api/android/system/toNewEvaluation"
    //获取聊天室信息
    const val GRT_CHAT_ROOMINFO = "api/android/system/getChatRoomInfo"

    //查询房间数（等待列表数字）
    const val GET_NUMBER_OF_ROOM = "api/manager/anchor/queryRoomCount"


    //修改距离
    const val SETCURRENTCITY = "/api/android/anchor/setCurrentCity"
    const val TO_EVALUATION = "/api/android/system/toEvaluation" //评价主播

    //获取我的账单
    const val GETMYBILLS = "/api/android/user/getMyBills"

    const val GETALLGREATADVANCELIST = "/api/android/user/getAllGreatAdventureList"

    //获取用户资源
    const val GETUSERRESOURCE = "/api/android/user/getUserResources"

    //删除常用语
    const val DETELEOFENWORD = "/api/android/anchor/deleteOftenWord"


    //删除视频或图片
    const val DELETE_RESOURCE = "/api/android/user/delResources"

    //获取主播收入明细
    const val GETANCHORINCOME = "/api/android/anchor/getAnchorIncomeDetail"

    //主播设置价格
    const val SETPRICE = "/api/android/anchor/anchorSetPrice"

    //认证
    const val VERIFIED = "/api/android/anchor/verified"

    //认证成功
    const val VERIFIEDNEW = "/api/android/anchor/newVerified"


    //主播排行榜数据
    //日排行榜
    const val GET_RANKING_DATA_OF_DAY = "/api/android/toAnchorList/toDayList"

    //周排行榜
    const val GET_RANKING_DATA_OF_WEEK = "/api/android/toAnchorList/toWeekist"

    //月排行榜
    const val GET_RANKING_DATA_OF_MONTH = "/api/android/toAnchorList/toMonthList"

    //魅力主播排行榜数据
    //日排行榜
    const val GET_GUARD_DATA_OF_DAY = "/api/android/toUserList/toDayList"

    //周排行榜
    const val GET_GUARD_DATA_OF_WEEK = "/api/android/toUserList/toWeekist"

    //月排行榜
    const val GET_GUARD_DATA_OF_MONTH = "/api/android/toUserList/toMonthList"

    //主播接口
    const val KEEP_ONLINE = "/api/android/anchor/setOnline"

    //开启免打扰状态
    const val DONOTDISTURB = "/api/android/anchor/doNotDisturb"

    //邀请通话
    const val ANSWER_CALL = "/api/android/system/answerCall"

    //自动回复视频
    const val ATUO_WAITING_CALL = "/api/android/greet/autoPlayingVideo"

    //主播关注粉丝
    const val GET_FANS = "/api/android/anchor/queryMyFans"

    //主播挂断视频
    const val END_BILLING = "/api/android/system/endBilling"
    /**
     * This has the same value as END_BILLING. It sits under the system segment, not under the zego
     * segment that the calling paths further down use.
     */
    const val ZEGO_END_BILLING = "/api/android/system/endBilling"

    //主播关注列表
    const val GET_ATTENTION = "/api/android/anchor/queryAttentList"

    //关注
    const val IS_ATTENTION = "/api/android/anchor/attention"

    //取消关注
    const val IS_UNATTENTION = "/api/android/anchor/unsubscribe"

    //主播资料升级进度
    const val REVIEWPROGRESS = "/api/android/anchor/reviewProgress"

    //系统消息列表
    const val SYSTETMMESSAGE = "/api/android/system/systemMessage"

    //礼物墙
    const val GET_GIFT_WALL = "/api/android/giftWall/giftWall"

    //获取礼物柜
    const val GET_GIFT_CABINE = "/api/android/giftWall/giftCabinet"

    //发送信息
    const val TEXT_TOLL = "/api/android/user/textToll"

    //设置自动打招呼文案及打招呼次数
    const val NEWAUTOGREET = "/api/android/greet/newAutoGreet"

    //获取所有礼物
    const val GET_ALLGIFT_LIST = "/api/android/user/getAllGiftList"

    //获取推荐视频列表
    const val DYNAMIC_VIDEO_LIST = "/api/android/dynamic/queryDynamic"

    //以下为求真相接口
    //查询当前打招呼次数是否够了接口
    const val SEND_ANCOCHOR_NUMBER = "/api/android/greet/isGreet"

    //求真相
    const val TRUTH = "/api/android/greet/truth"

    //给指示
    const val GIVEINSTRUCTIONS = "/api/android/user/giveInstructions"

    //保存更新主播微信与QQ
    const val UPLOAD_WX_AND_QQ = "/api/android/anchor/saveUpdateWxAndQq"

    //主播手动打招呼
    const val MANUALGREET = "/api/android/greet/manualGreet"

    /**
     * This aliases NEWAUTOGREET, so it always holds the newAutoGreet path and follows any edit to
     * that constant.
     */
    const val UPDATE_ANCHOR_ONLINE_STATUS = NEWAUTOGREET

    //主播设置接单功能
    const val SETACCOSTTYTPE = "/upload/android/setAccostType"


    //视频相关接口
    //查询推荐主播列表（首页接口）
    const val AUTORECOMMENDERLIST = "/api/android/system/autoRecommenderList"
    /**
     * This uses the /api/manager/ prefix, as do GET_NUMBER_OF_ROOM and the match-list entries near
     * the end. All the neighbouring paths use /api/android/.
     */
    const val GET_RECOMMENDER_LIST = "/api/manager/system/queryRecommenderList"

    //查询聊天室列表
    const val GET_CHAT_ROOM_LIST = "/api/android/system/getChatRoomList"

    //查询聊天室新增列表
    const val GET_CHAT_ROOM__MORE_LIST = "/api/android/system/getMakeFriends"

    //查询最近新增用户列表
    const val GET_NEW_USER = "/api/android/system/queryNewUsersByLatest"

    //查询最多用户列表
    const val GET_RICH_MAN = "/api/android/system/getRichMan"

    //查询附近用户列表
    const val GET_PEOPLE_NEAR = "/api/android/system/getPeopleNear"

    //保存标签
    const val SAVE_LABEL = "/api/android/system/saveLabel"

    //获取标签列表
    const val GET_LABEL_LIST = "/api/android/system/getLabelList"

    //保存黑名单消息
    const val SAVE_BLACK_LIST_MESSAGE = "/api/android/system/saveBlackListMessage"

    //查询附近的人
    const val QUERY_NEAR_PEOPLE = "/api/android/system/queryPeopleNear"

    //移除黑名单
    const val REMOVE_BLACK_LIST = "/api/android/system/roemveBlackList"

    //保存更新渠道接口
    const val SEND_CHANNEL_NAME = "/api/android/system/saveUpdateChannelUser"

    //查询省市区接口
    const val QUERY_PCA = "/api/android/system/queryPca"

    //保持在线接口
    const val KEEPONLINE = "/api/android/anchor/setOnline"

    /**
     * The path ends in toSeeHim.
     */
    const val SEE_HER = "/api/android/system/toSeeHim"    //查看他（结算看到的人）

    //查询本周及上周排行榜类型
    const val WEEK_AMOPUNT_BY_TYPE = "/api/android/system/nowWeekAmountByType"

    //查询本周排行榜
    const val NOW_WEEK_AMOUNT = "/api/android/system/nowWeekAmount"

    //谁看过我
    const val GET_BROWSE_ME_LIST = "/api/android/user/whoSawMe"

    //查看我的人
    const val GET_WHO_SHOW_ME = "/api/android/user/queryWhoSawMe"

    //拉去系统新消息
    const val GET_USER_MESSAGE_STATUS = "/api/android/user/getUserMessageStatus"
    /**
     * This diamond list sits under the recharge segment, like QUERY_VIP.
     */
    const val QUERY_DIAMOND = "/api/android/recharge/queryDiamond"    //钻石列表
    const val GET_ACTIVITY_MESSAGE = "/api/android/system/getActivityMessage"

    //搜索用户
    const val SEARCHUSERS = "/api/android/search/users"

    //会员首次登录赠送钻石
    const val VIPFIRSTLOGINSENDDIAMOND = "/api/android/user/vipFirstLoginSendDiamond"


    //视频通话相关接口
    const val GET_VIDEO_BEFORE_CALLING = "/api/android/user/getVideo"  //检查是否在线接口
    /**
     * This group of call paths sits under the zego segment. ANSWER_CALL_CHAT_ROOM and
     * APPLYFOR_LIANMAI have no leading slash, while the others start with one.
     */
    const val CONTRAL_VIDEO_ZEGO_BEFORE_CALLING = "/api/android/zego/answerCall"  //被zego对方检查是否在线接口
    const val GET_VIDEO_ZEGO_BEFORE_CALLING = "/api/android/zego/createStream"  //zego第一次检查是否在线接口
    const val ANSWER_CALL_CHAT_ROOM = "api/android/zego/answerCallChatRoom"  //被zego对方检查是否在线接口
    const val APPLYFOR_LIANMAI = "api/android/zego/applyForLianMai"  //连麦申请接口
    /**
     * This one endpoint opens the private room and also charges its fee, per its comment, so a
     * call to it is not read-only.
     */
    const val CREATE_CHAT_ROOM = "/api/android/zego/createChatRoom"  //开启密聊房间，及密聊费用扣费功能


    const val CALL_RECORD = "/api/android/system/callRecord" //通话记录
    const val GIFT_RECORD = "/api/android/system/giftRecord" //礼物记录
    const val EARNINGS_RECORD = "/api/android/system/earningsRecord"  //收益记录
    /**
     * This has the same name as the zego-path GET_VIDEO_ZEGO_BEFORE_CALLING route (createStream)
     * but sits under the system segment, so the two are different paths.
     */
    const val CREATE_STREAM = "/api/android/system/createStream" //第一次检查是否在线接口
    /**
     * This has the same setCallStatus path as SET_ONLINE_STATUS. The path alone does not tell the
     * two apart, so whatever else the request carries must.
     */
    const val SET_OFFLINE_STATUS = "/api/android/user/setCallStatus"  //主播不在线状态设置
    const val SEND_FEED_BACK = "/api/android/system/sendFeedback"   //意见反馈
    const val LOGOUT = "/api/android/user/logout"    //退出登录
    /**
     * The update check path ends in isDownload.
     */
    const val UPDATE = "/api/android/user/isDownload"  //应用更新
    const val GETCXCID = "/api/android/cxc/getCxcConfig"  //app 获取cxcid

    /**
     * Order submission and the payment variants that follow all sit under the order segment and
     * differ only in the last segment.
     */
    const val SUBMIT = "/api/android/order/submit"  //提交订单
    const val SUBMIT_WEIXIN = "/api/android/order/wxPay"  //微信支付

    const val CUSTOMERSERVICE = "/api/android/system/customerService"  //客服

    const val MOVE_IBORDER = "/api/android/order/movePayOrder"  //易宝支付
    /**
     * This and MOVE_IBORDER carry the same comment but end in payOrder and movePayOrder.
     */
    const val IBPAY = "/api/android/order/payOrder"  //易宝支付
    const val MODERNPAY = "/api/android/order/modernPay"

    const val GET_ANCHOR_BACKIMAGE = "/api/android/user/getUserImageResources" //获取主播首页大图
    /**
     * This payment route belongs with GETCXCID, which fetches the matching configuration from the
     * cxc segment.
     */
    const val SUBMIT_CXC = "/api/android/order/cxcPay" //cxc支付


    /**
     * This and SEND_INFORM_MESSAGE sit under the system segment and send messages, not queries.
     */
    const val CUSTOMER_SERVICE_SEND_MESSAGE = "/api/android/system/customerSendMsg" //客服发送消息
    const val SEND_INFORM_MESSAGE = "/api/android/system/sendInformMessage" //发送举报消息


    /**
     * The review check sits under the zego segment with the calling paths.
     */
    const val JIAN_HUANG = "/api/android/zego/jianHuangReview"  //鉴黄检查


    /*****************************************/
    const val ANCHOR_EXIT_ONEKEY_LIST = "/api/manager/anchor/queryMatchList"   //快捷上麦列表

    /**
     * This and ANCHOR_EXIT_ONEKEY_MODEL form an enter/exit pair under /api/manager/anchor/. The
     * query path ANCHOR_IS_IN_ONEKEY_LIST sits under /api/android/ instead.
     */
    const val ANCHOR_INTO_ONEKEY_MODEL = "/api/manager/anchor/enterMatch"     //进入上麦

    const val ANCHOR_EXIT_ONEKEY_MODEL = "/api/manager/anchor/exitMatch"    //退出上麦

    /**
     * This is an absolute address of an outside reverse-geocoding service over plain http. It is
     * not joined to the app hosts, and its trailing slash is part of the value.
     */
    const val BAIDU_ADDRESS = "http://api.map.baidu.com/reverse_geocoding/v3/"

    /**
     * Like SHARE_URL, this is a complete page address on the cdn host, not a path relative to an
     * API host.
     */
    const val FOBBIDDEN_URL = "https://cdn.service.example/violation/index.html"
    /**
     * This query path under the system segment sits beside GET_NEW_USER, which ends in
     * queryNewUsersByLatest, not getLatestUser.
     */
    const val GET_LATEST_USER = "/api/android/system/getLatestUser"

}
