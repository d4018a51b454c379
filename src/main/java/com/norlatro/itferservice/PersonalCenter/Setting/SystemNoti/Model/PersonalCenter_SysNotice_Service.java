/*
 * Retrofit declaration of one GET to "system/getAllNotifications", returning an Observable of the
 * wrapped notice list.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.SystemNoti.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface PersonalCenter_SysNotice_Service {
    @GET("system/getAllNotifications")
    Observable<MyHttpResult<List<PersonalCenter_SysNotice_Bean>>>
    personalCenterSysNotice();
}
