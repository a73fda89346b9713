package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * @des: 冒险的类
 */
data class AdventureBean(
    val greatAdventureList: ArrayList<GreatAdventure>
) : Serializable
