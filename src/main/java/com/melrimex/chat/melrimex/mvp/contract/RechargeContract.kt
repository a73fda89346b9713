/*
 * Declares the recharge screen's MVP pair, covering two forms of order submission, user info,
 * activity messages, and VIP and diamond item queries. Both submit calls take an OrderSubmit plus
 * an isGolden flag. The plain call answers with OrderSubmitBean and the Cxc call with
 * CXCOrderSubmitBean.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessage
import com.melrimex.chat.melrimex.mvp.model.bean.CXCOrderSubmitBean
import com.melrimex.chat.melrimex.mvp.model.bean.DiamandItemList
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.OrderSubmit
import com.melrimex.chat.melrimex.mvp.model.bean.OrderSubmitBean
import com.melrimex.chat.melrimex.mvp.model.bean.VipItemList
import java.text.ParseException

interface RechargeContract {

    interface Presenter : IPresenter<View> {

        fun getOrderSubmitData(userToken: OrderSubmit, isGolden: Boolean)
        fun getOrderSubmitDataCxc(userToken: OrderSubmit, isGolden: Boolean)
        fun getUserInfoData(userToken: GetPersonInfo)
        fun getActivityMessageData(userToken: ActivityMessage)
        /**
         * queryVip and queryDiamond both take Any. Their results arrive as VipItemList and
         * DiamandItemList respectively.
         */
        fun queryVip(any: Any)
        fun queryDiamond(any: Any)
    }

    interface View : IBaseView {
        fun setOrderSubmitData(result: OrderSubmitBean)
        fun getOrderSubmitDataSuccessCxc(result: CXCOrderSubmitBean)
        fun setUserInfoData(result: GetPersonInfoBean)
        @Throws(ParseException::class)
        fun setActivityMessageData(result: GetPersonInfoBean)
        fun queryVipSuccess(queryVipBean: VipItemList)
        fun queryDiamondSuccess(queryVipBean: DiamandItemList)
    }

}
