package com.melrimex.chat.melrimex.global

/**
 * App-wide switches. IS_DEBUG is set by the splash's review check: true while this version is
 * under review, false for the normal service.
 */
object Constants {
    @JvmField
    var IS_DEBUG = false

    /** How many chat messages a user may send before the chat asks for more; set by ChatActivity. */
    @JvmField
    var MESSAGE_COUNT = 0
}
