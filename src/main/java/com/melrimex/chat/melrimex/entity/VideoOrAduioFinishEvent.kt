/*
 * An event that carries an Activity, a finishTime Long and a showFinish flag.
 */
package com.melrimex.chat.melrimex.entity

import android.app.Activity

data class VideoOrAduioFinishEvent(var activity: Activity,val finishTime:Long,val showFinish:Boolean)
