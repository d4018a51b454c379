/*
 * The calls the first registration screen offers its presenter: toasts, the code countdown and
 * button state, filling the code, loading and moving on.
 */
package com.norlatro.itferservice.Register.View;

public interface RegisterActivity_ViewInterface {
    void showToast(String toast);
    void showCountTime(int time);
    void showYanZhengMa(String code);
    void setButtonClickAble(boolean isClickAble);
    void setButtonText(String text);
    void showLoadingDialog(boolean show);
    void goRegisterInfoActivity(String secreCode);
}
