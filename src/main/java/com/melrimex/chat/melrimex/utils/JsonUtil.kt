/*
 * Parses a JSON string into an instance of cls using Gson.
 */
package com.melrimex.chat.melrimex.utils

import com.google.gson.Gson

/**
 * @Description:json转对象
 */
class JsonUtil {
    companion object {
        private  var gson:Gson?=null

        fun <T> parseJsonToBean(json:String,cls:Class<T>):T{
            gson = Gson()
            return gson!!.fromJson<T>(json,cls)
        }
    }
}
