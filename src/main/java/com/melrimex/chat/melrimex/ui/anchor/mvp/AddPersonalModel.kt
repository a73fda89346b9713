/*
 * Maps each of the four personal-data calls onto a RetrofitManager.service method, applies
 * SchedulerUtil.ioToMain to it, and returns the Observable for AddPersonalPresenter to subscribe
 * to. This class holds no state of its own, so each call stands alone.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.PersonInfoCommitBean
import com.melrimex.chat.melrimex.mvp.model.bean.PersonInfoCommitBean2
import com.melrimex.chat.melrimex.mvp.model.bean.QueryPcaBean
import com.melrimex.chat.melrimex.mvp.model.bean.ReviewStatusBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserUuid
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class AddPersonalModel : AddPersonalContract.Model {
    /**
     * The newer commit path calls commitNewVerified with PersonInfoCommitBean2, while commitData
     * below calls commitPersonInfo; the two differ only in bean type and endpoint.
     */
    override fun commitDataNewVerified(personInfoCommitBean: PersonInfoCommitBean2): Observable<BaseResponse<PersonInfoCommitBean2>> {
        return RetrofitManager.service.commitNewVerified(personInfoCommitBean).compose(SchedulerUtil.ioToMain())
    }

    override fun commitData(personInfoCommitBean: PersonInfoCommitBean): Observable<BaseResponse<PersonInfoCommitBean>> {
        return RetrofitManager.service.commitPersonInfo(personInfoCommitBean).compose(SchedulerUtil.ioToMain())
    }

    override fun requestQueryPcaData(empty: Empty): Observable<BaseResponse<QueryPcaBean>> {
        return RetrofitManager.service.getQueryPcaData(empty).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Review status is looked up by the UserUuid bean through getReviewStatus.
     */
    override fun reviewProgress(userUuid: UserUuid): Observable<BaseResponse<ReviewStatusBean>> {
        return RetrofitManager.service.getReviewStatus(userUuid).compose(SchedulerUtil.ioToMain())
    }
}
