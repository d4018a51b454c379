/*
 * Presenter callbacks beyond the base view: a newly saved icon name and a completed signature
 * change.
 */
package com.norlatro.itferservice.PersonalCenter.PersonalInfo.View;

import com.norlatro.itferservice.BaseViewInterface.BaseViewInterface;

public interface PersonalCenter_PersonalInfo_ViewInterface extends BaseViewInterface{
    void loadingUserImage(String iconName);

    void success();
}
