/*
 * Plain mutable class of page, rows and type, without data-class equals or copy.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

class GetAnchorIncomeDetail(var page:Int, var rows:Int, var type:Int) {
}
