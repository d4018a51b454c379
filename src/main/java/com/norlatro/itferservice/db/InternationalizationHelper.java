/*
 * Looks up UI text at run time by resource name through the application context, and falls back to
 * the key itself when no resource has that name.
 */
package com.norlatro.itferservice.db;

import android.content.Context;

import com.norlatro.itferservice.MyApplication;

/**
 * 界面文字：按键名取同名的字符串资源，没有该资源时返回键名本身
 */
public class InternationalizationHelper {

    public static String getString(String key) {
        Context ctx = MyApplication.getContext();
        // getIdentifier returns 0 when no string resource has that name, so an unknown key such as
        // "foo" comes back as "foo".
        int id = ctx.getResources().getIdentifier(key, "string", ctx.getPackageName());
        return id == 0 ? key : ctx.getString(id);
    }
}
