/*
 * Chooses an app key from a package-name string by comparing it with two string resources. Empty
 * or unmatched input returns the default key, and either resource match returns the package-2 key.
 */
package com.melrimex.chat.melrimex.utils

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.QlApplication

class PackageNameKey {
    companion object {
        fun getAppKey(level: String): String {
            if (level.isEmpty()) {
                return "YOUR_DEFAULT_APP_KEY"
            }
            // Resources are read through QlApplication.context on each call, so that context must
            // be available before this runs.
            if (level == QlApplication.context.getString(R.string.package_name2)) {
                return "YOUR_PACKAGE2_APP_KEY"
            }
            if (level == QlApplication.context.getString(R.string.package_name_ios_pp)) {
                return "YOUR_PACKAGE2_APP_KEY"
            }
            return "YOUR_DEFAULT_APP_KEY"
        }
    }
}
