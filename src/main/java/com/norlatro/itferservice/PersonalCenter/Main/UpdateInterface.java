package com.norlatro.itferservice.PersonalCenter.Main;

/**
 * Callbacks through which PersonalMainPresenter hands request results back to its screen.
 */
public interface UpdateInterface {

    void showToast(String str);

    void goUpdate(String fileName);

    void setRegion();

    void getCampus(campusBean campus,boolean isSuccess);
}
