/*
 * Writes one boolean flag into the private is_first preferences file; the value must be a Boolean
 * or the cast throws.
 */
package com.norlatro.itferservice.DataUtils;

import android.content.Context;

/**
 * 是否第一次打开应用的标记
 */
public class SharePreferecesUtlils_isFirst {
    private static final String FILE_NAME = "is_first";

    public static void setParam(Context context, String key, Object object) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(key, (Boolean) object).commit();
    }
}
