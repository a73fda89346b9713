/*
 * Wraps a list of ActivityDto entries; data-class equality compares those lists element by
 * element.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class ActivityMessageBean(
    val  activityDtoList : List<ActivityDto>
)
