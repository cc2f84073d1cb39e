/*
 * Time helpers that compare two millisecond stamps by calendar day in the default time zone, spell
 * a second count as Chinese hours, minutes and seconds, and format a millisecond stamp given as
 * text with a caller's pattern.
 */
package com.torsazo.baselib.Util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    public static final String FORMAT1 = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT2 = "yyyy-MM-dd";

    public static boolean isSameData(Long time1, Long time2) {
        try {
            Calendar pre = Calendar.getInstance();
            Calendar now = Calendar.getInstance();
            SimpleDateFormat fmt1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat fmt2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            // Formatting and re-parsing drops the milliseconds, which cannot change the day.
            String date1 = fmt1.format(time1);
            String date2 = fmt2.format(time2);
            Date dt1 = fmt1.parse(date1);
            Date dt2 = fmt2.parse(date2);
            pre.setTime(dt1);
            now.setTime(dt2);
            return isSameDay(pre, now);

        } catch (Exception e) {
            // Any exception, such as one from a null stamp, is printed and the method returns
            // false.
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if ((null != cal1) && (null != cal2)) {
            // Day of year is only unique within one year, so era and year must match too.
            return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA))
                    && (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR))
                    && (cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
        }
        return false;
    }


    public static String secondToTime(long timeStamp) {
        StringBuilder sb = new StringBuilder();
        // Example: 3725 gives 1 hour, leaving 125, then 2 minutes, leaving 5, so "1小时2分钟5秒"; zero
        // hours or minutes are left out but seconds never are, so 3600 gives "1小时0秒".
        long hour =timeStamp/3600;
        if (hour>0){
            timeStamp = timeStamp%3600;
            sb.append(hour).append("小时");
        }
        long minute = timeStamp/60;
        if (minute>0){
            timeStamp = timeStamp%60;
            sb.append(minute).append("分钟");
        }
        sb.append(timeStamp).append("秒");
        return sb.toString();
    }

    public static String stampToTime(String timeStamp, String format) {
        String re_time = "";
        if(TextUtils.isEmpty(timeStamp)){
            return "";
        }
        try {
            SimpleDateFormat sd = new SimpleDateFormat(format);
            // The stamp is in milliseconds; a non-numeric stamp or a bad pattern leaves the empty
            // result.
            long l = Long.parseLong(timeStamp);
            re_time = sd.format(new Date(l));
        }catch (Exception e){

        }
        return re_time;
    }


}
