/*
 * Builds request bodies for the personal-info endpoints and turns each one into an Observable that
 * is ready to subscribe. Each method creates the service proxy from the shared Retrofit instance
 * in MyHttpHelper. It runs the network call and its unsubscription on the io scheduler and
 * delivers results on the Android main thread, so subscribers can update views directly. The icon,
 * user-info and comment calls take the user id from the currently logged-in user, while
 * changeRegion and changeQianming take it from the caller.
 */
package com.norlatro.itferservice.PersonalCenter.PersonalInfo.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean.Change_Qianming_Bean;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean.Change_Region_Bean;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean.Post_XiuGai_TouXiang;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean.Post_modifyUserInfo_bean;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean.WorkComment_Bean;
import com.norlatro.itferservice.Utils.UserDatasUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalInfo_model {
    /**
     * Only the icon name comes from the caller and is paired with the current user's id, so
     * UserDatasUtils.getCurUser must return a user when this runs.
     */
    public Observable<MyHttpResult> shuanchuanTouXiang(String iconName) {
        Post_XiuGai_TouXiang post_xiugai_touxinag = new Post_XiuGai_TouXiang();
        post_xiugai_touxinag.setUser_id(UserDatasUtils.getCurUser().getUserID());
        post_xiugai_touxinag.setIcon_name(iconName);
        return MyHttpHelper.getInstance().getRetrofit().create(PersonalCenter_PersonalInfo_Service.class)
                .shuanchuanTouXiang(post_xiugai_touxinag)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MyHttpResult> modifyUserInfo(String nick_name, String sex) {
        // The nick name and sex go unchanged into the bean constructor, together with the current
        // user's id.
        Post_modifyUserInfo_bean post_modifyUserInfo_bean = new Post_modifyUserInfo_bean(UserDatasUtils.getCurUser().getUserID(),nick_name,sex);
        return MyHttpHelper.getInstance().getRetrofit().create(PersonalCenter_PersonalInfo_Service.class)
                .modifyUserInfo(post_modifyUserInfo_bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * page goes straight into the URL path, so the caller decides how pages are numbered.
     */
    public Observable<MyHttpResult<List<WorkComment_Bean>>> getUserAllCommet(int page) {
        return MyHttpHelper.getInstance().getRetrofit().create(PersonalCenter_PersonalInfo_Service.class)
                .getUserAllCommet(UserDatasUtils.getCurUser().getUserID(),page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The region is sent as an int code chosen by the caller, and its value is not checked here.
     */
    public Observable<MyHttpResult> changeRegion(String user_id, int region) {
        Change_Region_Bean change_region_bean = new Change_Region_Bean();
        change_region_bean.setUser_id(user_id);
        change_region_bean.setRegion(region);

        return MyHttpHelper.getInstance().getRetrofit().create(PersonalCenter_PersonalInfo_Service.class)
                .changeRegion(change_region_bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * mess is sent unchanged as the signature text.
     */
    public Observable<MyHttpResult> changeQianming(String user_id, String mess) {
        Change_Qianming_Bean change_qianming_bean = new Change_Qianming_Bean();
        change_qianming_bean.setUser_id(user_id);
        change_qianming_bean.setSignature(mess);
        return MyHttpHelper.getInstance().getRetrofit().create(PersonalCenter_PersonalInfo_Service.class)
                .changeQianming(change_qianming_bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
