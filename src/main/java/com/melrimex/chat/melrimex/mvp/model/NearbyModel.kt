/*
 * Fetches nearby-people lists: both methods take the same GetPeopleNear bean and return a
 * RecommenderListBean response composed with SchedulerUtil.ioToMain(), differing only in the
 * service call used.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.GetPeopleNear
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

/**
 * 描述：身边
 */
class NearbyModel {
	//获取身边列表
	fun requestNearbyListData(getPeopleNear : GetPeopleNear) : Observable<BaseResponse<RecommenderListBean>> =
			RetrofitManager.service.getPeopleNear(getPeopleNear).compose(SchedulerUtil.ioToMain())

	/**
	 * Same request and response types as requestNearbyListData, but sent through getNearPeoper, a
	 * separate service method.
	 */
	fun getNearbyPeopleListData(getPeopleNear: GetPeopleNear) : Observable<BaseResponse<RecommenderListBean>> =
			RetrofitManager.service.getNearPeoper(getPeopleNear).compose(SchedulerUtil.ioToMain())
}
