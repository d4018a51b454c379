package com.norlatro.itferservice.util;

/**
 * 时间工具。
 */
public class TimeUtils {

    /** 当前时间，单位秒 */
    public static int sk_time_current_time() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
