/*
 * Presenter callbacks beyond the shared toast and dialog: navigating with the secret code, and
 * setting the get-code button's text, clickability and countdown.
 */
package com.norlatro.itferservice.AboutPassWord.View;

import com.norlatro.itferservice.BaseViewInterface.BaseViewInterface;

public interface ForgotPassword_ViewInterface extends BaseViewInterface {
    /**
     * 重置密码页面
     */
    void goResetPassWordActivity(String code);
    /**
     * 显示倒计时
     */
    void showCountTime(int count);
    /**
     * 设置按钮的文字
     */
    void setButtonText(String text);
    /**
     * 设置按钮是否可以点击
     */
    void setButtonClickAble(boolean isAble);


}
