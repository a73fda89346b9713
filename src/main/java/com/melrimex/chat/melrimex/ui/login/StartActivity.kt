/* Written for this project from how LoginMobileActivity calls it (startActivity<MainActivity>()):
 * opens the activity named by the type argument. */
package com.melrimex.chat.melrimex.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent

inline fun <reified T : Activity> Context.startActivity() {
    startActivity(Intent(this, T::class.java))
}
