package com.norlatro.itferservice.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 全局唯一的加载对话框
 */
public class DialogHelper {
    private static ProgressDialog mProgressDialog;

    public static void showDefaulteMessageProgressDialog(Context context) {
        showDefaulteMessageProgressDialogAddCancel(context, null);
    }

    public static void showDefaulteMessageProgressDialogAddCancel(Context context, DialogInterface.OnCancelListener listener) {
        dismissProgressDialog();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("请稍候...");
        mProgressDialog.setCancelable(listener != null);
        mProgressDialog.setOnCancelListener(listener);
        mProgressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 所属界面已关闭
            }
        }
        mProgressDialog = null;
    }
}
