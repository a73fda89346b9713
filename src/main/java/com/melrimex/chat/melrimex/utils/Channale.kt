/*
 * Reads the "MY_UMENG_CHANNEL" entry from the application's manifest meta-data and returns it as
 * the channel name. If the lookup fails, it returns null.
 */
package com.melrimex.chat.melrimex.utils

import android.content.Context
import android.content.pm.PackageManager

class Channale{
    companion object {
        fun getChannelName(conbtext: Context): String? {
            var channelName: String? = null
            try {
                val packageManager = conbtext.packageManager
                if (packageManager != null) {
                    val applicationInfo = packageManager.getApplicationInfo(
                        conbtext.packageName,
                        PackageManager.GET_META_DATA
                    )
                    if (applicationInfo != null) {
                        if (applicationInfo.metaData != null) {
                            // A missing key gives null, and a non-String value fails the cast.
                            // Either way the exception is caught below and channelName stays null.
                            channelName =
                                applicationInfo.metaData["MY_UMENG_CHANNEL"] as String
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return channelName
        }
    }

}
