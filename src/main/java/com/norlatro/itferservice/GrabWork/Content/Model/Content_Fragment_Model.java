/*
 * Supplies order lists to a content screen from two sources. getData builds a fixed in-memory
 * sample of Data_Order objects, and four methods wrap GrabWork_Service requests that return
 * GrabWork_Item_Bean lists inside MyHttpResult. Each network method creates the service from the
 * shared MyHttpHelper Retrofit instance, runs the request on the io scheduler and delivers results
 * on the Android main thread, so subscribers may update views directly. The class holds no state
 * of its own.
 */
package com.norlatro.itferservice.GrabWork.Content.Model;

import com.norlatro.itferservice.GrabWork.Content.Bean.Data_Order;
import com.norlatro.itferservice.GrabWork.Content.Bean.GrabWork_Item_Bean;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.Utils.UserDatasUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Content_Fragment_Model {

    // 屏蔽Model 中 获取数据的具体方法
    public List<Data_Order> getOrderDatas() {
        // Each call returns a new list, because getData allocates a fresh ArrayList every time.
        return getData();
    }

    /**
     * Returns six entries: the same orderBean reference five times, then orderBeanY. Editing the
     * first entry therefore changes all of the first five.
     */
    public List<Data_Order> getData(){
        List<Data_Order> mList = new ArrayList<>();
        Data_Order orderBean = new Data_Order();
        orderBean.setUsrName("Xiaoming");
        orderBean.setDestination("实验室112示例大学示例学院");
        orderBean.setOrderMonney("5");
        orderBean.setGrab(false);
        orderBean.setOrderText("带XXXXXXXXXXX饭，22元的那种，还要一份三鲜豆汤饭，一份海味混沌不要味精，谢谢！");
        orderBean.setTime("2016-09-22 19:01:40");
        orderBean.setOrderType("带饭");
        mList.add(orderBean);
        mList.add(orderBean);
        mList.add(orderBean);
        mList.add(orderBean);
        mList.add(orderBean);

        Data_Order orderBeanY = new Data_Order();
        orderBeanY.setUsrName("xiaoming");
        orderBeanY.setDestination("实验室112示例大学示例学院");
        orderBeanY.setOrderMonney("5");
        // Only the sixth entry has the grab flag set to true.
        orderBeanY.setGrab(true);
        orderBeanY.setOrderText("带XXXXXXXXXXX饭，22元的那种，还要一份三鲜豆汤饭，一份海味混沌不要味精，谢谢！");
        orderBeanY.setTime("2016-09-22 19:01:40");
        orderBeanY.setOrderType("带饭");
        mList.add(orderBeanY);

        return mList;
    }

    //    *根据用户id下拉历史订单
    public Observable<MyHttpResult<List<GrabWork_Item_Bean>>> pullWorkListById(String userId){
        // A new service proxy is created on every call, and unsubscribeOn moves the unsubscription
        // work to the io thread instead of the main thread.
        return MyHttpHelper.getInstance().getRetrofit().create(GrabWork_Service.class)
                .pullOrderById(userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    //    *根据订单状态、报修类型、楼栋  下拉订单
    public Observable<MyHttpResult<List<GrabWork_Item_Bean>>> pullWorkList(int status,int bxlx,int building_id,String userId,int page){
        return MyHttpHelper.getInstance().getRetrofit().create(GrabWork_Service.class)
                .pullOrder(status,bxlx,building_id,userId,page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //    *根据用户id，订单状态、报修类型、楼栋  下拉我的订单
    public Observable<MyHttpResult<List<GrabWork_Item_Bean>>> pullReceiveWorkList(int status,int bxlx,int building_id,String userId,int page){
        // pullReceiveOrder uses the same URL template as pullOrder, so the same arguments produce
        // the same request as pullWorkList.
        return MyHttpHelper.getInstance().getRetrofit().create(GrabWork_Service.class)
                .pullReceiveOrder(status,bxlx,building_id,userId,page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //    统一订单，实际上是所有订单
    public Observable<MyHttpResult<List<GrabWork_Item_Bean>>> pullWorkListAll(int page){
        // The user id is read when this method is called, not at subscription; if getCurUser
        // returns null, getUserID throws a NullPointerException here.
        return MyHttpHelper.getInstance()
                .getRetrofit()
                .create(GrabWork_Service.class)
                .pullOrderAll(UserDatasUtils.getCurUser().getUserID(),page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
