/*
 * Gives the profile screens one stateless way to reach the server: each method hands the caller's
 * request bean unchanged to a single RetrofitManager.service call and returns that Observable
 * composed with SchedulerUtil.ioToMain(). The two methods that take Empty need no user data, and
 * the video and image list requests accept the same GetQueryPersonInfo, so one bean can serve
 * both. Nothing is cached or shared between calls, so this class imposes no order of calls, and
 * the caller subscribes and handles each BaseResponse.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.BrowseMeBean
import com.melrimex.chat.melrimex.mvp.model.bean.DisturbBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.ModifyInfo
import com.melrimex.chat.melrimex.mvp.model.bean.QueryImageListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryPcaBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryVideoListBean
import com.melrimex.chat.melrimex.mvp.model.bean.RespondDisturbBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

/**
 * 描述：我的界面Model
 */
class MineModel {
	//获取个人信息
	fun requestUserInfoData(getPersonInfo : GetPersonInfo) : Observable<BaseResponse<GetPersonInfoBean>> =
			RetrofitManager.service.getPersonInfoData(getPersonInfo).compose(SchedulerUtil.ioToMain())
	
	
	//修改个人信息
	fun requestModifyUserInfoData(modifyInfo : ModifyInfo) : Observable<BaseResponse<FlagBean>> =
			RetrofitManager.service.getModifyInfoData(modifyInfo).compose(SchedulerUtil.ioToMain())
	
	//获取地区
	fun requestQueryPcaData(empty : Empty) : Observable<BaseResponse<QueryPcaBean>> =
			RetrofitManager.service.getQueryPcaData(empty).compose(SchedulerUtil.ioToMain())
	
	//谁看我
	fun requestBrowseMeList(empty : Empty) : Observable<BaseResponse<BrowseMeBean>> =
			RetrofitManager.service.getBrowseMeList(empty).compose(SchedulerUtil.ioToMain())
	
	//获取视频列表
	fun getgetQueryVideoListo(g : GetQueryPersonInfo) : Observable<BaseResponse<QueryVideoListBean>> =
			RetrofitManager.service.getQueryVideoListo(g).compose(SchedulerUtil.ioToMain())
	
	//获取图片列表
	fun getQueryImageList(g : GetQueryPersonInfo) : Observable<BaseResponse<QueryImageListBean>> =
			RetrofitManager.service.getQueryImageList(g).compose(SchedulerUtil.ioToMain())

	/**
	 * Sends the DisturbBean unchanged to doNotDisturb; the reply comes back as a separate
	 * RespondDisturbBean type, not as the request bean or the FlagBean used by
	 * requestModifyUserInfoData.
	 */
	fun requestDisturb(disturbBean: DisturbBean) : Observable<BaseResponse<RespondDisturbBean>> =
			RetrofitManager.service.doNotDisturb(disturbBean).compose(SchedulerUtil.ioToMain())
}
