/*
 * Bundles coordinates with address text; Java serialization succeeds only if AddressComponent is
 * also Serializable.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class BaiduAddress(val location: BAIDULocation,val formatted_address:String,val business:String,val addressComponent: AddressComponent):Serializable
