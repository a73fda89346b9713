/*
 * Data class wrapping an ArrayList of Gift; the list reference is fixed but its contents can
 * change.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.util.ArrayList

data class GetAllGiftListBean(val giftList:ArrayList<Gift>)
