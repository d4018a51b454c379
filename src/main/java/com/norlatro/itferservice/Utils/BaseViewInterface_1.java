/*
 * Callbacks for a view to toggle loading progress and show messages.
 */
package com.norlatro.itferservice.Utils;

public interface BaseViewInterface_1 {
    //加载进度显示

    void showLoading(boolean isShow);

    //提示框
    void showToast(String msg);
}
