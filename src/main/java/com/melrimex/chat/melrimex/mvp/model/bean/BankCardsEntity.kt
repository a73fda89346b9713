/*
 * Wraps bank card items in one reassignable ArrayList property.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.util.ArrayList

data class BankCardsEntity(var collectionAccounts:ArrayList<BankCardItem>)
