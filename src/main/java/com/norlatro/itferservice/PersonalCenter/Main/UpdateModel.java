/*
 * Builds the network calls used by PersonalMainPresenter. The nested Retrofit interface declares
 * three GET endpoints whose path segments are filled from the method arguments. Each public
 * wrapper creates that service from the Retrofit instance held by MyHttpHelper, calls one endpoint
 * and returns an Observable that does its network work on the io scheduler and delivers results on
 * the Android main thread. Retrofit's Rx observables are cold, so no request is sent until a
 * subscriber subscribes.
 */
package com.norlatro.itferservice.PersonalCenter.Main;

import com.norlatro.itferservice.MyHTTP.MyHttpBackResult;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateModel {

    interface getUpdaterInterface {

        @GET("files/checkUpdate/{version_code}/{client_type}/{type}")
        Observable<MyHttpResult<UpdateBean>> getUpdate(@Path("version_code") int code, @Path("client_type") int client_type, @Path("type") String type);

        //更新校区状态id
        @GET("worker/updateAreaID/{workerID}/{areaID}")
        Observable<MyHttpBackResult> updateUniversity(@Path("workerID") String workerID,
                                                      @Path("areaID") int areaID);

        //获取校区
        @GET("hqRepair/getCampus")
        Observable<campusBean> getCampus();

    }

    /**
     * client_type and type are fixed here, so getUpdate(12) requests
     * files/checkUpdate/12/2/TFService.
     */
    public Observable<MyHttpResult<UpdateBean>> getUpdate(int version_code) {
        return MyHttpHelper.getInstance()
                .getRetrofit()
                .create(getUpdaterInterface.class)
                .getUpdate(version_code, 2, "TFService")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新绑定工作学校区域
     *
     * @param workerID
     * @param areaID
     * @return
     */
    public Observable<MyHttpBackResult> UpdateUniversity(String workerID, int areaID) {
        // Example: UpdateUniversity("abc", 3) requests worker/updateAreaID/abc/3.
        return MyHttpHelper.getInstance()
                .getRetrofit()
                .create(getUpdaterInterface.class)
                .updateUniversity(workerID, areaID)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取学校区域位置
    public Observable<campusBean> getCampus() {
        // Like the other wrappers, creates a new service proxy on each call instead of keeping
        // one.
        return MyHttpHelper.getInstance()
                .getRetrofit()
                .create(getUpdaterInterface.class)
                .getCampus()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
