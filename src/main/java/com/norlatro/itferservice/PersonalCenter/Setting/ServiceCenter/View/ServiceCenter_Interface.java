/*
 * Callbacks through which ServiceCenter_Presenter delivers results on the main thread. The list
 * arrives only for status 0, and details arrive without a status check.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.View;

import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Model.ServiceCenter_GetDetails;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Model.ServiceCenter_GetList;

import java.util.List;

public interface ServiceCenter_Interface {
    void getConsultList(List<ServiceCenter_GetList> listMyHttpResult);

    void getDetails(ServiceCenter_GetDetails listMyHttpResult);
}
