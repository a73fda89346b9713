/*
 * Wraps a mutable ArrayList of Label values in a single data class.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.util.ArrayList

data class LabelListBean(val labelList: ArrayList<Label>)
