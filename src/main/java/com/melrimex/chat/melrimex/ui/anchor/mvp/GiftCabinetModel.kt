/*
 * Fetches the gift cabinet for a Uuid from the Retrofit service and returns an Observable passed
 * through SchedulerUtil.ioToMain.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.GiftCabinetBean
import com.melrimex.chat.melrimex.mvp.model.bean.Uuid
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class GiftCabinetModel : GiftCabinetContract.Model {
    /**
     * Nothing is requested until the presenter subscribes.
     */
    override fun getGiftCabinet(uuid: Uuid): Observable<BaseResponse<GiftCabinetBean>> {
        return RetrofitManager.service.getGiftCabinet(uuid)
            .compose(SchedulerUtil.ioToMain())
    }
}
