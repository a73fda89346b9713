/*
 * Serializable holder of an integer icon and two strings, all set by its only constructor and left
 * mutable.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

class VipBean : Serializable {
    var imgIcon = 0
    var text1: String
    var text2: String
    constructor(imgIcon:Int,text1:String,text2:String){
        this.imgIcon=imgIcon
        this.text1=text1
        this.text2=text2
    }
}
