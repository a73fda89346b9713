/*
 * Keeps app data in the private "config" SharedPreferences file: primitives chosen by runtime
 * type, a user bean as Gson JSON, and any Serializable object as Base64 text. Every method opens
 * that same file through getSharedPreference, so all keys share one namespace and clearAll wipes
 * them together. putUser also posts the saved bean on the imported EventBus after committing.
 */
package com.melrimex.chat.melrimex.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import cn.jpush.im.android.api.ChatRoomManager
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.RequestCallback
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.eventbus.EventBus

import com.google.gson.Gson
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class SpUtil {

    companion object {
        /**
         * Name of the one preferences file that every method here reads and writes.
         */
        private val CONFIG = "config"

        /**
         * 获取保存Config的sp对象
         * @param context
         * @return
         */
        private fun getSharedPreference(fileName: String, context: Context): SharedPreferences{
            return context.getSharedPreferences(fileName,Context.MODE_PRIVATE)
        }

        /**
         * 保存数据的方法
         * @param context
         * @param key   保存该key
         * @param defValue  数据
         */
        fun put(context: Context, key: String, defValue: Any?){
            val sp = getSharedPreference(CONFIG, context)
            val edit = sp.edit()
             // Only String, Boolean, Int and Long are written; any other type, including null,
             // matches no branch, so apply() commits an empty edit and the key keeps its old
             // value.
             when(defValue) {
                 is String ->  edit.putString(key, defValue)
                 is Boolean -> edit.putBoolean(key, defValue)
                 is Int -> edit.putInt(key, defValue)
                 is Long -> edit.putLong(key, defValue)
             }
            // apply() writes asynchronously, so unlike the commit-based methods below this one
            // reports no success or failure.
            edit.apply()
        }

        /**
         * 获取数据的方法
         * @param context
         * @param key
         * @param defValue
         * @return
         */
        operator fun get(context: Context, key: String, defValue: Any): Any?{
            val sp = getSharedPreference(CONFIG, context)
            // The default's runtime type picks the getter, e.g. get(ctx, "n", 0) reads an Int; a
            // default of any other type returns null without reading.
            return when (defValue) {
                is String -> sp.getString(key, defValue)
                is Boolean -> sp.getBoolean(key, defValue)
                is Int -> sp.getInt(key, defValue)
                is Long -> sp.getLong(key, defValue)
                else -> null
            }
        }

        fun getUser(context: Context, key: String): UserBaseBean?{
            val json = getSharedPreference(CONFIG,context).getString(key,"")
            // A missing key yields the empty default, so null and empty both mean no stored user.
            if(json==null||json.isEmpty()){
                return null
            }
            // Malformed JSON is caught and reported as null rather than thrown.
            return try {
                Gson().fromJson<UserBaseBean>(json,UserBaseBean::class.java)
            }catch (e:Exception){
                json.replace("\" :","\":")
                null
            }
        }

        fun putUser(context: Context, key: String, obj: UserBaseBean?):Boolean{
            val sp = getSharedPreference(CONFIG, context)
            // Passing null removes the key and returns that commit's result; no event is posted in
            // this case.
            if (obj == null) {
                return sp.edit().remove(key).commit()
            }
            val json = Gson().toJson(obj)

            val edit = sp.edit()
            edit.putString(key,json)
            // commit() runs synchronously so its Boolean can be returned, and the event below is
            // posted only once the write has finished, even if it returned false.
            val commit = edit.commit()
            EventBus.getDefault().post(obj)
            return commit
        }

        fun putObject(context: Context, key: String, obj: Any?): Boolean {
            val sp = getSharedPreference(CONFIG, context)
            if (obj == null) {
                return sp.edit().remove(key).commit()
            }
            //创建字节输出流
            val baos = ByteArrayOutputStream()
            var oos: ObjectOutputStream? = null
            // obj must be Serializable; otherwise writeObject throws NotSerializableException, an
            // IOException, and false is returned without touching preferences.
            try {
                //创建对象输出流，并封装字节流
                oos = ObjectOutputStream(baos)
                //将对象写入字节流
                oos!!.writeObject(obj)
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }

            //将字节流编码成base64的字符窜
            val encoded = String(Base64.encode(baos.toByteArray(), Base64.DEFAULT))
            try {
                baos.close()
                oos!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val editor = sp.edit()
            //将编码后的字符串写入config
            editor.putString(key, encoded)
            return editor.commit()
        }


        fun getObject(context: Context, key: String): Any? {
            try {
                val productBase64 = getSharedPreference(CONFIG, context).getString(key, "")

                // An absent or empty entry skips decoding and falls through to return null.
                if (productBase64 != null && productBase64 != "") {
                    //读取字节
                    val base64 = Base64.decode(productBase64.toByteArray(), Base64.DEFAULT)

                    //封装到字节流
                    val bais = ByteArrayInputStream(base64)
                    //再次封装
                    val bis = ObjectInputStream(bais)
                    //读取对象
                    val any = bis.readObject()
                    bais.close()
                    bis.close()

                    return any
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }


        /***
         * 清除所有数据
         * @param context
         */
        fun clearAll(context: Context) {
            // The room leaves and the conversation delete ignore their results, and any exception
            // is swallowed so the preferences below are still cleared.
            try {
                Constants.IS_DEBUG
                ChatRoomManager.leaveChatRoom(23134157, object : RequestCallback<Conversation>() {
                    override fun gotResult(responseCode: Int, responseMessage: String?, conversation: Conversation?) {

                    }
                })
                ChatRoomManager.leaveChatRoom(23145992, object : RequestCallback<Conversation>() {
                    override fun gotResult(responseCode: Int, responseMessage: String?, conversation: Conversation?) {

                    }
                })

                // Read before the clear below, which would otherwise erase the stored id.
                val sendeduuid = get(context, "sendeduuid", "") as String

                JMessageClient.deleteSingleConversation(sendeduuid, "")
            } catch (e: Exception) {

            }

            // Removes every key in the config file, including those written by putUser and
            // putObject.
            val edit = getSharedPreference(CONFIG, context).edit()
            edit.clear()
            edit.commit()
        }
    }

}
