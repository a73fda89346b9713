package com.melrimex.chat.melrimex.utils

import android.content.Context
import com.melrimex.chat.melrimex.global.QlApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the app's preferences under name, in the same file that SpUtil uses, so a
 * value that SpUtil.put stores (token, userUuid, userType …) is what this property reads.
 */
class Preference<T>(val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    private val prefs get() = QlApplication.context.getSharedPreferences("config", Context.MODE_PRIVATE)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = find(name, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = put(name, value)

    @Suppress("UNCHECKED_CAST")
    private fun find(name: String, default: T): T = with(prefs) {
        val res: Any? = when (default) {
            is Long -> getLong(name, default)
            is String -> getString(name, default)
            is Int -> getInt(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            else -> throw IllegalArgumentException("This type can not be saved into Preferences")
        }
        res as T
    }

    private fun put(name: String, value: T) = with(prefs.edit()) {
        when (value) {
            is Long -> putLong(name, value)
            is String -> putString(name, value)
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            else -> throw IllegalArgumentException("This type can not be saved into Preferences")
        }.apply()
    }
}
