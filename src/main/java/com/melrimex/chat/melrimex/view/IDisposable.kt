/*
 * Defines a one-method contract for objects that can release their resources on demand.
 */
package com.melrimex.chat.melrimex.view

interface IDisposable {
    /**
     * 释放内存资源方法
     */
    fun dispose()
}
