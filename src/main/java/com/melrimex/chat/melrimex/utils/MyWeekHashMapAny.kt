/*
 * Has the same shape as MyWeekHashMap but with Any values: a WeakHashMap keyed by String, whose
 * entries can vanish when a key loses its last strong reference. Overrides forward to WeakHashMap
 * except clear, which empties the getInstance map rather than the receiver. Its companion holds
 * its own shared instance, separate from the String-valued one.
 */
package com.melrimex.chat.melrimex.utils

import java.util.WeakHashMap

class MyWeekHashMapAny : WeakHashMap<String,Any>() {

    override fun get(key: String?): Any? {
        return super.get(key)
    }

    override val keys: MutableSet<String>
        get() = super.keys

    override fun containsKey(key: String?): Boolean {
        return super.containsKey(key)
    }

    override fun remove(key: String?, value: Any?): Boolean {
        return super.remove(key, value)
    }

    // Empties the shared instance, creating it first if needed
    override fun clear() {
        if (myWeekHashMap == null){
            myWeekHashMap = MyWeekHashMapAny()
        }
        val iteratort = myWeekHashMap!!.entries.iterator()
        while (iteratort.hasNext()){
            val entry = iteratort.next()
            iteratort.remove()
        }
    }

    override fun remove(key: String?): Any? {
        return super.remove(key)
    }

    override fun getOrDefault(key: String?, defaultValue: Any?): Any? {
        return super.getOrDefault(key, defaultValue)
    }

    override val size: Int
        get() = super.size

    override val values: MutableCollection<Any>
        get() = super.values

    override val entries: MutableSet<MutableMap.MutableEntry<String, Any>>
        get() = super.entries

    companion object {
        /**
         * Created lazily by getInstance, or by clear when it is null. Because it is public,
         * outside code can also replace it.
         */
        var myWeekHashMap: MyWeekHashMapAny? = null
        fun getInstance(): MyWeekHashMapAny{
            if (myWeekHashMap == null){
                myWeekHashMap = MyWeekHashMapAny()
            }
            return myWeekHashMap as MyWeekHashMapAny
        }
    }
}
