/*
 * Stores and reads single values in one private preferences file, choosing the typed put or get
 * from the runtime type of the value (setParam) or of the default (getParam). A key must therefore
 * be read with a default of the same type it was written with, or the typed getter throws
 * ClassCastException. getUserIcon builds on getParam, turning the saved icon key into a picture
 * address under the HTTP helper's base URL.
 */
package com.norlatro.itferservice.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;

/**
 * 保存用户数据的 SharedPreferences；读出的类型跟默认值的类型一致。
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_date";

    /**
     * Any other type falls to the string branch, so a Double 1.5 is saved as the text "1.5" and
     * comes back only as a String; a null value stores a null string, which SharedPreferences
     * treats as removing the key.
     */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        // commit() writes synchronously on the calling thread before returning.
        editor.commit();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Any other default, including null, reaches the string getter; a non-String default such
        // as a Double fails the cast here.
        return sp.getString(key, (String) defaultObject);
    }

    /** 当前用户头像的地址 */
    public static String getUserIcon() {
        // When no icon was saved, the default "" leaves an empty path segment between "pictures/"
        // and "/0/1".
        String icon = (String) getParam(MyApplication.getContext(), "user_icon", "");
        return MyHttpHelper.getInstance().BASE_URL() + "files/pictures/" + icon + "/0/1";
    }
}
