/*
 * Presenter for the square feed screen. It turns view actions (refresh or page the feed, pick a
 * category, like, comment, delete a comment, open a user's details, load ads) into requests
 * through SquareModel or SquareService. It reports results back through CircleContract.View on the
 * main thread. Each subscription goes into one CompositeSubscription, so onDestroy can cancel all
 * pending calls before it drops the view. The only paging state is the page field, and the current
 * user from UserDatasUtils supplies the user id for loads, likes and comments.
 */
package com.norlatro.itferservice.Square.Main.Presenter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.norlatro.itferservice.MyHTTP.ApiCallBack;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.MyHTTP.SubscriberCallBack;
import com.norlatro.itferservice.Square.Bean.AdData_Bean;
import com.norlatro.itferservice.Square.Bean.CommentConfig;
import com.norlatro.itferservice.Square.Bean.Square_Comment;
import com.norlatro.itferservice.Square.Bean.Square_TieZi;
import com.norlatro.itferservice.Square.Bean.Square_User;
import com.norlatro.itferservice.Square.Bean.UserDetails_Bean;
import com.norlatro.itferservice.Square.Main.Model.SquareModel;
import com.norlatro.itferservice.Square.Main.Model.SquareService;
import com.norlatro.itferservice.Square.Main.View.CircleContract;
import com.norlatro.itferservice.Utils.UserDatasUtils;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CirclePresenter implements CircleContract.Presenter {

    /**
     * loadType codes for loadData: 1 reloads the first page and 2 fetches the next page, both of
     * the category passed as tiezitype. Codes 3 to 8 load page 0 of one fixed category each, and 9
     * loads page 0 of all posts.
     */
    private final static int TYPE_PULLREFRESH = 1;
    private final static int TYPE_UPLOADREFRESH = 2;
    private final static int TYPE_ICANHELP = 3;
    private final static int TYPE_SHENGHUODONGTAI = 4;
    private final static int TYPE_FABUXIANZHI = 5;
    private final static int TYPE_SHIWUZHAOLING = 6;
    private final static int TYPE_FABUHUODONG = 7;
    private final static int TYPE_ZIXUN = 8;
    private final static int TYPE_ALL = 9;

    private CircleContract.View view;
    /**
     * Holds the last page number requested. Only a load-more raises it, and every other load type
     * sets it back to 0.
     */
    private int page=0;//当前页
    private SquareModel circleModel=new SquareModel();
     /**
      * Once onDestroy has unsubscribed it, RxJava's CompositeSubscription unsubscribes anything
      * added later at once. So a presenter must not be reused after onDestroy.
      */
     private CompositeSubscription compositeSubscription;
    private final static String TAG ="CirclePresen调试信息》》》》";
    public CirclePresenter(CircleContract.View view) {
        this.view = view;
        compositeSubscription = new CompositeSubscription();
    }
    //这次请求不是为了显示数据，只是为了请求广告图片
    public void getAdListData(){
        // The ad list is stored globally before the header is refreshed, so the header can read it
        // from UserDatasUtils. A null result or a failed request leaves the stored list unchanged.
        compositeSubscription.add(MyHttpHelper.getInstance().getRetrofit().create(SquareService.class)
                .getAdData()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyHttpResult<List<AdData_Bean>>>() {
                    @Override
                    public void call(MyHttpResult<List<AdData_Bean>> listMyHttpResult) {
                        // Only a non-null result is stored and shown; the status field is not
                        // checked. On an error the stored ads stay as they were and the error is
                        // only logged.
                        if (listMyHttpResult.getResult()!=null){
                            UserDatasUtils.setAdData_beanList(listMyHttpResult.getResult());
                            view.updateHeaderAd();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "getAdListData: "+throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadData(final int loadType,int tiezitype) {
        // One callback serves whichever branch below sends the request. Passing loadType through
        // to the view lets it decide between replacing and appending the list.
        SubscriberCallBack<MyHttpResult<List<Square_TieZi>>> subscriberCallBack
                =new SubscriberCallBack<MyHttpResult<List<Square_TieZi>>>(new ApiCallBack<MyHttpResult<List<Square_TieZi>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(int code, String msg) {
                view.hideLoading();
                view.showToast(msg);
            }

            @Override
            public void onNext(MyHttpResult<List<Square_TieZi>> listMyHttpResult) {
                // Status 0 means success. Any other status just hides the loading indicator
                // without a message, while onFailed shows msg as a toast.
                if (listMyHttpResult.getStatus()==0){
                    List<Square_TieZi> datas = listMyHttpResult.getResult();
                    if (view != null) view.update2loadData(loadType,datas);
                }else {
                   view.hideLoading();
                }

            }

            @Override
            public void onCompleted() {
                // Completion also hides loading, so the indicator is cleared after a successful
                // load as well.
                view.hideLoading();
            }
        });
        // Refresh and the category loads restart paging, so a later load-more asks for page 1.
        if (loadType != TYPE_UPLOADREFRESH) page = 0;
        //刷新操作
        if (loadType == TYPE_PULLREFRESH){
            page = 0;
            // A refresh always asks for page "0" of the category given by tiezitype.
            circleModel.getSquareList(UserDatasUtils.getCurUser().getUserID(),String.valueOf(tiezitype),"0")
                    .subscribe(subscriberCallBack);
            //上拉操作
        }else if (loadType == TYPE_UPLOADREFRESH){
            // Worked example: after a refresh page is 0, so the first load-more sends "1" and the
            // next sends "2", both with the same tiezitype.
            page++;
            circleModel.getSquareList(UserDatasUtils.getCurUser().getUserID(),String.valueOf(tiezitype),String.valueOf(page))
                    .subscribe(subscriberCallBack);
            //我能帮忙
        }else if (loadType==TYPE_ICANHELP){
            // The category loads ignore tiezitype. The mapping is 3→"1",
            // 4→"5", 5→"2", 6→"3", 7→"6", 8→"7", 9→"0".
            circleModel.getSquareList(UserDatasUtils.getCurUser().getUserID(),"1","0")
                    .subscribe(subscriberCallBack);
            //生活动态
        }else if(loadType==TYPE_SHENGHUODONGTAI){
            circleModel.getSquareList(UserDatasUtils.getCurUser().getUserID(),"5","0")
                    .subscribe(subscriberCallBack);
            //失物招领
        }else if (loadType==TYPE_SHIWUZHAOLING){
            circleModel.getSquareList(UserDatasUtils.getCurUser().getUserID(),"3","0")
                    .subscribe(subscriberCallBack);
            //二手闲置
        }else if (loadType==TYPE_FABUXIANZHI){
            circleModel.getSquareList(UserDatasUtils.getCurUser().getUserID(),"2","0")
                    .subscribe(subscriberCallBack);
            //发布活动
        }else if (loadType==TYPE_FABUHUODONG){
            circleModel.getSquareList(UserDatasUtils.getCurUser().getUserID(),"6","0")
                    .subscribe(subscriberCallBack);
            //咨询
        }else if (loadType==TYPE_ZIXUN){
            circleModel.getSquareList(UserDatasUtils.getCurUser().getUserID(),"7","0")
                    .subscribe(subscriberCallBack);
            //全部
        }else if (loadType==TYPE_ALL){
            circleModel.getSquareList(UserDatasUtils.getCurUser().getUserID(),"0","0")
                    .subscribe(subscriberCallBack);
        }
        // The callback is added after it has subscribed. A loadType that matches no branch adds it
        // without sending any request.
        compositeSubscription.add(subscriberCallBack);
    }

    @Override
    public void deleteCircle(String circleId) {

    }

    /**
     * Sends flag 1 with the post id and the current user's id. On status 0 the view adds the
     * current user to the likers of the post at circlePosition. Status -1 shows the server
     * message, and any other status is ignored.
     */
    @Override
    public void addFavort(final int circlePosition,String square_id) {
        Subscriber<MyHttpResult<String>> subscriber = new Subscriber<MyHttpResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                    view.showToast(e.getMessage());
            }

            @Override
            public void onNext(MyHttpResult<String> stringMyHttpResult) {
                if (stringMyHttpResult.getStatus()==-1){
                    view.showToast(stringMyHttpResult.getMsg());
                }else if (stringMyHttpResult.getStatus()==0){
                    Square_User item = UserDatasUtils.getCurUser();
                    if (view != null) {
                        view.showToast(stringMyHttpResult.getMsg());
                        view.update2AddFavorite(circlePosition,item);
                    }
                }
            }
        };
        circleModel.add_like_or_read_record(1,square_id, UserDatasUtils.getCurUser().getUserID()).subscribe(subscriber);
        compositeSubscription.add(subscriber);
    }

    /**
     * Only opens the comment input; the config is handed back later to addComment to say what is
     * being replied to.
     */
    public void showEditTextBody(CommentConfig commentConfig) {
        if (view != null) view.updateEditTextBodyVisible(View.VISIBLE,commentConfig);
    }

    /**
     * Sends the same request as addFavort, with flag 1. On status 0 the view removes the current
     * user's id from the likers at circlePosition.
     */
    @Override
    public void deleteFavort(final int circlePosition, String square_id) {
        Subscriber<MyHttpResult<String>> subscriber = new Subscriber<MyHttpResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.showToast(e.getMessage());
            }

            @Override
            public void onNext(MyHttpResult<String> stringMyHttpResult) {
                if (stringMyHttpResult.getStatus()==-1){
                    view.showToast(stringMyHttpResult.getMsg());
                }else if (stringMyHttpResult.getStatus()==0){
                    if (view != null) {
                        view.showToast(stringMyHttpResult.getMsg());
                        view.update2DeleteFavort(circlePosition,UserDatasUtils.getCurUser().getUserID());
                    }
                }
            }
        };
        circleModel.add_like_or_read_record(1,square_id, UserDatasUtils.getCurUser().getUserID()).subscribe(subscriber);
        compositeSubscription.add(subscriber);
    }

    /**
     * A null or empty comment id returns without a request. On status 0 a fixed success toast is
     * shown and the view removes the comment by its id. Any other status shows the server message,
     * and request errors show the exception message.
     */
    @Override
    public void deleteComment(final int circlePosition,final String commentId) {
        if (TextUtils.isEmpty(commentId)){
            return;
        }
        Action1<MyHttpResult> action1 = new Action1<MyHttpResult>() {
            @Override
            public void call(MyHttpResult myHttpResult) {
                if (myHttpResult.getStatus() == 0){//删除成功
                    view.showToast("删除评论成功！");
                    view.update2DeleteComment(circlePosition,commentId);
                }else {
                    view.showToast(myHttpResult.getMsg());
                }
            }
        };
        compositeSubscription.add(circleModel.deleteComment(commentId).subscribe(action1, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.showToast(throwable.getMessage());
            }
        }));
    }

    /**
     * Builds the comment locally first but shows it only once the server accepts it, at
     * config.circlePosition. A PUBLIC comment has only the current user as leaver. A REPLY also
     * records the replied-to user from config as receiver. A null config returns without a
     * request.
     */
    public void addComment(String content,final CommentConfig config) {
        if (config==null) return;
        Square_Comment newItem = null;
        Log.e(TAG, "loadSuccess: >>>>>>>>"+config.leaverName );

        if (config.commentType == CommentConfig.Type.PUBLIC){
            newItem = new Square_Comment();
            newItem.setLEAVER_ID(UserDatasUtils.getCurUser().getUserID());
            newItem.setLeaverName(UserDatasUtils.getCurUser().getNickName());
            newItem.setCONTENT(content);
        }else if (config.commentType == CommentConfig.Type.REPLY) {
            newItem = new Square_Comment();
            newItem.setLEAVER_ID(UserDatasUtils.getCurUser().getUserID());
            newItem.setLeaverName(UserDatasUtils.getCurUser().getNickName());
            newItem.setReceiverName(config.leaverName);//设置被回复评论人的名字
            newItem.setRECEIVER_ID( config.LEAVER_ID);//设置被回复评论人的ID
            newItem.setCONTENT(content);
        }
        // A final copy is needed so the anonymous subscriber can reach the item. If commentType is
        // neither PUBLIC nor REPLY, the item stays null and no request is sent.
        final Square_Comment finalNewItem = newItem;
        Subscriber<MyHttpResult<String>> subscriber = new Subscriber<MyHttpResult<String>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                view.showToast(e.getMessage());
            }
            @Override
            public void onNext(MyHttpResult<String> stringMyHttpResult) {
                if (stringMyHttpResult.getStatus()==-1){
                    view.showToast(stringMyHttpResult.getMsg());
                }else if (stringMyHttpResult.getStatus()==0){
                    view.showToast(stringMyHttpResult.getMsg());
                    // The id the server returns lets the new comment be deleted.
                    finalNewItem.setID(stringMyHttpResult.getResult());
                    if (view != null) {
                        view.update2AddComment(config.circlePosition,finalNewItem);
                    }
                }
            }
        };
        // config.comment_userid goes into the user_id slot and the current user is the leaver. A
        // public comment sends an empty receiver id, while a reply sends config.LEAVER_ID.
        if (config.commentType == CommentConfig.Type.PUBLIC){
            circleModel.insert_square_message(config.square_id,config.comment_userid,"",UserDatasUtils.getCurUser().getUserID(),content).subscribe(subscriber);
        }else if (config.commentType == CommentConfig.Type.REPLY) {
            circleModel.insert_square_message(config.square_id, config.comment_userid, config.LEAVER_ID, UserDatasUtils.getCurUser().getUserID(), content).subscribe(subscriber);
        }
        compositeSubscription.add(subscriber);
    }


    /**
     * Call this when the view is destroyed. Cancelling first stops pending callbacks from reaching
     * the view, and clearing the reference afterwards releases it.
     */
    public void onDestroy() {
        if (!compositeSubscription.isUnsubscribed()){
            compositeSubscription.unsubscribe();
        }
        if (view != null) {
            view = null;
        }
    }
    /**
     * On status 0 the view gets the profile together with the requested user id. Any other status
     * shows the server message as a toast, and request errors are only logged.
     */
    public void getUserDetails(final String user_id){
        Log.e(TAG, "getUserDetails: !!!!!!!!!!!!" );
        Subscriber<MyHttpResult<UserDetails_Bean>> subscriber =new Subscriber<MyHttpResult<UserDetails_Bean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: "+e.getMessage() );
            }

            @Override
            public void onNext(MyHttpResult<UserDetails_Bean> userDetails_beanMyHttpResult) {
                Log.e(TAG, "onNext: "+userDetails_beanMyHttpResult.getMsg() );
                if (userDetails_beanMyHttpResult.getStatus() == 0){
                    view.showUserDetails(userDetails_beanMyHttpResult.getResult(),user_id);
                }else {
                    view.showToast(userDetails_beanMyHttpResult.getMsg());
                }
            }
        };
        circleModel.getUserDetails(user_id)
                   .subscribe(subscriber);

        compositeSubscription.add(subscriber);
    }

}
