/*
 * Callbacks a view offers for showing or hiding loading and showing messages.
 */
package com.norlatro.itferservice.BaseViewInterface;

public interface BaseViewInterface {

    void showLoadingDialog(boolean isShow);

    void showToast(String msg);

}
