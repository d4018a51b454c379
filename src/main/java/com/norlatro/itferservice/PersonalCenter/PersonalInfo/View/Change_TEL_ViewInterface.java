package com.norlatro.itferservice.PersonalCenter.PersonalInfo.View;

/**
 * View callbacks for a Change_TEL screen: messages, a countdown value, button state and text, a
 * loading dialog, and two navigation steps.
 */
public interface Change_TEL_ViewInterface {
    /**
     * 显示提示信息
     * @param s
     */
    void showToast(String s);

    /**
     * 显示倒计时
     * @param i
     */
    void showCountTime(int i);

    /**
     * 设置按钮是否可点击
     * @param b
     */
    void setButtonClickAble(boolean b);

    /**
     * 设置按钮文本
     * @param s
     */
    void setButtonText(String s);

    /**
     * 显示加载框
     * @param b
     */
    void showLoadingDialog(boolean b);

    /**
     * 去鉴权界面
     */
    void goZhifu();

    /**
     * 退出登录
     * @param s
     */
    void goLogin(String s);
}
