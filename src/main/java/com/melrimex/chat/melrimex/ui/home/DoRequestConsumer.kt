/*
 * Handles the response to the auto-play video request by scheduling up to three
 * AutoPlayingTimerTask runs, one minute apart, on a timer shared by all instances.
 */
package com.melrimex.chat.melrimex.ui.home

import com.melrimex.chat.melrimex.net.BaseResponse
import io.reactivex.functions.Consumer
import java.util.Timer

class DoRequestConsumer(val activity: MainActivity) : Consumer<BaseResponse<Int>> {//自动弹视频请求的处理者
    companion object {
        /**
         * One Timer thread serves every consumer, so tasks run on it and not on the main thread.
         */
        private val sharedTimer = Timer()
    }
    override fun accept(t: BaseResponse<Int>) {
        if (t.status == "0") {  //请求成功
            val timer = sharedTimer     //确定几个请求次数
            // The result is the run count: 1 schedules at 60 s; 2 at 60 and 120 s; 3 or more at
            // 60, 120 and 180 s; zero or less schedules nothing.
            if (t.result == 1) {//启动任务
                timer.schedule(AutoPlayingTimerTask(this), 60000)
            }
            if (t.result == 2) {
                timer.schedule(AutoPlayingTimerTask(this), 60000)
                timer.schedule(AutoPlayingTimerTask(this), 120000)
            }
            if (t.result >= 3) {
                timer.schedule(AutoPlayingTimerTask(this), 60000)
                timer.schedule(AutoPlayingTimerTask(this), 120000)
                timer.schedule(AutoPlayingTimerTask(this), 180000)
            }
        }
    }
}
