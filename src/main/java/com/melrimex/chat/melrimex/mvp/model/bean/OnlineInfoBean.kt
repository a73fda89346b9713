/*
 * Holds one nullable Boolean flag, which only the constructor can set.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

class OnlineInfoBean {
    val flag: Boolean?

    constructor(flag: Boolean?) {
        this.flag = flag
    }
}
