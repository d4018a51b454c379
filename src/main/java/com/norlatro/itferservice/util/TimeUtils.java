/*
 * Converts between epoch seconds and text: formats seconds as a yyyy-MM-dd date, and returns the
 * current time in whole seconds.
 */
package com.norlatro.itferservice.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** 秒数转为日期文字 yyyy-MM-dd */
    public static String sk_time_s_long_2_str(long time) {
        // The seconds are multiplied by 1000 because Date takes milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time * 1000));
    }

    /** 当前时间，单位秒 */
    public static int sk_time_current_time() {
        // Divides milliseconds by 1000 and casts to int, which drops the fraction.
        return (int) (System.currentTimeMillis() / 1000);
    }
}
