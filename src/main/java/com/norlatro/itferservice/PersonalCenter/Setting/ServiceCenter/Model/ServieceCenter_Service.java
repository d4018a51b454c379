/*
 * Retrofit endpoints for the service centre: one fetches a consult list by numeric type, the other
 * fetches one consult by id. Both return RxJava Observables of MyHttpResult.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface ServieceCenter_Service {
    /**
     * The flag path value is the int that ServiceCenter_Presenter derives from a category key,
     * from 0 to 5.
     */
    @GET("system/getConsultList/{flag}")
    Observable<MyHttpResult<List<ServiceCenter_GetList>>> getConsultList(@Path("flag") int type);

    @GET("system/getConsult/{id}")
    Observable<MyHttpResult<ServiceCenter_GetDetails>> getDetails(@Path("id") String id);
}
