/*
 * Turns millisecond timestamps into short chat-style labels and converts durations and date
 * strings. getTime and getTimeForGiftWall both format the stored time and a "now" time with the
 * pattern from R.string.time_format_accuracy, then read the year, month, day, hour and minute by
 * fixed character positions. They compare those fields to pick a label. getTime takes "now" from
 * JCoreInterface, while getTimeForGiftWall uses the device clock. The duration helpers split
 * milliseconds into whole minutes and seconds, and the two parsing helpers wrap SimpleDateFormat
 * with a default pattern.
 */
package com.melrimex.chat.melrimex.utils

import android.content.Context
import android.net.ParseException

import cn.jiguang.api.JCoreInterface

import com.melrimex.chat.melrimex.R

import java.sql.Date
import java.text.SimpleDateFormat

/**
 * 时间格式化工具
 *
 */
class TimeFormat {

    companion object {

        fun getTime(mTimeStamp: Long, mContext: Context): String {
            var mTime = ""
            val dateOld = Date(mTimeStamp)
            val timeOldStr = format(dateOld, mContext.getString(R.string.time_format_accuracy))
            // The substring offsets assume the resource pattern puts the year at 0–4, the month at
            // 5–7, the day at 8–10, the hour at 11–13 and the minute at 14–16. Any other layout
            // breaks every field read.
            val timeOldyear = timeOldStr.substring(0, 4)
            // Month and day are parsed to Int so they can be compared and subtracted, which also
            // drops leading zeros in the labels built from them (month 03, day 05 gives "3-5").
            val timeOldmonth = Integer.parseInt(timeOldStr.substring(5, 7))
            val timeOldday = Integer.parseInt(timeOldStr.substring(8, 10))
            val timeOldhour = timeOldStr.substring(11, 13)
            val timeOldminute = timeOldStr.substring(14, 16)
            // getReportTime is multiplied by 1000 so that it is compared with mTimeStamp in the
            // same unit.
            val mTimeStampNew = JCoreInterface.getReportTime() * 1000

            val dateNow = Date(mTimeStampNew)
            val timeNowStr = format(dateNow, mContext.getString(R.string.time_format_accuracy))
            val timeNowyear = timeNowStr.substring(0, 4)
            val timeNowmonth = Integer.parseInt(timeNowStr.substring(5, 7))
            val timeNowday = Integer.parseInt(timeNowStr.substring(8, 10))
            val timeNowhour = timeNowStr.substring(11, 13)
            val timeNowminute = timeNowStr.substring(14, 16)
            val timeMillis = mTimeStampNew - mTimeStamp
            val timeDay = timeMillis / (1000 * 60 * 60 * 24)
            val timeHour = timeMillis / (1000 * 60 * 60)
            val timeMinute = timeMillis / (1000 * 60)
            val timeSecond = timeMillis / 1000

            if (timeOldyear != timeNowyear) {
                // A different year returns year-month-day, with month and day unpadded.
                return timeOldyear + "-" + timeOldmonth + "-" + timeOldday
            } else {
                // The day-gap checks below only compare days within one month, so a later day in
                // the same month gives a negative gap and falls through to the plain "M-d" branch.
                if (timeOldmonth == timeNowmonth && timeOldday == timeNowday) {
                    mTime = "$timeOldhour:$timeOldminute"
                } else if (timeOldmonth == timeNowmonth && timeNowday - timeOldday == 1) {
                    mTime = "昨天"
                } else if (timeOldmonth == timeNowmonth && timeNowday - timeOldday == 2) {
                    mTime = "前天"
                } else if (timeOldmonth == timeNowmonth && timeNowday - timeOldday in 3..7) {
                    // java.sql.Date inherits the deprecated getDay, where 0 is Sunday and 6 is
                    // Saturday, so a gap of 3 to 7 days shows a weekday name.
                    when (dateOld.day) {
                        1 -> mTime = mContext.getString(R.string.monday)
                        2 -> mTime = mContext.getString(R.string.tuesday)
                        3 -> mTime = mContext.getString(R.string.wednesday)
                        4 -> mTime = mContext.getString(R.string.thursday)
                        5 -> mTime = mContext.getString(R.string.friday)
                        6 -> mTime = mContext.getString(R.string.saturday)
                        0 -> mTime = mContext.getString(R.string.sunday)
                    }
                } else if (timeOldmonth == timeNowmonth) {
                    mTime = "$timeOldmonth-$timeOldday"
                } else if (timeMonthDays.contains(timeOldmonth)) {
                    /**
                     * 以31天为单位
                     */
                    if (timeNowmonth - timeOldmonth != 1) {
                        // The old date is not in the month just before now, so no cross-month
                        // "yesterday" is possible.
                        mTime = timeOldmonth.toString() + "-" + timeOldday.toString()
                    } else if (timeNowday == 1 && timeOldday == 30) {
                        mTime = "前天"
                    } else if (timeNowday == 1 && timeOldday == 31) {
                        mTime = "昨天"
                    } else if (timeNowday == 2 && timeOldday == 31) {
                        mTime = "前天"
                    } else {
                        mTime = timeOldmonth.toString() + "-" + timeOldday.toString()
                    }
                } else if (timeOldmonth == 2) {
                    /**
                     * 二月的情况
                     */
                    val febDays = if (java.util.GregorianCalendar().isLeapYear(Integer.parseInt(timeOldyear))) 29 else 28
                    // With febDays 28, old day 27 and now March 1 give "前天". Old day 28 and now
                    // day 1 give "昨天".
                    if (timeNowday == 1 && timeOldday == febDays - 1) {
                        // February is taken as 28 or 29 days, by the year of the old date.
                        mTime = "前天"
                    } else if (timeNowday == 2 && timeOldday == febDays) {
                        mTime = "前天"
                    } else if (timeNowday == 1 && timeOldday == febDays) {
                        mTime = "昨天"
                    } else {
                        mTime = timeOldmonth.toString() + "-" + timeOldday.toString()
                    }
                } else if (timeMonth1.contains(timeOldmonth)) {
                    /**
                     * 以30天为单位
                     */
                    if (timeNowday == 1 && timeOldday == 29) {
                        mTime = "前天"
                    } else if (timeNowday == 1 && timeOldday == 30) {
                        mTime = "昨天"
                    } else if (timeNowday == 2 && timeOldday == 30) {
                        mTime = "前天"
                    } else {
                        mTime = timeOldmonth.toString() + "-" + timeOldday.toString()
                    }
                }

            }
            return mTime
        }

        private fun format(date: Date, pattern: String): String {
            // A new formatter is built on each call, using the default locale and time zone.
            val formatter = SimpleDateFormat(pattern)
            return formatter.format(date)
        }

        /**
         * 把long时间转为分钟跟秒
         *
         * @param duration
         * @return
         */
        fun makeLongsecondtoMinutes(duration: Long): String {
            val minute: Long
            val second: Long
            // Integer division drops the leftover milliseconds before the split, e.g. 65999 ms
            // gives 65 s.
            val currentSecond = duration / 1000
            minute = currentSecond / 60
            second = currentSecond % 60
            var minute_string = minute.toString()
            var second_string = second.toString()
            // Each part is padded to two digits only when it has one character, so 65000 ms gives
            // "01:05". Minutes above 99 keep all their digits.
            if (minute_string.length == 1) {
                minute_string = "0$minute_string"
            }
            if (second_string.length == 1) {
                second_string = "0$second_string"
            }
            return "$minute_string:$second_string"
        }

        fun makeLongsecondtoMinutesCHA(duration: Long): String {
            val minute: Long
            val second: Long
            val currentSecond = duration / 1000
            minute = currentSecond / 60
            second = currentSecond % 60
            // Under one minute only seconds are shown: 5000 ms gives "5秒", and 65000 ms gives
            // "1分5秒".
            return if (minute == 0L) {
                "$second" + "秒"
            } else {
                minute.toString() + "分" + second.toString() + "秒"
            }
        }

        fun makeLongsecondtoMinutesCHA2(duration: Long): String {
            val minute: Long
            val second: Long
            val currentSecond = duration / 1000
            minute = currentSecond / 60
            second = currentSecond % 60
            // Unlike makeLongsecondtoMinutes there is no padding, so 65000 ms gives "1:5" and 5000
            // ms gives "5".
            return if (minute == 0L) {
                "$second"
            } else {
                minute.toString() + ":" + second.toString()
            }
        }

        /**
         * These are the 31-day months, and timeMonth1 holds the 30-day months. Together with
         * February they cover all twelve months, so getTime's month branches always set a label.
         */
        private val timeMonthDays = arrayListOf(1, 3, 5, 7, 8, 10, 12)
        private val timeMonth1 = arrayListOf(4, 6, 9, 11)

        /**
         * String转Date
         */
        fun getStringToDate(dateString: String, pattern: String): Long {
            var mPattern = pattern
            // An empty pattern falls back to a full date-time layout.
            if (mPattern.isEmpty()) mPattern = "yyyy-MM-dd HH:mm:ss"
            val dateFormat = SimpleDateFormat(
                mPattern
            )
            // The date starts as the current time, so a string that fails to parse returns the
            // present moment in milliseconds instead of throwing.
            var date = java.util.Date()
            try {
                //注意format的格式要与日期String的格式相匹配
                date = dateFormat.parse(dateString)
            } catch (exception: java.text.ParseException) {
                exception.printStackTrace()
            }

            return date.time
        }

        /**
         * 通过时间戳格式化时间为礼物墙时间显示格式
         */
        fun getTimeForGiftWall(mTimeStamp: Long, mContext: Context): String {
            var mTime = ""
            val dateOld = Date(mTimeStamp)
            val timeOldStr = format(dateOld, mContext.getString(R.string.time_format_accuracy))
            /**
             * 传入时间的日期信息
             */
            val timeOldyear = timeOldStr.substring(0, 4)
            val timeOldmonth = Integer.parseInt(timeOldStr.substring(5, 7))
            val timeOldday = Integer.parseInt(timeOldStr.substring(8, 10))
            val timeOldhour = timeOldStr.substring(11, 13)
            val timeOldminute = timeOldStr.substring(14, 16)

            /**
             * 现在的日期信息
             */
            val mTimeStampNew = java.util.Date().time
            val dateNow = Date(mTimeStampNew)
            val timeNowStr = format(dateNow, mContext.getString(R.string.time_format_accuracy))
            val timeNowyear = timeNowStr.substring(0, 4)
            val timeNowmonth = Integer.parseInt(timeNowStr.substring(5, 7))
            val timeNowday = Integer.parseInt(timeNowStr.substring(8, 10))
            val timeNowhour = timeNowStr.substring(11, 13)
            val timeNowminute = timeNowStr.substring(14, 16)

            /**
             * 计算各个单位的时间长度
             */
            val timeMillis = mTimeStampNew - mTimeStamp
            val timeDay = timeMillis / (1000 * 60 * 60 * 24)
            // timeHour and timeMinute are remainders within the day and hour. A 90-minute gap
            // gives timeDay 0, timeHour 1 and timeMinute 30, so the label is "1小时前".
            val timeHour = timeMillis / (1000 * 60 * 60) - 24 * timeDay
            val timeMinute =
                timeMillis / (1000 * 60) - 24 * 60 * timeDay - 60 * timeHour
            val timeSecond = timeMillis / 1000

            // Long division truncates toward zero, so a timestamp up to a minute in the future
            // also yields zeros and "刚刚".
            if (timeDay == 0L) {
                if (timeHour == 0L) {
                    if (timeMinute == 0L) {
                        mTime = "刚刚"
                    } else {
                        mTime = timeMinute.toString() + "分钟" + "前"
                    }
                } else {
                    mTime = timeHour.toString() + "小时" + "前"
                }
            } else {
                // A gap of a full day or more shows the old month and day, without the year.
                return "$timeOldmonth-$timeOldday"
            }

            return mTime
        }

        /**
         * 计算日期字符串与给定日期相差的天数
         */
        @Throws(java.text.ParseException::class)
        fun makeDateStringAndNowToDays(
            string: String,
            pattern: String,
            data: java.util.Date
        ): String {
            var mPattern = pattern
            if (mPattern.isEmpty()) mPattern = "yyyy-MM-dd HH:mm:ss"
            val dateFormat = SimpleDateFormat(
                mPattern
            )
            try {
                //注意format的格式要与日期String的格式相匹配
                val date = dateFormat.parse(string)
                // The result is the whole number of days from data to the parsed date, truncated
                // toward zero, e.g. 36 hours later gives "1" and 36 hours earlier gives "-1".
                return ((date.time - data.time) / (1000L * 60 * 60 * 24)).toString()
            } catch (exception: ParseException) {
                exception.printStackTrace()
            }
            // "0" is returned only after the caught exception.
            return "0"
        }
    }
}
