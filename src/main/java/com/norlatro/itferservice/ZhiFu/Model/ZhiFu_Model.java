/*
 * Wraps three payment-related HTTP calls for the payment screen. Each method builds the
 * ZhiFu_service proxy from the shared Retrofit instance held by MyHttpHelper and issues one
 * request. It returns an Observable that does the network work on the io scheduler and delivers
 * results on the Android main thread. Nothing is sent until a caller subscribes, and each
 * subscription sends its own request unless the caller caches it, as ZhiFu_Activity does for the
 * publish call.
 */
package com.norlatro.itferservice.ZhiFu.Model;

import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.Release.Bean.Post_FindHelp_Info;
import com.norlatro.itferservice.ZhiFu.Bean.Post_Order_Bean;
import com.norlatro.itferservice.ZhiFu.Bean.Post_QianBao_bean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZhiFu_Model {
    /**
     * 支付生成数据
     * @param post_findHelp_infoInFree
     * @return
     */
    public Observable<MyHttpResult<String>> prepaer_publishWork(Post_FindHelp_Info post_findHelp_infoInFree){
        // Posts the help request to requirement/publish; ZhiFu_Activity uses the String result as
        // the order id for the wallet and WeChat payment steps.
        return MyHttpHelper.getInstance().getRetrofit().create(ZhiFu_service.class)
                .prepare_publishWork(post_findHelp_infoInFree)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *支付宝生成订单
     * @param post_order_bean
     * @return
     */
    public Observable<MyHttpResult<String>> getOrderData_ZhiFuBao(Post_Order_Bean post_order_bean){
        // Posts to pay/paySign; as in the other methods, unsubscribeOn moves cancelling the HTTP
        // call onto the io scheduler, off the main thread.
        return MyHttpHelper.getInstance().getRetrofit().create(ZhiFu_service.class)
                .getOrderData_ZhiFuBao(post_order_bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *钱包生成订单
     * @param post_qianBao_bean
     * @return
     */
    public Observable<MyHttpResult<String>> getOrderData_QianBao(Post_QianBao_bean post_qianBao_bean){
        // Posts to account/payWithPurse; the body carries what ZhiFu_Activity passes: the user id,
        // the order id from prepaer_publishWork and the wallet password.
        return MyHttpHelper.getInstance().getRetrofit().create(ZhiFu_service.class)
                .getOrderData_QianBao(post_qianBao_bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
