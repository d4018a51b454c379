/*
 * Wraps each square HTTP endpoint of SquareService in a method that callers subscribe to. Every
 * method creates a service proxy from the shared Retrofit instance in MyHttpHelper. POST methods
 * first pack their arguments into a request bean. Each returned Observable runs the request on the
 * io scheduler and delivers results on the Android main thread. Subscribers own the resulting
 * subscription, and CirclePresenter collects these subscriptions so it can cancel them.
 */
package com.norlatro.itferservice.Square.Main.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.Square.Bean.Comment_Post_Bean;
import com.norlatro.itferservice.Square.Bean.DeleteCommentBean_Post;
import com.norlatro.itferservice.Square.Bean.Favor_Post_Bean;
import com.norlatro.itferservice.Square.Bean.Square_TieZi;
import com.norlatro.itferservice.Square.Bean.UserDetails_Bean;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SquareModel {
    //获取分页获取帖子信息，type：筛选的类型，
    // type == 0代表显示所有
    public Observable<MyHttpResult<List<Square_TieZi>>> getSquareList(String user_id,String type,String page){
        // A new service proxy is created on each call. subscribeOn moves the network work off the
        // main thread, and observeOn lets subscribers update views directly. Page numbers are
        // strings counted from 0, and CirclePresenter sends "0" for a first page.
        return MyHttpHelper.getInstance().getRetrofit().create(SquareService.class)
                .getSquareList(user_id,type,page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    //点赞跟增加阅读量
    public Observable<MyHttpResult<String>> add_like_or_read_record(int flag, String square_id, String user_id){
        // The flag goes into the body bean unchecked; CirclePresenter passes 1 from both its like
        // handlers.
        Favor_Post_Bean favor_post_bean=new Favor_Post_Bean(flag,square_id,user_id);
        return MyHttpHelper.getInstance().getRetrofit().create(SquareService.class)
                .add_like_or_read_record(favor_post_bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    //添加留言
    public Observable<MyHttpResult<String>> insert_square_message(String square_id,String user_id, String receiver_id,String leaver_id,String content){
        // The argument order must match the Comment_Post_Bean constructor. For a public comment,
        // CirclePresenter passes an empty receiver_id.
        Comment_Post_Bean comment_post_bean=new Comment_Post_Bean(square_id,user_id, receiver_id, leaver_id, content);
        return MyHttpHelper.getInstance().getRetrofit().create(SquareService.class)
                .insert_square_message(comment_post_bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //根据ID获取帖子详情
    public Observable<MyHttpResult<Square_TieZi>> getSquareTieZi_Info(String userid,String squareId){
        return MyHttpHelper.getInstance().getRetrofit().create(SquareService.class)
               .getSquare_TieZi_Info(userid,squareId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Fetches the profile shown for a user; the result carries the UserDetails_Bean payload.
     */
    public Observable<MyHttpResult<UserDetails_Bean>> getUserDetails(String user_id){
        return MyHttpHelper.getInstance().getRetrofit().create(SquareService.class)
                .getUserDetails(user_id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The raw MyHttpResult type leaves the payload untyped, so callers read only the status and
     * msg.
     */
    public Observable<MyHttpResult> deleteComment(String commentId){
        return MyHttpHelper.getInstance().getRetrofit().create(SquareService.class)
                .deleteComment(new DeleteCommentBean_Post(commentId))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
