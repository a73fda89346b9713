/*
 * Pairs a File with three strings in a Serializable value.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.File
import java.io.Serializable

/**
 * Serializing java.io.File stores only its path, not the file's contents.
 */
data class FileContentTypeBody(val contentType:String,val resourceType:String,val file: File,val ext:String):Serializable {

}
