package com.norlatro.itferservice.volley;

import android.content.Context;
import android.text.TextUtils;

import com.norlatro.itferservice.util.ToastUtil;

/**
 * IM 接口的返回：resultCode 为 1 表示成功，resultMsg 为说明。
 */
public class Result {
    public static final int CODE_SUCCESS = 1;
    private int resultCode;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /** 成功返回 true，否则按 showToast 提示错误 */
    public static boolean defaultParser(Context ctx, Result result, boolean showToast) {
        if (result != null && result.getResultCode() == CODE_SUCCESS) {
            return true;
        }
        if (showToast) {
            if (result == null || TextUtils.isEmpty(result.getResultMsg())) {
                ToastUtil.showErrorData(ctx);
            } else {
                ToastUtil.showToast(ctx, result.getResultMsg());
            }
        }
        return false;
    }
}
