/*
 * Wraps one mutable uuid; as a plain class, instances compare by identity, not value.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

class SimpleuUid(
    var uuid: String
)
