/*
 * Declares the Retrofit endpoints for the square feed, likes, comments, ads and user profiles.
 * Relative paths resolve against the base URL of the Retrofit instance from MyHttpHelper. GET
 * calls put their arguments into path segments, and POST calls send a bean as the request body.
 * Each call returns an Observable of the MyHttpResult wrapper with status, msg and result.
 */
package com.norlatro.itferservice.Square.Main.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.Square.Bean.AdData_Bean;
import com.norlatro.itferservice.Square.Bean.Comment_Post_Bean;
import com.norlatro.itferservice.Square.Bean.DeleteCommentBean_Post;
import com.norlatro.itferservice.Square.Bean.Favor_Post_Bean;
import com.norlatro.itferservice.Square.Bean.Square_TieZi;
import com.norlatro.itferservice.Square.Bean.UserDetails_Bean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * SquareModel wraps most of these calls with schedulers. getAdData is subscribed directly by
 * CirclePresenter, which applies the same io and main-thread schedulers itself.
 */
public interface SquareService {
    //获取分页获取帖子信息，type：筛选的类型
    @GET("square/getSquareList/{user_id}/{type}/{page_num}")
    Observable<MyHttpResult<List<Square_TieZi>>> getSquareList(@Path("user_id")String user_id, @Path("type")String type, @Path("page_num") String pageNumber);
    //点赞跟增加阅读量
    @POST("square/add_like_or_read_record")
    Observable<MyHttpResult<String>> add_like_or_read_record(@Body Favor_Post_Bean favor_post_bean);
    //添加留言
    @POST("square/insert_square_message")
    Observable<MyHttpResult<String>> insert_square_message( @Body Comment_Post_Bean comment_post_bean);
    //根据ID获取帖子详情
    @GET("square/getSquareById/{userId}/{squareId}")
    Observable<MyHttpResult<Square_TieZi>> getSquare_TieZi_Info(@Path("userId")String userId, @Path("squareId")String squareId);
    //获取广告图片
    @GET("system/getAdPicture")
    Observable<MyHttpResult<List<AdData_Bean>>> getAdData();

    /**
     * The user id fills the last path segment; the result feeds the user details the presenter
     * shows.
     */
    @GET("account/getPersonHomepage/{user_id} ")
    Observable<MyHttpResult<UserDetails_Bean>> getUserDetails(@Path("user_id")String user_id);

    /**
     * Used to delete a comment: the body carries only the comment id, and the untyped response is
     * judged by its status alone.
     */
    @POST("square/addMessageDropRecord")
    Observable<MyHttpResult> deleteComment(@Body DeleteCommentBean_Post deleteCommentBean);
}
