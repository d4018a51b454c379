/*
 * Retrofit interface for a GET to user/getSchoolRegionList. The reply is read as a wrapped list of
 * SchoolInfoBean and delivered as an RxJava Observable.
 */
package com.norlatro.itferservice.Register.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.Register.Bean.SchoolInfoBean;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface GetSchoolData_Service {
    @GET("user/getSchoolRegionList")
    Observable<MyHttpResult<List<SchoolInfoBean>>> getSchoolListData();
}
