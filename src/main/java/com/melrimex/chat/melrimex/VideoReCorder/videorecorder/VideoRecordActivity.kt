/*
 * Two package-level constants give video the value 0 and image the value 1.
 */
package com.melrimex.chat.melrimex.VideoReCorder.videorecorder

val TYPE_VIDEO =0
val TYPE_IMAGE = 1
