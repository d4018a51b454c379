/*
 * Two stateless helpers: one reads the app's version name from the package manager, falling back
 * to an empty string, and one scans text for emoji-like characters.
 */
package com.norlatro.itferservice.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息和文本检查
 */
public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 文本里是否有表情符号 */
    public static boolean containsEmoji(String source) {
        for (int i = 0; i < source.length(); i++) {
            int type = Character.getType(source.charAt(i));
            // Checks each UTF-16 char: any surrogate half, meaning any character beyond U+FFFF, or
            // any BMP symbol such as U+2600 counts, so © is flagged too.
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return true;
            }
        }
        return false;
    }
}
