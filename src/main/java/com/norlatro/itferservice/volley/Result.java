/*
 * Common envelope of the IM API replies: resultCode, where 1 means success, and resultMsg.
 * defaultParser turns a result into a success flag plus an optional toast. readEnvelope fills
 * those two fields from the raw reply bytes for the request classes, which then read data
 * themselves.
 */
package com.norlatro.itferservice.volley;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.norlatro.itferservice.util.ToastUtil;

import java.nio.charset.StandardCharsets;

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
        // A null result counts as a failure.
        if (result != null && result.getResultCode() == CODE_SUCCESS) {
            return true;
        }
        if (showToast) {
            // For example, code 0 with message "x" shows "x", while code 0 with an empty or
            // missing message shows the generic data error.
            if (result == null || TextUtils.isEmpty(result.getResultMsg())) {
                ToastUtil.showErrorData(ctx);
            } else {
                ToastUtil.showToast(ctx, result.getResultMsg());
            }
        }
        return false;
    }

    /** 读出返回的 resultCode、resultMsg，返回整个 JSON 供取 data */
    static JSONObject readEnvelope(Result result, byte[] data) {
        // Malformed JSON throws here; the request classes catch it as a RuntimeException.
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        // getIntValue gives 0 when resultCode is missing, so such replies count as failures.
        result.setResultCode(json.getIntValue("resultCode"));
        result.setResultMsg(json.getString("resultMsg"));
        return json;
    }
}
