/*
 * Declares Retrofit GET endpoints for paged lists of work items. Each endpoint puts the user id, a
 * status code for the status variants, and a page index into the URL path. Each returns an rx
 * Observable of a result wrapper that holds the list.
 */
package com.norlatro.itferservice.MyWork.MyPublish.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.MyWork.MyPublish.Bean.MyWork_MyPublish_Work_Data;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface MyWork_Service {
    @GET("requirement/page/{user_id}/{page}")
    Observable<MyHttpResult<List<MyWork_MyPublish_Work_Data>>> getWorkListData_All(@Path("user_id") String user_id, @Path("page") int page);

    /**
     * Serves the same list as the page endpoint, narrowed by a numeric status code.
     */
    @GET("requirement/statusAndPage/{user_id}/{status}/{page}")
    Observable<MyHttpResult<List<MyWork_MyPublish_Work_Data>>> getWorkListData(@Path("user_id") String user_id, @Path("status") int status, @Path("page") int page);

    @GET("transaction/contestedOrderList/{user_id}/{page}")
    Observable<MyHttpResult<List<MyWork_MyPublish_Work_Data>>> getWorkLisData_Grab_All(@Path("user_id") String user_id, @Path("page") int page);

    @GET("transaction/contestedOrdersByStatus/{user_id}/{status}/{page}")
    Observable<MyHttpResult<List<MyWork_MyPublish_Work_Data>>> getWorkLisData_Grab(@Path("user_id") String user_id, @Path("status") int status, @Path("page") int page);
}
