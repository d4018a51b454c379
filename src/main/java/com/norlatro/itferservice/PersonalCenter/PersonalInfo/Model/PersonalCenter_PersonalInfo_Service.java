/*
 * Retrofit declarations of the personal-info endpoints: five POSTs that each send a request bean
 * as the body, and one GET that pages through a user's comments. Paths are relative to the
 * Retrofit base URL. Every call returns an RxJava Observable of MyHttpResult, and nothing is sent
 * until it is subscribed.
 */
package com.norlatro.itferservice.PersonalCenter.PersonalInfo.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean.Change_Qianming_Bean;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean.Change_Region_Bean;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean.Change_TEL_Bean;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean.Post_XiuGai_TouXiang;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean.Post_modifyUserInfo_bean;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean.WorkComment_Bean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface PersonalCenter_PersonalInfo_Service {
    @POST("user/modifyUserIcon")
    Observable<MyHttpResult> shuanchuanTouXiang(@Body Post_XiuGai_TouXiang post_xiugai_touxinag);

    @POST("user/modifyUserInfo")
    Observable<MyHttpResult> modifyUserInfo(@Body Post_modifyUserInfo_bean bean);

    /**
     * Both values go into the path, so user_id "42" and page 2 request user/allComments/42/2, and
     * the result is read as a list of WorkComment_Bean.
     */
    @GET("user/allComments/{user_id}/{page}")
    Observable<MyHttpResult<List<WorkComment_Bean>>> getUserAllCommet(@Path("user_id")String user_id,@Path("page")int page);

    @POST("user/modifyUserRegion")
    Observable<MyHttpResult> changeRegion(@Body Change_Region_Bean bean);

@POST("user/modifySignature")
Observable<MyHttpResult> changeQianming(@Body Change_Qianming_Bean bean);

    @POST("user/modifyUserPhone")
    Observable<MyHttpResult> changeTel(@Body Change_TEL_Bean bean);
}
