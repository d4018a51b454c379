/*
 * Fetches paged order lists for the current user, either across all statuses or for one status,
 * for orders published and orders grabbed. Every call reads the user id when it is made and
 * creates the service from the current Retrofit. Each request runs on io and delivers results on
 * the main thread.
 */
package com.norlatro.itferservice.MyWork.MyPublish.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.MyWork.MyPublish.Bean.MyWork_MyPublish_Work_Data;
import com.norlatro.itferservice.Utils.UserDatasUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我发的单 / 我抢的单的列表，按当前用户查询
 */
public class MyWork_Model {

    /**
     * Created on each call so that a Retrofit rebuilt with another base URL is picked up.
     */
    private MyWork_Service service() {
        return MyHttpHelper.getInstance().getRetrofit().create(MyWork_Service.class);
    }

    /**
     * unsubscribeOn keeps cancelling the network call off the main thread.
     */
    private static <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MyHttpResult<List<MyWork_MyPublish_Work_Data>>> getWorkListData_All(int page) {
        return schedule(service().getWorkListData_All(UserDatasUtils.getCurUser().getUserID(), page));
    }

    public Observable<MyHttpResult<List<MyWork_MyPublish_Work_Data>>> getWorkListData(int status, int page) {
        return schedule(service().getWorkListData(UserDatasUtils.getCurUser().getUserID(), status, page));
    }

    /**
     * The grab variants call the service methods spelled getWorkLisData, with the same user-id,
     * status and page arguments.
     */
    public Observable<MyHttpResult<List<MyWork_MyPublish_Work_Data>>> getWorkListData_Grab_All(int page) {
        return schedule(service().getWorkLisData_Grab_All(UserDatasUtils.getCurUser().getUserID(), page));
    }

    public Observable<MyHttpResult<List<MyWork_MyPublish_Work_Data>>> getWorkListData_Grab(int status, int page) {
        return schedule(service().getWorkLisData_Grab(UserDatasUtils.getCurUser().getUserID(), status, page));
    }
}
