/*
 * Keeps a single app-wide progress dialog in a static field. Each show closes the previous one
 * first, and dismissProgressDialog closes it and clears the field. It also builds a one-line text
 * input dialog that hands its EditText to a click listener when the user confirms.
 */
package com.norlatro.itferservice.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

/**
 * 全局唯一的加载对话框
 */
public class DialogHelper {
    private static ProgressDialog mProgressDialog;

    public static void showDefaulteMessageProgressDialog(Context context) {
        showDefaulteMessageProgressDialogAddCancel(context, null);
    }

    public static void showDefaulteMessageProgressDialogAddCancel(Context context, DialogInterface.OnCancelListener listener) {
        // Closing the old dialog first keeps at most one on screen and drops its reference before
        // it is replaced.
        dismissProgressDialog();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("请稍候...");
        // The user can cancel the dialog only when a listener is supplied to hear about it.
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
        // The field is cleared even when the dialog was not showing or its window was already
        // gone, so a stale dialog is not reused.
        mProgressDialog = null;
    }

    /** 一行输入框的对话框；点确定时把输入框交给 listener */
    public static void showLimitSingleInputDialog(Activity activity, String title, String hint, final View.OnClickListener listener) {
        final EditText editText = new EditText(activity);
        editText.setSingleLine();
        editText.setHint(hint);
        new AlertDialog.Builder(activity).setTitle(title).setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(editText);
                    }
                }).show();
    }
}
