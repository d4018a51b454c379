/*
 * Callbacks that let payment logic show messages, toggle a loading indicator and close the screen;
 * ZhiFu_Activity implements them.
 */
package com.norlatro.itferservice.ZhiFu.View;

public interface ZhiFu_Activity_ViewInterface {
    //返回Toast消息
    void showToast(String message);

    //弹出或收起正在加载的View
    void showLoading(boolean isShow);

    //销毁该页面
    void viewFinish();
}
