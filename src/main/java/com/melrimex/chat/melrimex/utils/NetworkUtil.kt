/* Written for this project from how its own code uses it: whether the device is online and on what kind of network (a request header). */
package com.melrimex.chat.melrimex.utils

import android.content.Context
import android.net.ConnectivityManager
import com.melrimex.chat.melrimex.global.QlApplication

/**
 * networkType can be read as a property or through getNetworkType(); callers use both.
 */
object NetworkUtil {

    const val NETWORK_NONE = "NONE"
    const val NETWORK_WIFI = "WIFI"
    const val NETWORK_MOBILE = "MOBILE"
    const val NETWORK_OTHER = "OTHER"

    /** True when a network is connected (or connecting). False without a context. */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        @Suppress("DEPRECATION")
        val info = manager.activeNetworkInfo
        @Suppress("DEPRECATION")
        return info != null && info.isConnectedOrConnecting
    }

    /** The kind of the active network: WIFI, MOBILE, OTHER, or NONE when offline. */
    val networkType: String
        @JvmName("networkType") get() {
            val context = QlApplication.getContext() ?: return NETWORK_NONE
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return NETWORK_NONE
            @Suppress("DEPRECATION")
            val info = manager.activeNetworkInfo
            @Suppress("DEPRECATION")
            if (info == null || !info.isConnected) return NETWORK_NONE
            @Suppress("DEPRECATION")
            return when (info.type) {
                ConnectivityManager.TYPE_WIFI -> NETWORK_WIFI
                ConnectivityManager.TYPE_MOBILE -> NETWORK_MOBILE
                else -> NETWORK_OTHER
            }
        }

    @JvmStatic
    fun getNetworkType(): String = networkType
}
