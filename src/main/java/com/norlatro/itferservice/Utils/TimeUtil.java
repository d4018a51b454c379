/*
 * Measures the gap between two "yyyy-MM-dd HH:mm:ss" strings and writes it as days, hours and
 * minutes in Chinese; convert parses and timeBetween does the arithmetic.
 */
package com.norlatro.itferservice.Utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    private static final String TAG = "TimeUtil   调试信息》》》";

    /**
     * 将字符串转化为时间date对象
     */
    public static Date convert(String date) {
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date retValue = null;
        try {
            // A string that does not match the pattern prints the stack trace and leaves null as
            // the result.
            retValue = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * 计算时间差
     *
     * @param start 开始时间
     * @param end   结束时间
     * @return =天+小时+分钟
     */
    public static String timeBetween(String start, String end) {
        Date dateEnd = convert(end);
        Date dateStart = convert(start);
        long between = dateEnd.getTime() - dateStart.getTime();
        // Each unit takes what the larger units leave: 90,061,000 ms gives 1 day, 1 hour, 1
        // minute, and the leftover second is dropped.
        long day = between / (24 * 60 * 60 * 1000);
        long hour = (between - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long mimute = (between - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000) / (60 * 1000);

        StringBuilder builder = new StringBuilder();
        // Days and hours are written even when zero, minutes only when positive, so 30 minutes
        // gives "0天0小时30分钟".
        if (day >= 0) {
            builder.append(day + "天");
        }
        if (hour >= 0) {
            builder.append(hour + "小时");
        }

        if (mimute > 0) {
            builder.append(mimute + "分钟");
        }
        // A gap shorter than one minute replaces everything with "刚刚".
        if (day == 0 && hour == 0 && mimute == 0) {
            builder.replace(0, builder.length(), "刚刚");
        }
        String retValue = builder.toString();
        Log.e(TAG, "timeBetween: >>>>>>>>>>>>>>>>" + retValue);
        return retValue;
    }
}
