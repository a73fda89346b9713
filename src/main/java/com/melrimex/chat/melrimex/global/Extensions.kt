/*
 * Show toasts and read the stored login token and user uuid from a Context or Fragment, as
 * extensions with matching plain functions that forward to them. @JvmName keeps each extension
 * from clashing on the JVM with the plain function of the same signature. The Fragment versions
 * use activity!!, so they throw when the fragment has no activity. The readers return "" when
 * nothing is stored.
 */
package com.melrimex.chat.melrimex.global

import android.content.Context
import android.support.v4.app.Fragment
import android.widget.Toast
import com.melrimex.chat.melrimex.utils.SpUtil

@JvmName("showToastOn")
fun Context.showToast(content: String?): Toast {
    val toast = Toast.makeText(this, content, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}

fun showToast(context: Context, content: String?): Toast = context.showToast(content)

@JvmName("showToastIn")
fun Fragment.showToast(content: String?): Toast = activity!!.showToast(content)

fun showToast(fragment: Fragment, content: String?): Toast = fragment.showToast(content)

/** The login token that LoginActivity and the other login screens store. */
@JvmName("tokenOf")
fun Context.getToken(): String = SpUtil.get(this, "token", "") as String

fun getToken(context: Context): String = context.getToken()

fun Fragment.getToken(): String = activity!!.getToken()

/** The logged-in user's uuid, stored beside the token. */
@JvmName("userUuidOf")
fun Context.getUserUuid(): String = SpUtil.get(this, "userUuid", "") as String

fun getUserUuid(context: Context): String = context.getUserUuid()

@JvmName("userUuidIn")
fun Fragment.getUserUuid(): String = activity!!.getUserUuid()

fun getUserUuid(fragment: Fragment): String = fragment.getUserUuid()
