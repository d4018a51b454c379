/*
 * Retrofit endpoints whose responses come back as RxJava Observables of MyHttpResult: a multipart
 * upload to files/upload/{usage}, and a GET of requirement/repairItems. Both return a list of
 * strings.
 */
package com.norlatro.itferservice.Release.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface Add_Square_Service
{
    /**
     * The usage int is substituted into the path, and the multipart body is sent as the request
     * body.
     */
    @POST("files/upload/{usage}")
    Observable<MyHttpResult<List<String>>> loadPhoto(@Path("usage")int usage , @Body MultipartBody body);


    @GET("requirement/repairItems")
     Observable<MyHttpResult<List<String>>> getGuZhangLeixingData();
}
