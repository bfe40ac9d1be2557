/*
 * Static helpers for the current time, calendar fields and conversions between date strings, Unix
 * seconds and display text. Formatting and parsing use SimpleDateFormat with the default locale
 * and time zone, except timeAddDay and timeAddMonth, which use the fixed pattern yyyy-MM-dd. Parse
 * failures turn into a fallback value (0 or null) rather than an exception, so callers must tell
 * those values apart from real results. timeFormat chains timeToFormat and stringToUnix to find
 * today's midnight and label timestamps that fall on the current day.
 */
package com.syretra.yangqijob.utils;

import com.xuexiang.xutil.common.logger.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtils {

    /**
     * Current Unix time in whole seconds, narrowed to int.
     */
    public static int getUnitTime() {
        return Long.valueOf(new Date().getTime() / 1000).intValue();
    }

    /**
     * Current Unix time in milliseconds.
     */
    public static long getUnitTimeStamp() {
        return Long.valueOf(new Date().getTime());
    }

    public static String getCurrentTime(String format) {
        Date date = new Date();
        SimpleDateFormat sDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        String string = sDateFormat.format(date);
        return string;
    }

    public static int getWeekOfMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar counts weeks of the month from 1, so subtracting one makes the first week 0.
        int weekNum = cal.get(Calendar.WEEK_OF_MONTH) - 1;
        return weekNum;
    }

    public static int getDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        int myDayOfWeek;
        // Remaps Calendar's Sunday-first numbering (Sunday = 1) to Monday = 1 … Sunday = 7; for
        // example TUESDAY (3) becomes 2.
        if (dayOfWeek == Calendar.SUNDAY) {
            myDayOfWeek = 7;
        } else {
            myDayOfWeek = dayOfWeek - 1;
        }
        return myDayOfWeek;
    }

    public static int getYear() {
        Calendar g = GregorianCalendar.getInstance();
        int year = g.get(Calendar.YEAR);
        return year;
    }

    public static int getMonth() {
        Calendar g = GregorianCalendar.getInstance();
        // Calendar.MONTH is zero-based, so January returns 0 and December returns 11.
        int month = g.get(Calendar.MONTH);
        return month;
    }

    public static int getDay() {
        Calendar g = GregorianCalendar.getInstance();
        int day = g.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    /**
     * 按照特定的格式来比较两个时间日期的大小
     *
     * @param date1
     * @param date2
     * @param format : 字符串对应的时间格式
     * @return d1 大于 d2的话 ： 1  d1小于d2的话 ： -1  d1 = d2  :  0
     */
    public static int compareDate(String date1, String date2, String format) {
        DateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when either string fails to parse, so unparseable input is
        // indistinguishable from equal dates.
        return 0;
    }

    public static String timeAddDay(String date, int day) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // Calendar.add rolls over month and year boundaries, so adding 1 day to the last day
            // of a month gives the 1st of the next month; a bad date string returns null.
            calendar.add(Calendar.DAY_OF_MONTH, day);
            return format.format(calendar.getTime());
        } catch (Exception e ) {
            return null;
        }
    }

    public static String timeAddMonth(String date, int month) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // When the target month is shorter, the day is clamped; for example, January 31 plus
            // one month becomes the last day of February.
            calendar.add(Calendar.MONTH, month);
            return format.format(calendar.getTime());
        } catch (Exception e ) {
            return null;
        }
    }

    public static int getMonthDays(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // Gives the real length of the parsed date's month, taking leap years into account
            // (February is 28 or 29); it returns 0 if the string does not parse.
            int actualMax = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            return actualMax;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Deprecated
    public static String millisecond2String(Object obj, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(obj);
    }

    /**
     * The input is Unix seconds, so it is multiplied by 1000 to get the milliseconds that
     * SimpleDateFormat expects.
     */
    public static String timeToFormat(long second, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(second * 1000);
    }

    /**
     * obj is passed straight to SimpleDateFormat.format, so it must be a Date or a Number of
     * milliseconds, not seconds.
     */
    public static String unixTimestamp2BeijingTime(Object obj, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(obj);
    }

    /*
    * 开始时间的格式应该和传进来的时间格式一一致
    *
    * */
    public static long stringToUnix(String BeijingTime, String format) {
        SimpleDateFormat beijingDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        long unixTimestamp = 0;
        try {
            // Returns Unix seconds; if the string does not match format, it leaves 0.
            unixTimestamp = beijingDateFormat.parse(BeijingTime).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return unixTimestamp;
    }

    /**
     * Takes milliseconds and drops any remainder under a second. For example, 3725000 ms gives
     * 3725 s, so h = 1, m = 2, s = 5, which produces "1:02:05"; minutes and seconds are
     * zero-padded, but hours are not.
     */
    public static String countDownTime(long stemp) {
        long leftTime = stemp / 1000;
        int h = (int)(leftTime / 3600);
        int m = (int)(leftTime % 3600 / 60);
        int s = (int)(leftTime % 3600 % 60);
        String timeStr = h + ":";
        if (m < 10)
           timeStr += "0" + m + ":";
        else
            timeStr += m + ":";
        if (s < 10)
            timeStr += "0" + s;
        else
            timeStr += s;
        return timeStr;
    }

    public static String timeFormat(long time) {
        Logger.eTag("signupinfo", time + "");
        // Formatting the current time as yyyy-MM-dd and parsing it back strips the clock part,
        // which leaves today's local midnight in seconds.
        long start = stringToUnix(timeToFormat(TimeUtils.getUnitTime(), "yyyy-MM-dd"), "yyyy-MM-dd");
        long value = time - start;
        // time is in seconds. Only a moment strictly after midnight and less than 86400 seconds
        // later gets the prefix meaning "today" with HH:mm; exactly midnight, or any other day,
        // falls to the MM-dd HH:mm form.
        if (value > 0 && value < 86400) {
            return "今天 " + timeToFormat(time, "HH:mm");
        } else {
            return timeToFormat(time, "MM-dd HH:mm");
        }
    }
}
