/*
 * Declares the search MVP pair: getSearchData takes a SearchPage, and the View receives a
 * SearchListBean through getSearchDataSuccess.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.SearchListBean
import com.melrimex.chat.melrimex.mvp.model.bean.SearchPage

interface SearchContract {

    interface Presenter : IPresenter<SearchContract.View> {
        fun getSearchData(doAttention: SearchPage)
    }

    interface View : IBaseView {
        fun getSearchDataSuccess(data: SearchListBean)
    }

}
