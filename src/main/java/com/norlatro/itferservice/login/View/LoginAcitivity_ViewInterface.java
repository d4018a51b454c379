/*
 * UI operations a login screen offers its presenter: messages, a verification dialog,
 * startup-image state, navigation and closing.
 */
package com.norlatro.itferservice.login.View;

public interface LoginAcitivity_ViewInterface {


    void showToast(String msg);

    void showLoadingDialog(boolean isShow);


    void goMainAcitivity();

    void finishActivity();


    void openQidongImage(boolean isShow);
    void returnLogin();
}
