/*
 * Shows the ranks and comments recorded for one order. It reads the order ID from the launching
 * intent, requests the rating record through MyWork_CaoZuo_Model, and fills two rows of five star
 * images and two comment texts from the result. onCreate fixes the order of steps: layout, then
 * intent data and model, then view binding, then the request, because the request's result writes
 * into bound views. The request's subscriber is kept in a CompositeSubscription that onDestroy
 * unsubscribes, and a single ProgressDialog is shown while the request runs. With no order ID the
 * activity shows a toast and finishes without requesting anything.
 */
package com.norlatro.itferservice.MyWork.WorkDetail.View;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.MyWork.WorkDetail.Bean.DingDan_PingJia_Bean;
import com.norlatro.itferservice.MyWork.WorkDetail.Model.MyWork_CaoZuo_Model;
import com.norlatro.itferservice.R;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class Activity_pingjia_detaile extends AppCompatActivity {

    /**
     * Created only in initData once an order ID is present; if it stays null, initView never
     * touches it because it checks dingDanID first.
     */
    private MyWork_CaoZuo_Model model;
    /**
     * Collects the request subscriber so onDestroy can cancel it; it is null when initData
     * returned early.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Taken from the "dataid" intent extra; null or empty means no request is made.
     */
    private String dingDanID;
    /**
     * Created by the first showLoadind call and reused for every later show and dismiss.
     */
    private ProgressDialog progress;
    /**
     * Package-private so the binder class can assign it; set in onCreate by ButterKnife.bind and
     * nulled in onDestroy.
     */
    @Bind(R.id.mywork_pingjiaDetaile_arrow_back)
    TextView myworkPingjiaDetaileArrowBack;
    @Bind(R.id.mywork_pingjiaDetaile_title)
    TextView myworkPingjiaDetaileTitle;
    /**
     * PUBLISHER_RANK row, stars one to five, drawn by setFaDanRating.
     */
    @Bind(R.id.mywork_fadan_pingjia_detaile_xingyong_one)
    ImageView mywork_fadan_pingjia_detaile_xingyong_one;
    @Bind(R.id.mywork_fadan_pingjia_detaile_xingyong_two)
    ImageView mywork_fadan_pingjia_detaile_xingyong_two;
    @Bind(R.id.mywork_fadan_pingjia_detaile_xingyong_three)
    ImageView mywork_fadan_pingjia_detaile_xingyong_three;
    @Bind(R.id.mywork_fadan_pingjia_detaile_xingyong_four)
    ImageView mywork_fadan_pingjia_detaile_xingyong_four;
    @Bind(R.id.mywork_fadan_pingjia_detaile_xingyong_five)
    ImageView mywork_fadan_pingjia_detaile_xingyong_five;
    /**
     * RECEIVER_RANK row, stars one to five, drawn by setQiangDanRating.
     */
    @Bind(R.id.mywork_qiangdan_pingjia_detaile_xingyong_one)
    ImageView mywork_qiangdan_pingjia_detaile_xingyong_one;
    @Bind(R.id.mywork_qiangdan_pingjia_detaile_xingyong_two)
    ImageView mywork_qiangdan_pingjia_detaile_xingyong_two;
    @Bind(R.id.mywork_qiangdan_pingjia_detaile_xingyong_three)
    ImageView mywork_qiangdan_pingjia_detaile_xingyong_three;
    @Bind(R.id.mywork_qiangdan_pingjia_detaile_xingyong_four)
    ImageView mywork_qiangdan_pingjia_detaile_xingyong_four;
    @Bind(R.id.mywork_qiangdan_pingjia_detaile_xingyong_five)
    ImageView mywork_qiangdan_pingjia_detaile_xingyong_five;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, since the binder looks the views up in this layout
        // and throws if a required one is missing.
        setContentView(R.layout.activity_pingjia_detaile);
        // initData may call finish(), but finish does not stop onCreate, so binding and initView
        // still run; initView then skips the request because the ID is empty.
        initData();
        ButterKnife.bind(this);
        // Runs after binding because the subscriber's onNext fills bound ImageViews.
        initView();
    }

    private void initView() {
        if (!TextUtils.isEmpty(dingDanID)) {
            Subscriber<MyHttpResult<DingDan_PingJia_Bean>> subscriber = new Subscriber<MyHttpResult<DingDan_PingJia_Bean>>() {
                @Override
                public void onStart() {
                    super.onStart();
                    // onStart runs when subscribe is called, before any item arrives, so the
                    // dialog is up before a result can be delivered.
                    showLoadind(true);
                }

                @Override
                public void onCompleted() {
                    // onCompleted and onError end the stream, and each one hides the dialog, so it
                    // is dismissed on success and on failure alike.
                    showLoadind(false);
                }

                @Override
                public void onError(Throwable e) {
                    showLoadind(false);
                    // Shows a short toast with the throwable's message appended; the views keep
                    // whatever the layout set.
                    showToast("刷新失败！" + e.getMessage());
                }

                @Override
                public void onNext(MyHttpResult<DingDan_PingJia_Bean> dingDan_pingJia_beanMyHttpResult) {
                    // Only status 0 is treated as success; any other status shows a toast and
                    // leaves the stars and comments unchanged.
                    if (dingDan_pingJia_beanMyHttpResult.getStatus()==0){
                        dataBind(dingDan_pingJia_beanMyHttpResult.getResult());
                    }else {
                        showToast("数据获取失败！");
                    }
                }
            };
            // The subscriber is itself a Subscription, so adding it to the composite lets
            // onDestroy stop further callbacks into a destroyed activity.
            model.getDingDanPingJia(dingDanID).subscribe(subscriber);
            compositeSubscription.add(subscriber);
        }
    }

    /**
     * Fills both star rows from the two ranks and sets the two comment TextViews, which are found
     * by ID here rather than bound. For example, PUBLISHER_RANK 2 and RECEIVER_RANK 5 light two
     * stars in the first row and all five in the second.
     */
    private void dataBind(DingDan_PingJia_Bean result) {
        setFaDanRating(result.getPUBLISHER_RANK());
        setQiangDanRating(result.getRECEIVER_RANK());
        ((TextView) findViewById(R.id.mywork_fadan_pingjia_detaile_comment)).setText(result.getPUBLISHER_COMMENT());
        ((TextView) findViewById(R.id.mywork_qiangdan_pingjia_detaile_comment)).setText(result.getRECEIVER_COMMENT());
    }

    /**
     * Reached through the binder's debounced listener on the back arrow; it only closes this
     * screen.
     */
    @OnClick(R.id.mywork_pingjiaDetaile_arrow_back)
    public void onClick() {
        finish();
    }

    /**
     * Each case sets all five images, so a rank fully replaces what was drawn before. For example,
     * rating 3 sets images one to three to pingjia_rating_xuanzhong and four and five to
     * pingjia_rating_weixuanzhong. Values outside 0 to 5 fall to default and leave the images as
     * they were.
     */
    private void setFaDanRating(int rating) {
        switch (rating) {
            case 0:
                mywork_fadan_pingjia_detaile_xingyong_one.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_two.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_three.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_four.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_five.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                break;
            case 1:
                mywork_fadan_pingjia_detaile_xingyong_one.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_two.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_three.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_four.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_five.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                break;
            case 2:
                mywork_fadan_pingjia_detaile_xingyong_one.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_two.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_three.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_four.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_five.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                break;
            case 3:
                mywork_fadan_pingjia_detaile_xingyong_one.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_two.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_three.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_four.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_five.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                break;
            case 4:
                mywork_fadan_pingjia_detaile_xingyong_one.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_two.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_three.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_four.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_five.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                break;
            case 5:
                mywork_fadan_pingjia_detaile_xingyong_one.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_two.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_three.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_four.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_fadan_pingjia_detaile_xingyong_five.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                break;
            default:
                break;
        }
    }

    /**
     * Same mapping as setFaDanRating, applied to the RECEIVER_RANK row; a change to one method's
     * drawables needs the same change in the other.
     */
    private void setQiangDanRating(int rating) {
        switch (rating) {
            case 0:
                mywork_qiangdan_pingjia_detaile_xingyong_one.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_two.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_three.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_four.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_five.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                break;
            case 1:
                mywork_qiangdan_pingjia_detaile_xingyong_one.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_two.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_three.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_four.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_five.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                break;
            case 2:
                mywork_qiangdan_pingjia_detaile_xingyong_one.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_two.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_three.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_four.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_five.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                break;
            case 3:
                mywork_qiangdan_pingjia_detaile_xingyong_one.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_two.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_three.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_four.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_five.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                break;
            case 4:
                mywork_qiangdan_pingjia_detaile_xingyong_one.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_two.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_three.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_four.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_five.setImageResource(R.drawable.pingjia_rating_weixuanzhong);
                break;
            case 5:
                mywork_qiangdan_pingjia_detaile_xingyong_one.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_two.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_three.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_four.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                mywork_qiangdan_pingjia_detaile_xingyong_five.setImageResource(R.drawable.pingjia_rating_xuanzhong);
                break;
            default:
                break;
        }
    }

    private void initData() {
        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty below treats
        // that the same as an empty string.
        dingDanID = getIntent().getStringExtra("dataid");
        if (TextUtils.isEmpty(dingDanID)) {
            showToast("订单ID为空！无法查询到订单信息！");
            // The return skips creating model and compositeSubscription, so both stay null;
            // onDestroy's null check and initView's ID check depend on this.
            finish();
            return;
        }
        model = new MyWork_CaoZuo_Model();
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Not created when the activity finished early for a missing order ID
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        // Unbinding comes after the unsubscribe, so the request's subscriber is already cut off
        // when the view fields are set to null.
        ButterKnife.unbind(this);
    }

    /**
     * true shows the shared dialog and false dismisses it; the subscriber pairs each show in
     * onStart with a dismiss in onCompleted or onError.
     */
    private void showLoadind(boolean is) {
        if (progress == null) {
            progress = new ProgressDialog(this);
        }
        if (is) {
            progress.show();
        } else {
            progress.dismiss();
        }
    }

    /**
     * Uses the short duration for every message in this screen, including the error text appended
     * in onError.
     */
    private void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }
}
