/*
 * Date and time helpers built on Calendar and SimpleDateFormat in the device's default locale and
 * time zone. Conversions between formatted strings and epoch values take and return whole seconds,
 * multiplying or dividing by 1000 at the Date boundary. The duration formatters take a count of
 * seconds, and the week helpers number days 1 for Monday through 7 for Sunday. getCommentTime
 * combines the request time held by TokenStore with getFormatTimeStr to build a relative age
 * label.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.util.Log;

import com.belrovio.loginlib.net.TokenStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils {
    /**
     * Calendar.DAY_OF_YEAR starts at 1, so January 1 returns 1. The value is also logged on every
     * call.
     */
    public static int getCurrentDays(){//获取今天是今年的多少天
        Calendar mCalendar = Calendar.getInstance();
        int day = mCalendar.get(Calendar.DAY_OF_YEAR);
        Log.e("TAG", "dayOfYear"+day);
        return day;
    }
    /**
     * Input is a number of seconds. Below one hour it gives "mm:ss", otherwise "hh:mm:ss". For
     * 3725: minute is 62, so hour is 1, minute is 2, and second is 3725-3600-120=5, giving
     * "01:02:05".
     */
    public static String secToTime(int time) {
        String timeStr;
        int hour;
        int minute;
        int second;
        // Zero and negative inputs both collapse to "00:00".
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // Only two hour digits are shown, so 100 hours or more (360000 seconds and up) is
                // clamped to a fixed maximum string.
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Zero-pads only 0 through 9 to two digits. Negative values and values of 10 or more are
     * returned unpadded, so 123 stays "123".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * Parses "yyyy-MM-dd-HH-mm-ss" in the default time zone and returns epoch seconds. On a parse
     * failure the exception is printed and the method returns 0, so callers cannot tell a failure
     * from the epoch itself.
     */
    public static long getTimeStamp(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        Date date;
        long milliseconds = 0;
        try {
            date = sdf.parse(str);
            milliseconds = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milliseconds/1000;
    }
    /**
     * Same as getTimeStamp but date-only, so the result is local midnight of that day in seconds.
     * A parse failure yields 0.
     */
    public static long getTimeStampDay(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date;
        long milliseconds = 0;
        try {
            date = sdf.parse(str);
            milliseconds = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milliseconds/1000;
    }
    /**
     * General form of the parsers above with a caller-supplied pattern. It returns seconds, or 0
     * when parsing fails.
     */
    public static long getTimeStamp(String strDate, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        Date date;
        long milliseconds = 0;
        try {
            date = sdf.parse(strDate);
            milliseconds = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milliseconds/1000;
    }

    /**
     * Despite the parameter name, the argument is in seconds. It is scaled by 1000 before
     * formatting, which matches the values returned by getTimeStamp.
     */
    public static String getFormatTimeStr(long milliseconds, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date(milliseconds*1000));
    }
    public static String getNowFormatTimeStr(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date(System.currentTimeMillis()));
    }
    /**
     * 判断某个时间戳是否属于今天
     */
    public static boolean isToday(long milliseconds){
        Calendar today = Calendar.getInstance();
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.YEAR, today.get(Calendar.YEAR));
        todayStart.set(Calendar.MONTH, today.get(Calendar.MONTH));
        todayStart.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        Calendar todayEnd = Calendar.getInstance();
        todayEnd.set(Calendar.YEAR, today.get(Calendar.YEAR));
        todayEnd.set(Calendar.MONTH, today.get(Calendar.MONTH));
        // Adding 1 to the day of month relies on Calendar's lenient rollover, so on the last day
        // of a month this moves to the 1st of the next month.
        todayEnd.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) + 1);
        todayEnd.set(Calendar.HOUR_OF_DAY, 0);
        todayEnd.set(Calendar.MINUTE, 0);
        todayEnd.set(Calendar.SECOND, 0);
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(milliseconds*1000);
        if (time.after(todayStart) && time.before(todayEnd))
            return true;
        else
            return false;

    }
    /**
     * Takes epoch seconds and maps Calendar's Sunday-first numbering to a "1" (Monday) through "7"
     * (Sunday) string, the format getWeekData parses.
     */
    public static String getDayOfWeek(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds*1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String str = "";
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                str = "7";
                break;
            case Calendar.MONDAY:
                str = "1";
                break;
            case Calendar.TUESDAY:
                str = "2";
                break;
            case Calendar.WEDNESDAY:
                str = "3";
                break;
            case Calendar.THURSDAY:
                str = "4";
                break;
            case Calendar.FRIDAY:
                str = "5";
                break;
            case Calendar.SATURDAY:
                str = "6";
                break;
        }
        return str;
    }

    /**
     * Expects "1".."7" as produced by getDayOfWeek and returns seven labels ending with today, the
     * one before it labelled yesterday. For "3" the first loop adds Thursday to Sunday and the
     * second adds Monday, yesterday, and today. A non-numeric string makes parseInt throw
     * NumberFormatException.
     */
    public static List<String> getWeekData(String weekdayStr){
        List<String> mList = new ArrayList<String>();
        int weekDay = Integer.parseInt(weekdayStr);
        // With Sunday as today the whole week runs Monday to Saturday in order, so no wrap-around
        // loop is needed.
        if (weekDay==7){
            for (int i = 1; i <= 7; i++) {
                if (i==7){
                    mList.add("今天");
                }else if (i==6){
                    mList.add("昨天");
                }else {
                    mList.add(getWeekStr(i));
                }
            }
        }else{
            for (int i = weekDay+1; i <= 7; i++) {
                mList.add(getWeekStr(i));
            }
            for (int i = 1; i <= weekDay; i++) {
                if (i==weekDay){
                    mList.add("今天");
                }else if (i==weekDay-1){
                    mList.add("昨天");
                }else {
                    mList.add(getWeekStr(i));
                }
            }
        }
        return mList;
    }

    /**
     * A month of 13 or more is treated as January of the next year, and 0 or less as December of
     * the previous year, before the leap year test. For example, (2024, 2) gives 29 and (2023, 13)
     * gives 31.
     */
    public static int getMonthDays(int year,int month){
        if(month>12){
            month=1;
            year+=1;
        }else if(month<1){
            month=12;
            year-=1;
        }
        int[] arr={31,28,31,30,31,30,31,31,30,31,30,31};
        int days=0;

        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400. So 2000 is a leap
        // year and 1900 is not.
        if((year%4==0&&year%100!=0)||year%400==0){
            arr[1]=29; // 闰年2月29天
        }

        try {
            days=arr[month-1];
        } catch (Exception e) {
            e.getStackTrace();
        }

        return days;
    }
    /**
     * month is 1-based, hence the -1 for Calendar. The result is 1 for Monday through 7 for
     * Sunday, because Sunday's 0 after the subtraction is mapped to 7.
     */
    public static int getFirstDayWeekOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        int week=c.get(Calendar.DAY_OF_WEEK)-1;
        return week==0?7:week;
    }
    public static int getYear(){
       return Calendar.getInstance().get(Calendar.YEAR);
    }
    public static int getMonth(){
        return Calendar.getInstance().get(Calendar.MONTH)+1;
    }
    public static int getDay(){
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Splits seconds into hours, minutes and seconds and omits leading zero units. 3725 gives
     * "1小时2分5秒", 65 gives "1分5秒", and 5 gives "5秒".
     */
    public static String transformTime(int time){
        int second = time % 60;
        int minute = time / 60 % 60;
        int hour = time / 3600;
        if (hour>0){
            return String.format(Locale.US,"%d小时%d分%d秒",hour,minute,second).toString();
        }else {
            if (minute>0){
                return String.format(Locale.US, "%d分%d秒", minute, second).toString();
            }else {
                return String.format(Locale.US, "%d秒", second).toString();

            }

        }

    }
    /**
     * Seconds are dropped. Any input under 60 returns an empty string, and 3725 gives "1小时2分".
     */
    public static String transformTimeNoSec(int time){
        int minute = time / 60 % 60;
        int hour = time / 3600;
        if (hour>0){
            return String.format(Locale.US,"%d小时%d分",hour,minute).toString();
        }else {
            if (minute>0){
                return String.format(Locale.US, "%d分", minute).toString();
            }else {
                return "";
            }
        }
    }

    /**
     * Zero-padded clock format with no hour cap. 3725 gives "01:02:05" and 65 gives "01:05".
     */
    public static String generateTime(int time){
        int second = time % 60;
        int minute = time / 60 % 60;
        int hour = time / 3600;
        if (hour>0){
            return String.format(Locale.US,"%02d:%02d:%02d",hour,minute,second).toString();
        }else {
            return String.format(Locale.US, "%02d:%02d", minute, second).toString();
        }

    }
    /**
     * Returns [minutes, seconds] as strings with minutes not reduced into hours, so 3725 gives
     * ["62", "5"].
     */
    public static String[] minToHour(int time){
        int second = time % 60;
        int minute = time / 60;
        String[] mString= new String[]{String.valueOf(minute),String.valueOf(second)};
        return mString;
    }

    /**
     * The age is measured against TokenStore's request time rather than the device clock, and both
     * values are treated as seconds. A future or equal time reads as just posted. Up to 3 days
     * (259200 s) it uses seconds, minutes, hours or days ago, so 7500 s gives 2 hours. Up to 30
     * days it shows month-day-time, and beyond that it keeps the full date set on the first line.
     */
    public static String getCommentTime(long commentTimeSeconds){
        long curTimeStamp = TokenStore.getTokenStore().getRequestTime();
        long diff = curTimeStamp - commentTimeSeconds;
        String timeStr = DateUtils.getFormatTimeStr(commentTimeSeconds, "yyyy-MM-dd HH:mm:ss");
        if (diff<=0){
            timeStr = "刚刚发布";
        }else if (diff>0 && diff<60){
            timeStr = diff + "秒前";
        }else if (diff>=60 && diff<3600){
            timeStr = diff / 60 + "分钟前";
        }else if (diff>=3600 && diff<86400){
            timeStr = diff / 3600 + "小时前";
        }else if (diff>=86400 && diff<259200){
            timeStr = diff / 86400 + "天前";
        }else if (diff>=259200 && diff<86400*30){
            timeStr = DateUtils.getFormatTimeStr(commentTimeSeconds, "MM-dd HH:mm:ss");
        }
        return timeStr;
    }

    /**
     * Maps 1 to 7 onto Monday through Sunday labels. Any other value returns an empty string.
     */
    public static String getWeekStr(int week){
        String week_day = "";
        switch (week){
            case 1:
                week_day += "周一";
                break;
            case 2:
                week_day += "周二";
                break;
            case 3:
                week_day += "周三";
                break;
            case 4:
                week_day += "周四";
                break;
            case 5:
                week_day += "周五";
                break;
            case 6:
                week_day += "周六";
                break;
            case 7:
                week_day += "周日";
                break;
        }
        return week_day;
    }
}
