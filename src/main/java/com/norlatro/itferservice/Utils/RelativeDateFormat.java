/*
 * Turns a "yyyy-MM-dd HH:mm:ss" string into a short Chinese label relative to now. The first of
 * six fields where the given time is smaller picks the same-second or same-day label. A
 * calendar-day difference picks yesterday or the day before, and anything else shows month and
 * day.
 */
package com.norlatro.itferservice.Utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通用的格式化时间 RelativeDateFormat，效果举例：
 * 只有秒不同，显示“刚刚”；
 * 同一天内：显示“今天**:**”；
 * 相差一天：显示“昨天 **:**”；
 * 相差两天：显示“前天 **:**”；
 * 其它情况，显示“**月**日 **:**”，隐含年份，隐含秒。
 */

public class RelativeDateFormat {
    private static final String TAG = "RelativeDateFormat测试》》》";
    public static String format(String time) throws ParseException {
        SimpleDateFormat bf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 小写的mm表示的是分钟
        /* 获取当前时间 */
        String now = bf.format(new Date());
        String[] nowNum = now.split(" |-|:");
        // Gives year, month, day, hour, minute and second, so time must follow the same pattern or
        // the indexing below fails.
        String[] num = time.split(" |-|:");
        Log.e("NNOWOW", "now:"+now );
        Log.e("NNOWOW", "time:"+time );
        Log.e("NNOWOW", "NOW NUM:"+nowNum );
        Log.e("NNOWOW", "NUM:"+num );
        /* 第一个比当前时间小的字段的位置 */
        int fg = 0;
        /* 记录天数的差别 */
        int day = 0;
        // Calendar days between the two dates, so yesterday is 1 across a month or year boundary too.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // parse reads only the leading date, so both values are midnights; rounding absorbs a
        // daylight-saving hour.
        day = (int) Math.round((df.parse(now).getTime() - df.parse(time).getTime()) / 86400000.0);
        for (int i = 0; i < 6; i++) {
            // Comparing strings works because every field has a fixed width; if no field is
            // smaller, fg stays 0.
            if (num[i].compareTo(nowNum[i]) < 0) {
                fg = i;
                break;
            }
        }
        if (fg == 5) {
            return "刚刚 ";
        }
        if (fg == 4 || fg == 3) {
            return "今天" + num[3] + ":" + num[4];
        }
        /* 日期隔一天 */
        if (day == 1) {
            return "昨天 " + num[3] + ":" + num[4];
        }
        if (day == 2) {
            return "前天 " + num[3] + ":" + num[4];
        }

        if (num[1].compareTo("10") < 0) {
            // Strips the leading zero of 01 to 09, so "05" becomes "5".
            num[1] = num[1].replace("0", "");
        }
        if (num[2].compareTo("10") < 0) {
            num[2] = num[2].replace("0", "");
        }
        return num[1] + "月" + num[2] + "日 " + num[3] + ":" + num[4];

    }
}
