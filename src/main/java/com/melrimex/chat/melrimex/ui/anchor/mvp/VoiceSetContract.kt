/*
 * Declares the MVP roles for looking up a resource by type. The presenter takes a
 * ResourceTypeBean, the model returns an Observable of a ResourceTypeRBean response, and the view
 * gets that bean on success.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.ResourceTypeBean
import com.melrimex.chat.melrimex.mvp.model.bean.ResourceTypeRBean
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface VoiceSetContract{

    interface Model: IBaseModel{
        fun getResouce(resouse: ResourceTypeBean):Observable<BaseResponse<ResourceTypeRBean>>
    }

    interface View: IBaseView{
        fun getResouceSuccess(resourceTypeRBean: ResourceTypeRBean)
    }

    interface Presenter: IBasePresenter{
        fun getResouce(resouse: ResourceTypeBean)
    }
}
