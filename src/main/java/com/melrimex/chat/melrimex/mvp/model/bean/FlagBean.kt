/*
 * Holds a flag and a uuid, both nullable, so callers must null-check.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * Unlike most neighbouring beans, this one is not Serializable.
 */
data class FlagBean(val flag: Boolean?,val uuid: String?){
}
