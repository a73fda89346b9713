/*
 * Declares four list requests that each take a Page and one request that takes a
 * UserMessageStatus, with a View callback for each result.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.GetLatestUserBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetLatestUserBean2
import com.melrimex.chat.melrimex.mvp.model.bean.GetRichManBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.UserMessageStatus
import com.melrimex.chat.melrimex.mvp.model.bean.UserMessageStatusBean

interface HomeAnchorContract {
    interface View : IBaseView {
        fun setRichManData(getRichMan: GetRichManBean)
        /**
         * setLatestUserData and setNewUserData receive the same GetLatestUserBean type, while
         * setWhoShowMe gets GetLatestUserBean2, so the two beans are not interchangeable.
         */
        fun setLatestUserData(getLatestUserBean: GetLatestUserBean)
        fun setNewUserData(getLatestUserBean: GetLatestUserBean)
        fun setUserMessageStatusData(userMessageStatusBean: UserMessageStatusBean)
        fun setWhoShowMe(getLatestUserBean: GetLatestUserBean2)
    }

    interface Presenter : IPresenter<View> {
        fun requestRichManData(page: Page)
        fun requestLatestUserData(page: Page)
        fun requestNewUserData(page: Page)
        fun requestUserMessageStatusData(userMessageStatus: UserMessageStatus)
        fun requestWhoShowMe(page: Page)
    }
}
