/*
 * Keeps one shared Retrofit, built lazily with Gson conversion and RxJava call adapters; callers
 * create their service interfaces from it.
 */
package com.norlatro.itferservice.MyHTTP;

import com.norlatro.itferservice.Utils.Utils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 按登录角色的根地址创建 Retrofit；登录时把 retrofit 置空即按新地址重建。
 */
public class MyHttpHelper {
    /** 登录角色：1 后勤，2 网维，3 设备 */
    public static int type;
    private static final MyHttpHelper sInstance = new MyHttpHelper();
    public Retrofit retrofit;

    public static MyHttpHelper getInstance() {
        return sInstance;
    }

    public Retrofit getRetrofit() {
        // The base URL is read only when building, so a new Utils baseUrl takes effect only after
        // retrofit has been set back to null.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public String BASE_URL() {
        return Utils.getInstance().baseUrl;
    }
}
