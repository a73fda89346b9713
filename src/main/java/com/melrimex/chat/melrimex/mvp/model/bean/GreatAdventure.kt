package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * 说明
 * */
data class GreatAdventure(val uuid: String, val instruction: String, val instructionIcon: String, val instructionCost: Int) : Serializable
