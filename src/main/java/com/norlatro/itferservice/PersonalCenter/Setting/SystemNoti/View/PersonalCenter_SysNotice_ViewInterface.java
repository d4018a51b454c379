/*
 * Callback through which the notice presenter delivers loaded notice beans to the screen.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.SystemNoti.View;

import com.norlatro.itferservice.PersonalCenter.Setting.SystemNoti.Model.PersonalCenter_SysNotice_Bean;

import java.util.List;

public interface PersonalCenter_SysNotice_ViewInterface {
    void showSysNoticeData(List<PersonalCenter_SysNotice_Bean> data);
}
