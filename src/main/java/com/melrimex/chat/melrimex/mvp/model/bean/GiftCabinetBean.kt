/*
 * Holds a list of GiftMode entries and their sum as a string; each GiftMode must be Serializable
 * for this class to serialize.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

data class GiftCabinetBean(val giftCabinet: ArrayList<GiftMode>,
                              val giftSum: String
) : Serializable
