/*
 * Declares four server calls for personal data: two commit variants taking PersonInfoCommitBean or
 * PersonInfoCommitBean2, a query that takes Empty and yields a QueryPcaBean, and a review-status
 * lookup by UserUuid. The Model returns each call as an Observable of BaseResponse, the Presenter
 * subscribes to it, and the View gets one success callback per call.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.PersonInfoCommitBean
import com.melrimex.chat.melrimex.mvp.model.bean.PersonInfoCommitBean2
import com.melrimex.chat.melrimex.mvp.model.bean.QueryPcaBean
import com.melrimex.chat.melrimex.mvp.model.bean.ReviewStatusBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserUuid
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface AddPersonalContract {

    interface Model : IBaseModel {
        fun commitData(personInfoCommitBean: PersonInfoCommitBean): Observable<BaseResponse<PersonInfoCommitBean>>
        fun commitDataNewVerified(personInfoCommitBean: PersonInfoCommitBean2): Observable<BaseResponse<PersonInfoCommitBean2>>
        fun requestQueryPcaData(empty: Empty): Observable<BaseResponse<QueryPcaBean>>
        fun reviewProgress(userUuid: UserUuid): Observable<BaseResponse<ReviewStatusBean>>
    }

    interface View : IBaseView {
        /**
         * Called after either commitData or commitDataNewVerified succeeds; it takes no argument,
         * so the bean echoed in the response is not passed on.
         */
        fun commitDataSuccess()
        fun requestQueryPcaDataSuccess(empty: QueryPcaBean)
        fun reviewProgressSuccess(reviewStatusBean: ReviewStatusBean)

    }

    interface Presenter : IBasePresenter {
        fun commitData(personInfoCommitBean: PersonInfoCommitBean)
        fun commitDataNewVerified(personInfoCommitBean: PersonInfoCommitBean2)
        fun requestQueryPcaData(empty: Empty)
        fun reviewProgress(userUuid: UserUuid)
    }
}
