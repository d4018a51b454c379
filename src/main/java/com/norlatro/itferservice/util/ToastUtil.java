/*
 * Short-duration toast helpers, with fixed messages for network failures and for bad data that
 * request code shows on errors.
 */
package com.norlatro.itferservice.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorNet(Context context) {
        showToast(context, "网络连接失败，请检查网络");
    }

    public static void showErrorData(Context context) {
        showToast(context, "数据异常，请稍后重试");
    }
}
