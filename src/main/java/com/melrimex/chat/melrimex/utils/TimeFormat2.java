/*
 * Turns a message timestamp into a short label relative to the current time reported by
 * JCoreInterface. The label is a clock time for today, a literal for yesterday or the day before,
 * a weekday name, a month-day, or a full date for another year. getTime returns only the label,
 * while getDetailTime appends hour and minute to every label except today's, which is already a
 * clock time. Both methods render the two instants through format with the same string resource
 * and read the calendar fields back by fixed character positions, so that resource must keep that
 * layout. Both fields are set once in the constructor and only read afterwards.
 */
package com.melrimex.chat.melrimex.utils;

import android.content.Context;

import cn.jiguang.api.JCoreInterface;

import com.melrimex.chat.melrimex.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 消息时间格式
 */
public class TimeFormat2 {

    /**
     * Message time in epoch milliseconds, passed straight to new Date.
     */
    private long mTimeStamp;
    /**
     * Resolves the format pattern and the weekday string resources.
     */
    private Context mContext;

    public TimeFormat2(Context context, long timeStamp) {
        mContext = context;
        mTimeStamp = timeStamp;
    }

    public String getTime() {
        String curTime;

        // 消息详细时间(用于判断时今天，昨天，前天)
        Date date = new Date(mTimeStamp);
        // The substrings below expect a four-digit year at positions 0–3, month at 5–6, day at
        // 8–9, hour at 11–12 and minute at 14–15; a pattern with another layout makes substring or
        // parseInt throw or yields wrong fields.
        String dateTime = format(date, mContext.getString(R.string.time_format_accuracy));
        //消息内容详细时间
        String messageYear = dateTime.substring(0, 4);
        // Month and day are parsed to int, so leading zeros are dropped in output ("05" becomes 5,
        // giving labels like 5-7), while hour and minute stay as zero-padded strings.
        int messageMonth = Integer.parseInt(dateTime.substring(5, 7));
        int messageDay = Integer.parseInt(dateTime.substring(8, 10));
        String messageHour = dateTime.substring(11, 13);
        String messageMiniute = dateTime.substring(14, 16);

        // The reported time is treated as seconds and multiplied by 1000 so it can be compared
        // with the millisecond message timestamp.
        long reportTimeStamp = JCoreInterface.getReportTime();
        // 系统当前时间(用于判断时今天，昨天，前天)
        Date currentDate = new Date(reportTimeStamp * 1000);
        String currentdateTime = format(currentDate,mContext.getString(R.string.time_format_accuracy));

        //当前详细时间
        String currentYear = currentdateTime.substring(0, 4);
        int currentMonth = Integer.parseInt(currentdateTime.substring(5, 7));
        int currentDay = Integer.parseInt(currentdateTime.substring(8, 10));
        String currentHour = currentdateTime.substring(11, 13);
        String currentMiniute = currentdateTime.substring(14, 16);

        long diffTime = reportTimeStamp * 1000 - mTimeStamp;
        long diffDays = diffTime / (1000 * 60 * 60 * 24);
        long diffHours = diffTime / (1000 * 60 * 60);
        long diffMinutes = diffTime / (1000 * 60);
        long diffSeconds = diffTime / 1000;

        // The year is compared first, so a December message seen in January takes this branch and
        // shows year-month-day, never yesterday.
        if (!messageYear.equals(currentYear)) {
            curTime = messageYear + "-" + messageMonth + "-" + messageDay;
        } else if (messageMonth == currentMonth) {
            //消息是本月的
            if (messageDay == currentDay) {
                //消息是今天的
                curTime = messageHour + ":" + messageMiniute;
            } else {
                //消息不是今天的
                int messageDayInt = currentDay - messageDay;
                // Within one month the day difference is exact: message day 12 with current day 13
                // gives 1 and the yesterday literal, and message day 11 gives 2 and the day-before
                // literal.
                if (messageDayInt == 1) {
                    //消息时昨天的
                    curTime = "昨天";
                } else if (messageDayInt == 2) {
                    //消息是前天的
                    curTime = "前天";

                } else if (messageDayInt > 2 && messageDayInt < 8) {
                    //消息是星期
                    int weekDay = date.getDay();
                    // Date.getDay returns 0 for Sunday through 6 for Saturday in the default time
                    // zone, so the final else covers Sunday; this path is taken for differences of
                    // 3 to 7 days.
                    if (weekDay == 1) {
                        //消息是星期一
                        curTime = mContext.getString(R.string.monday);
                    } else if (weekDay == 2) {
                        //消息是星期二
                        curTime = mContext.getString(R.string.tuesday);
                    } else if (weekDay == 3) {
                        //消息是星期三
                        curTime = mContext.getString(R.string.wednesday);
                    } else if (weekDay == 4) {
                        //消息是星期四
                        curTime = mContext.getString(R.string.thursday);

                    } else if (weekDay == 5) {
                        //消息是星期五
                        curTime = mContext.getString(R.string.friday);

                    } else if (weekDay == 6) {
                        //消息是星期六
                        curTime = mContext.getString(R.string.saturday);

                    } else {
                        //消息是星期日
                        curTime = mContext.getString(R.string.sunday);

                    }
                } else {
                    // Same month but 8 or more days back, or a message day later than the current
                    // day (negative difference), falls through to month-day.
                    curTime = messageMonth + "-" + messageDay;
                }
            }
        } else if (currentMonth - messageMonth == 1) {
            //消息不是本月的
            if (messageMonth == 1 || messageMonth == 3 || messageMonth == 5 || messageMonth == 7 || messageMonth == 8 || messageMonth == 10 || messageMonth == 12) {
                // Only the first two days of the current month can still show yesterday or the day
                // before: for a 31-day previous month, day 31 is yesterday on the 1st and the day
                // before on the 2nd, and day 30 is the day before on the 1st.
                if (currentDay == 1 && messageDay == 30) {
                    //消息是前天
                    curTime = "前天";
                } else if (currentDay == 1 && messageDay == 31) {
                    //消息是昨天
                    curTime = "昨天";
                } else if (currentDay == 2 && messageDay == 31) {
                    //消息是前天
                    curTime = "前天";
                } else {
                    // Any other day of the previous month shows month-day, e.g. 3-15.
                    curTime = messageMonth + "-" + messageDay;
                }
            } else if (messageMonth == 2) {
                // February has 29 days in a leap year and 28 otherwise.
                int lastFebDay = new GregorianCalendar().isLeapYear(Integer.parseInt(messageYear)) ? 29 : 28;
                // The leap test uses the message year: with lastFebDay 29, February 28 is the day
                // before on March 1 and February 29 is yesterday; with 28, February 27 and 28 take
                // those roles.
                if (currentDay == 1 && messageDay == lastFebDay - 1) {
                    //消息是前天
                    curTime = "前天";
                } else if (currentDay == 2 && messageDay == lastFebDay) {
                    //消息是前天
                    curTime = "前天";
                } else if (currentDay == 1 && messageDay == lastFebDay) {
                    //消息是昨天
                    curTime = "昨天";
                } else {
                    // Earlier February days show month-day only.
                    curTime = messageMonth + "-" + messageDay;
                }
            } else if (messageMonth == 4 || messageMonth == 6 || messageMonth == 9 || messageMonth == 11) {
                // For a 30-day previous month, day 30 is yesterday on the 1st and the day before
                // on the 2nd, and day 29 is the day before on the 1st.
                if (currentDay == 1 && messageDay == 29) {
                    //消息是前天
                    curTime = "前天";
                } else if (currentDay == 1 && messageDay == 30) {
                    //消息是昨天
                    curTime = "昨天";
                } else if (currentDay == 2 && messageDay == 30) {
                    //消息是前天
                    curTime = "前天";
                } else {
                    curTime = messageMonth + "-" + messageDay;
                }
            } else {
                curTime = "";
            }
        } else {
            // A message two or more months back in the same year shows month-day only, e.g. 2-9
            // seen in April.
            curTime = messageMonth + "-" + messageDay;
        }
        return curTime;
    }

    /**
     * Follows the same decision tree as getTime, but every label except today's gets a space and
     * the zero-padded hour:minute appended, e.g. the yesterday literal followed by " 09:05".
     */
    public String getDetailTime() {

        String curTime;

        // 消息详细时间(用于判断时今天，昨天，前天)
        Date date = new Date(mTimeStamp);
        String dateTime = format(date, mContext.getString(R.string.time_format_accuracy));
        //消息内容详细时间
        String messageYear = dateTime.substring(0, 4);
        int messageMonth = Integer.parseInt(dateTime.substring(5, 7));
        int messageDay = Integer.parseInt(dateTime.substring(8, 10));
        String messageHour = dateTime.substring(11, 13);
        String messageMiniute = dateTime.substring(14, 16);

        long reportTimeStamp = JCoreInterface.getReportTime();
        // 系统当前时间(用于判断时今天，昨天，前天)
        Date currentDate = new Date(reportTimeStamp * 1000);
        String currentdateTime = format(currentDate,mContext.getString(R.string.time_format_accuracy));

        //当前详细时间
        String currentYear = currentdateTime.substring(0, 4);
        int currentMonth = Integer.parseInt(currentdateTime.substring(5, 7));
        int currentDay = Integer.parseInt(currentdateTime.substring(8, 10));
        String currentHour = currentdateTime.substring(11, 13);
        String currentMiniute = currentdateTime.substring(14, 16);

        long diffTime = reportTimeStamp * 1000 - mTimeStamp;
        long diffDays = diffTime / (1000 * 60 * 60 * 24);
        long diffHours = diffTime / (1000 * 60 * 60);
        long diffMinutes = diffTime / (1000 * 60);
        long diffSeconds = diffTime / 1000;

        if (!messageYear.equals(currentYear)) {
            // A message from another year shows year-month-day followed by hour:minute.
            curTime = messageYear + "-" + messageMonth + "-" + messageDay + " " + messageHour + ":" + messageMiniute;
        } else if (messageMonth == currentMonth) {
            //消息是本月的
            if (messageDay == currentDay) {
                //消息是今天的
                curTime = messageHour + ":" + messageMiniute;
            } else {
                //消息不是今天的
                int messageDayInt = currentDay - messageDay;
                if (messageDayInt == 1) {
                    //消息时昨天的
                    curTime = "昨天" + " " + messageHour + ":" + messageMiniute;
                } else if (messageDayInt == 2) {
                    //消息是前天的
                    curTime = "前天" + " " + messageHour + ":" + messageMiniute;

                } else if (messageDayInt > 2 && messageDayInt < 8) {
                    //消息是星期
                    int weekDay = date.getDay();
                    // As in getTime, 0 falls to the final else and gives Sunday.
                    if (weekDay == 1) {
                        //消息是星期一
                        curTime = mContext.getString(R.string.monday) + " " + messageHour + ":" + messageMiniute;
                    } else if (weekDay == 2) {
                        //消息是星期二
                        curTime = mContext.getString(R.string.tuesday) + " " + messageHour + ":" + messageMiniute;
                    } else if (weekDay == 3) {
                        //消息是星期三
                        curTime = mContext.getString(R.string.wednesday) + " " + messageHour + ":" + messageMiniute;
                    } else if (weekDay == 4) {
                        //消息是星期四
                        curTime = mContext.getString(R.string.thursday) + " " + messageHour + ":" + messageMiniute;

                    } else if (weekDay == 5) {
                        //消息是星期五
                        curTime = mContext.getString(R.string.friday) + " " + messageHour + ":" + messageMiniute;

                    } else if (weekDay == 6) {
                        //消息是星期六
                        curTime = mContext.getString(R.string.saturday) + " " + messageHour + ":" + messageMiniute;

                    } else {
                        //消息是星期日
                        curTime = mContext.getString(R.string.sunday) + " " + messageHour + ":" + messageMiniute;

                    }
                } else {
                    // Same month, 8 or more days back or a later message day: month-day plus clock
                    // time.
                    curTime = messageMonth + "-" + messageDay + " " + messageHour + ":" + messageMiniute;
                }
            }
        } else if (currentMonth - messageMonth == 1) {
            //消息不是本月的
            if (messageMonth == 1 || messageMonth == 3 || messageMonth == 5 || messageMonth == 7 || messageMonth == 8 || messageMonth == 10 || messageMonth == 12) {
                // Same previous-month rules as getTime, each result carrying the clock time.
                if (currentDay == 1 && messageDay == 30) {
                    //消息是前天
                    curTime = "前天" + " " + messageHour + ":" + messageMiniute;
                } else if (currentDay == 1 && messageDay == 31) {
                    //消息是昨天
                    curTime = "昨天" + " " + messageHour + ":" + messageMiniute;
                } else if (currentDay == 2 && messageDay == 31) {
                    //消息是前天
                    curTime = "前天" + " " + messageHour + ":" + messageMiniute;
                } else {
                    curTime = messageMonth + "-" + messageDay + " " + messageHour + ":" + messageMiniute;
                }
            } else if (messageMonth == 2) {
                // The leap test uses the message year, so February 29 counts only in leap years.
                int lastFebDay = new GregorianCalendar().isLeapYear(Integer.parseInt(messageYear)) ? 29 : 28;
                if (currentDay == 1 && messageDay == lastFebDay - 1) {
                    //消息是前天
                    curTime = "前天" + " " + messageHour + ":" + messageMiniute;
                } else if (currentDay == 2 && messageDay == lastFebDay) {
                    //消息是前天
                    curTime = "前天" + " " + messageHour + ":" + messageMiniute;
                } else if (currentDay == 1 && messageDay == lastFebDay) {
                    //消息是昨天
                    curTime = "昨天" + " " + messageHour + ":" + messageMiniute;
                } else {
                    curTime = messageMonth + "-" + messageDay + " " + messageHour + ":" + messageMiniute;
                }
            } else if (messageMonth == 4 || messageMonth == 6 || messageMonth == 9 || messageMonth == 11) {
                if (currentDay == 1 && messageDay == 29) {
                    //消息是前天
                    curTime = "前天" + " " + messageHour + ":" + messageMiniute;
                } else if (currentDay == 1 && messageDay == 30) {
                    //消息是昨天
                    curTime = "昨天" + " " + messageHour + ":" + messageMiniute;
                } else if (currentDay == 2 && messageDay == 30) {
                    //消息是前天
                    curTime = "前天" + " " + messageHour + ":" + messageMiniute;
                } else {
                    curTime = messageMonth + "-" + messageDay + " " + messageHour + ":" + messageMiniute;
                }
            } else {
                curTime = "";
            }
        } else {
            // A message two or more months back in the same year shows month-day and clock time.
            curTime = messageMonth + "-" + messageDay + " " + messageHour + ":" + messageMiniute;
        }
        return curTime;
    }

    /**
     * Builds a new SimpleDateFormat on each call with the default locale and time zone, so no
     * formatter state is shared between calls; formatStr must be a valid pattern or the
     * constructor throws.
     */
    public static String format(Date date,String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(date);
    }

}
