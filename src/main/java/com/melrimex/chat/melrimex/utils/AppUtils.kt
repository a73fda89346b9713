/* Written for this project from how its own code uses it: the app and device facts sent as request headers and shown on the About screen. */
package com.melrimex.chat.melrimex.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.melrimex.chat.melrimex.global.QlApplication

/**
 * The device facts can be read as properties (AppUtils.mobileModel) or through getters
 * (AppUtils.getMobileModel()); callers use both.
 */
object AppUtils {

    /** versionName of this app, or "" when it cannot be read. */
    @JvmStatic
    fun getVerName(context: Context?): String {
        if (context == null) return ""
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /** versionCode of this app, or 0 when it cannot be read. */
    @JvmStatic
    fun getVerCode(context: Context?): Int {
        if (context == null) return 0
        return try {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }

    /** The package this app runs under, or "" without a context. */
    @JvmStatic
    fun getPackageName(context: Context?): String = context?.packageName ?: ""

    /** The phone's model name. */
    val mobileModel: String
        @JvmName("mobileModel") get() = Build.MODEL ?: ""

    @JvmStatic
    fun getMobileModel(): String = mobileModel

    /** The Android API level. */
    val sdkVersion: Int
        @JvmName("sdkVersion") get() = Build.VERSION.SDK_INT

    @JvmStatic
    fun getSdkVersion(): Int = sdkVersion

    /**
     * The phone's IMEI when the app may read it, else the Android id, else "".
     */
    val mobileIMEI: String
        @JvmName("mobileIMEI") @SuppressLint("MissingPermission", "HardwareIds") get() {
            val context = QlApplication.getContext() ?: return ""
            try {
                val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                @Suppress("DEPRECATION")
                val imei = telephony?.deviceId
                if (!imei.isNullOrEmpty()) return imei
            } catch (e: SecurityException) {
                // no READ_PHONE_STATE: fall back to the Android id
            }
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        }

    @JvmStatic
    fun getMobileIMEI(): String = mobileIMEI
}
