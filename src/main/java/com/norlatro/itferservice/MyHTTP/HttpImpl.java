/*
 * Retrofit interface whose single GET call fetches a user's details by IM account, delivered as an
 * RxJava Observable of MyHttpResult.
 */
package com.norlatro.itferservice.MyHTTP;

import com.norlatro.itferservice.bean.PersonalDetailsBean;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface HttpImpl {
    /**
     * 获取用户信息接口
     * @Path  userId 用户id
     */
    @GET("worker/getStudentInfoByImAccount/{userId}")
    Observable<MyHttpResult<PersonalDetailsBean>> getUserInfoByIMAccount(
            @Path("userId") String userId
    );
}
