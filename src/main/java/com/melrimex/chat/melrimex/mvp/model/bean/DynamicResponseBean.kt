/*
 * Pairs a mutable list of DynamicVideoUserBean items with a total kept as text.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.util.ArrayList

data class DynamicResponseBean(var videos: ArrayList<DynamicVideoUserBean>, var total: String)
