/*
 * Holds one user record and a nullable list of user records, all as plain classes of mutable
 * properties with no behaviour of their own. The two nested classes share property names but not
 * types. UserBean leaves videoCost, callRate, callScore, height and headImg as Any?, while
 * UsersBean gives them Int, Double or String types. Code reading UserBean must therefore
 * type-check those values before use, while UsersBean values can be used directly.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

class BrowseMeBean {

    var user: UserBean? = null
    /**
     * Stays null until assigned, so callers must handle both null and an empty list.
     */
    var users: List<UsersBean>? = null

    class UserBean {

        var type: String? = null
        var mobile: String? = null
        var openId: Any? = null
        var loginName: Any? = null
        var loginPwd: Any? = null
        var uuid: String? = null
        var gmtCreate: String? = null
        var gmtUpdate: String? = null
        var createBy: Any? = null
        var updateBy: Any? = null
        var isDelete: String? = null
        /**
         * 视频收费
         */
        var videoCost: Any? = null
        var balance: Int = 0
        /**
         * An Any? property gives no type guarantee, so a consumer must check its runtime type
         * before treating it as a number.
         */
        var callRate: Any? = null
        var callScore: Any? = null
        var userNumber: Int = 0
        var logout: String? = null
        var gender: String? = null
        var gmtBirthday: String? = null
        var emotional: Any? = null
        var height: Any? = null
        var nickName: String? = null
        var headImg: Any? = null
        var city: Any? = null
        var gmtVipExpire: Any? = null
        var isVip: String? = null
        var gmtLastVisit: String? = null
        var sign: Any? = null
        /**
         * Defaults to 0.0, so an unset coordinate reads the same as a real position at zero.
         */
        var longitude: Double = 0.toDouble()
        var latitude: Double = 0.toDouble()
        var gmtLogout: Any? = null
        var gmtStart: Any? = null
        var gmtEnd: Any? = null
        var callStatus: String? = null
        var gmtDelete: Any? = null
    }

    class UsersBean {

        var type: String? = null
        var mobile: String? = null
        var openId: Any? = null
        var loginName: Any? = null
        var loginPwd: Any? = null
        var uuid: String? = null
        var gmtCreate: String? = null
        var gmtUpdate: String? = null
        var createBy: Any? = null
        var updateBy: String? = null
        var isDelete: String? = null
        /**
         * 视频收费
         */
        var videoCost: Int = 0
        var balance: Int = 0
        /**
         * Defaults to 0.0 here, whereas the same-named Any? property in UserBean defaults to null.
         */
        var callRate: Double = 0.toDouble()
        var callScore: Double = 0.toDouble()
        var userNumber: Int = 0
        var logout: Any? = null
        var gender: String? = null
        var gmtBirthday: String? = null
        var emotional: String? = null
        var height: Int = 0
        var nickName: String? = null
        var headImg: String? = null
        var city: Any? = null
        var gmtVipExpire: Any? = null
        var isVip: String? = null
        var gmtLastVisit: String? = null
        var sign: Any? = null
        var longitude: Double = 0.toDouble()
        var latitude: Double = 0.toDouble()
        var gmtLogout: Any? = null
        var gmtStart: Any? = null
        var gmtEnd: Any? = null
        var callStatus: String? = null
        var gmtDelete: Any? = null
    }
}
