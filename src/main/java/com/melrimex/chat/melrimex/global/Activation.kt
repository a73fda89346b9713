package com.melrimex.chat.melrimex.global

/**
 * A bus event that hands a sign-in result to LoginActivity: type tells what it is (WXDATA, a
 * WeChat authorisation) and arg1 carries its code.
 */
class Activation(val type: Int, val arg1: String) {
    fun compare(type: Int) = this.type == type

    override fun toString() = "Activation(type=$type, arg1=$arg1)"

    companion object {
        const val WXDATA = 1
    }
}
