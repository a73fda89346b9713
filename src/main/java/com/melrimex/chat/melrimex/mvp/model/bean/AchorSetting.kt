package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * onlineTime and videoDiscount are typed Any, so callers must check their runtime type.
 */
data class AchorSetting(
    var onlineTime: Any?,
    var videoCost: Int?,  //开启服务单价	If you open the service, display video price:${todayInfo.VideoCost}
    var videoDiscount: Any?, //折扣			折扣活动:${todayInfo.videoDiscount}
    var anchoruuid: String?  //主播id	主播id
)
