/*
 * Only message may be null; status and the ResultL ArrayList are non-null.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class UploadBeanT(
    val message: String?,
    val status: String,
    val resourceList: java.util.ArrayList<ResultL>
)
