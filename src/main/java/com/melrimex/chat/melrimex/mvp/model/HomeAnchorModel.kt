/*
 * Fetches four paged user lists and updates a user's message status through
 * RetrofitManager.service. Each method forwards its argument unchanged and composes
 * SchedulerUtil.ioToMain(). The four list calls share the Page argument type but reach separate
 * service methods.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.GetLatestUserBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetLatestUserBean2
import com.melrimex.chat.melrimex.mvp.model.bean.GetRichManBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.UserMessageStatus
import com.melrimex.chat.melrimex.mvp.model.bean.UserMessageStatusBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

/**
 * 主页主播的Model
 */
class HomeAnchorModel {
    /**
     * New users come back as GetLatestUserBean, the same reply type as requestLatestUserData.
     */
    fun requestNewUserData(page: Page): Observable<BaseResponse<GetLatestUserBean>> {
        return RetrofitManager.service
                .getNewUserList(page)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * Unlike the other lists, this reply is typed GetLatestUserBean2.
     */
    fun requestWhoShowMeData(page: Page): Observable<BaseResponse<GetLatestUserBean2>> {
        return RetrofitManager.service
                .getWhoShowMeList(page)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * Calls getLaseList and forwards the Page argument as given.
     */
    fun requestLatestUserData(page: Page): Observable<BaseResponse<GetLatestUserBean>> {
        return RetrofitManager.service
                .getLaseList(page)
                .compose(SchedulerUtil.ioToMain())
    }

    fun requestRichManData(page: Page): Observable<BaseResponse<GetRichManBean>> {
        return RetrofitManager.service
                .getRichMan(page)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 更新用户状态
     */
    fun requestUserMessageStatus(userMessageStatus: UserMessageStatus): Observable<BaseResponse<UserMessageStatusBean>> {
        // The only call here that takes no Page, and its reply is a UserMessageStatusBean.
        return RetrofitManager.service
                .getUserMessageStatus(userMessageStatus)
                .compose(SchedulerUtil.ioToMain())
    }
}
