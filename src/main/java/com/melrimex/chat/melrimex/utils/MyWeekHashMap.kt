/*
 * Holds String-to-String pairs in a WeakHashMap, so an entry can disappear once its key string has
 * no other strong reference. getInstance lazily creates one shared instance kept in the companion.
 * Every override except clear just forwards to WeakHashMap; clear works on that shared instance
 * rather than on the map it is called on.
 */
package com.melrimex.chat.melrimex.utils

import java.util.WeakHashMap

class MyWeekHashMap : WeakHashMap<String, String>(){

    override fun get(key: String?): String? {
        return super.get(key)
    }

    override val keys: MutableSet<String>
        get() = super.keys

    override fun containsKey(key: String?): Boolean {
        return super.containsKey(key)
    }

    override fun remove(key: String?, value: String?): Boolean {
        return super.remove(key, value)
    }

    // Empties the shared instance, creating it first if needed
    override fun clear() {
        if (myWeekHashMap == null){
            myWeekHashMap = MyWeekHashMap()
        }
        // Removing through the entries iterator deletes each mapping from the map itself.
        val iteratort = myWeekHashMap!!.entries.iterator()
        while (iteratort.hasNext()){
            val entry = iteratort.next()
            iteratort.remove()
        }
    }

    override fun remove(key: String?): String? {
        return super.remove(key)
    }

    override fun getOrDefault(key: String?, defaultValue: String?): String? {
        return super.getOrDefault(key, defaultValue)
    }

    override val size: Int
        get() = super.size

    override val values: MutableCollection<String>
        get() = super.values

    override val entries: MutableSet<MutableMap.MutableEntry<String, String>>
        get() = super.entries

    override fun containsValue(value: String?): Boolean {
        return super.containsValue(value)
    }



    companion object {
        /**
         * Public and mutable, so any code can replace or null it; getInstance then builds a fresh,
         * empty map.
         */
        var myWeekHashMap: MyWeekHashMap? = null
        fun getInstance(): MyWeekHashMap{
            if (myWeekHashMap == null){
                 myWeekHashMap = MyWeekHashMap()
            }
            return myWeekHashMap as MyWeekHashMap
        }
    }
}
