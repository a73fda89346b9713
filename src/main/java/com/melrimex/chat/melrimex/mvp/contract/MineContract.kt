/*
 * Declares the profile screen's MVP pair. The Presenter loads and modifies user info, sets the
 * disturb state, queries PCA data from an Empty request, and fetches image and video lists from a
 * GetQueryPersonInfo. The View receives a typed bean for each of these, except the modify
 * callback.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.BrowseMeBean
import com.melrimex.chat.melrimex.mvp.model.bean.DisturbBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.ModifyInfo
import com.melrimex.chat.melrimex.mvp.model.bean.QueryImageListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryPcaBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryVideoListBean
import com.melrimex.chat.melrimex.mvp.model.bean.RespondDisturbBean

interface MineContract {

    interface Presenter : IPresenter<View> {

        /**
         * flag is nullable and is passed alongside the GetPersonInfo request.
         */
        fun requestUserInfoData(login: GetPersonInfo, flag: String?)
        fun requestModifyUserInfoData(modifyInfo: ModifyInfo)
        /**
         * Uses the same DisturbBean request and RespondDisturbBean result as SetDisturbContract.
         */
        fun requestDisturb(ModifyInfo: DisturbBean)
        fun requestQueryPcaData(query: Empty)
        fun getQueryImgeListo(q: GetQueryPersonInfo)
        fun getQueryVideoListo(q: GetQueryPersonInfo)

    }

    interface View : IBaseView {
        fun getQueryImgeListoSuccess(im: QueryImageListBean)
        fun getQueryVideoListoSuccess(vo:QueryVideoListBean)
        fun setUserInfoData(result: GetPersonInfoBean)
        /**
         * Signals that a modification has finished, without a result object.
         */
        fun setModifyUserInfoData()
        fun setQueryPcaData(result: QueryPcaBean)
        fun setDisturb(disturb: RespondDisturbBean)
        /**
         * Receives a whole BrowseMeBean, whereas MessageContract's View takes only its nested
         * UsersBean.
         */
        fun setBrowseMeList(any: BrowseMeBean)
    }

}
