/*
 * Stores and reads boolean flags in the private mywork preferences file.
 */
package com.norlatro.itferservice.DataUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 我的订单的提示标记；读出的类型跟默认值的类型一致。
 */
public class SharePreferecesUtils_MyWork {
    private static final String FILE_NAME = "mywork";

    /**
     * object must be a Boolean or the cast throws; commit writes synchronously and its return
     * value is ignored.
     */
    public static void setParam(Context context, String key, Object object) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(key, (Boolean) object).commit();
    }

    /**
     * Returns a boxed Boolean as Object; defaultObject must also be a Boolean and is returned when
     * the key is absent.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, (Boolean) defaultObject);
    }
}
