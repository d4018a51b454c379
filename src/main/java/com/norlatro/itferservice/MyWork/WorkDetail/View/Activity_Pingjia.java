/*
 * A screen that lets the user rate the other party of an order: the order's counterpart name is
 * shown, then one to five stars are picked, tag checkboxes are ticked and free text is added.
 * onCreate reads the order and its worktype from the intent, binds the views, and sets up the
 * labels and click handlers. Clicks on the stars update the score, and the submit button builds a
 * request from the score and text. The request is sent through a model call chosen by the type,
 * and its subscriber drives a progress dialog, toasts and closing the screen. The order data, the
 * type and the score are shared by all of these steps.
 */
package com.norlatro.itferservice.MyWork.WorkDetail.View;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.MyWork.MyPublish.Bean.MyWork_MyPublish_Work_Data;
import com.norlatro.itferservice.MyWork.WorkDetail.Bean.Post_FaDanFang_PingJia;
import com.norlatro.itferservice.MyWork.WorkDetail.Model.MyWork_CaoZuo_Model;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.UserDatasUtils;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class Activity_Pingjia extends AppCompatActivity implements View.OnClickListener,Activity_Pingjia_ViewInterface{
    @Bind(R.id.mywork_pingjia_arrow_back)
    TextView textView_back;
    @Bind(R.id.mywork_pingjia_call)
    ImageView imageView_call;
    @Bind(R.id.mywork_pingjia_Im)
    ImageView imageView_Im;
    @Bind(R.id.mywork_pingjia_username)
    TextView textView_userName;
    @Bind(R.id.mywork_yonghu_xingyongzhi_one)
    ImageView imageView_yonghu_xingyong_one;
    @Bind(R.id.mywork_yonghu_xingyongzhi_two)
    ImageView imageView_yonghu_xingyong_two;
    @Bind(R.id.mywork_yonghu_xingyongzhi_three)
    ImageView imageView_yonghu_xingyong_three;
    @Bind(R.id.mywork_yonghu_xingyongzhi_four)
    ImageView imageView_yonghu_xingyong_four;
    @Bind(R.id.mywork_yonghu_xingyongzhi_five)
    ImageView imageView_yonghu_xingyong_five;
    @Bind(R.id.mywork_pingjia_xingyong_one)
    ImageView imageView_pingjia_xingyong_one;
    @Bind(R.id.mywork_pingjia_xingyong_two)
    ImageView imageView_pingjia_xingyong_two;
    @Bind(R.id.mywork_pingjia_xingyong_three)
    ImageView imageView_pingjia_xingyong_three;
    @Bind(R.id.mywork_pingjia_xingyong_four)
    ImageView imageView_pingjia_xingyong_four;
    @Bind(R.id.mywork_pingjia_xingyong_five)
    ImageView imageView_pingjia_xingyong_five;
    @Bind(R.id.mywork_pingjia_pingjia_text)
    TextView textView_pingjia;
    @Bind(R.id.mywork_pingjia_xingyongzhi)
    TextView textView_xingyongzhi;
    @Bind(R.id.pingjia_checkbox_1)
    CheckBox checkBox_1;
    @Bind(R.id.pingjia_checkbox_2)
    CheckBox checkBox_2;
    @Bind(R.id.pingjia_checkbox_3)
    CheckBox checkBox_3;
    @Bind(R.id.pingjia_checkbox_4)
    CheckBox checkBox_4;
    @Bind(R.id.pingjia_checkbox_5)
    CheckBox checkBox_5;
    @Bind(R.id.pingjia_checkbox_6)
    CheckBox checkBox_6;
    @Bind(R.id.mywork_pingjia_tijiao)
    Button button_tijiao;
    @Bind(R.id.mywork_pingjia_usetIcon)
    ImageView userIcon;

    private MyWork_CaoZuo_Model model;
    private CompositeSubscription compositeSubscription;
    /**
     * Starts at 5, so submitting without touching a star sends a score of 5; star clicks set it to
     * 1 through 5.
     */
    private int fenshu=5;
    private MyWork_MyPublish_Work_Data data;
    private ProgressDialog progressDialog;
    /**
     * Only the exact value "grab" selects the grab behavior; null or any other value takes the
     * publish branch everywhere.
     */
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initView, because initView reads data and type.
        // ButterKnife.bind must follow setContentView and come before initView, or the bound
        // fields are still null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__pingjia);
        initData();
        model=new MyWork_CaoZuo_Model();
        compositeSubscription=new CompositeSubscription();
        ButterKnife.bind(this);
        initView();

    }



    private void initView() {
        textView_back.setOnClickListener(this);
        button_tijiao.setOnClickListener(this);
        for (ImageView star : stars()) {
            star.setOnClickListener(this);
        }
        if ("grab".equals(type)) {
            setGrabChectkBoxText();
        } else {
            setPublishChectkBoxText();
        }
        if (data != null) {
            // For a grab order the demander's name is shown, otherwise the supplier's; with no
            // data the layout's own text stays.
            textView_userName.setText("grab".equals(type) ? data.getDemanderName() : data.getSupplierName());
        }
    }

    /**
     * Builds a new array on each call; the array index plus one is the score that star stands for.
     */
    private ImageView[] stars() {
        return new ImageView[]{imageView_pingjia_xingyong_one, imageView_pingjia_xingyong_two, imageView_pingjia_xingyong_three,
                imageView_pingjia_xingyong_four, imageView_pingjia_xingyong_five};
    }

    /**
     * 提交评价：我发的单评价抢单方，我抢的单评价发单方
     */
    private void tijiao() {
        // The screen stays open without order data, so this guard is what stops a submit from
        // dereferencing null.
        if (data == null) {
            showToast("无订单数据");
            return;
        }
        StringBuilder comment = new StringBuilder();
        // Checked boxes are joined with a trailing space each, and the free text goes last. For
        // example, boxes 1 and 4 checked with empty text give "<label1> <label4> ", and trim makes
        // it "<label1> <label4>". If nothing is checked and the text is empty, the comment is
        // empty.
        for (CheckBox checkBox : new CheckBox[]{checkBox_1, checkBox_2, checkBox_3, checkBox_4, checkBox_5, checkBox_6}) {
            if (checkBox.isChecked()) {
                comment.append(checkBox.getText()).append(" ");
            }
        }
        comment.append(textView_pingjia.getText());
        Post_FaDanFang_PingJia pingJia = new Post_FaDanFang_PingJia(UserDatasUtils.getCurUser().getUserID(), data.getID(), fenshu, comment.toString().trim());
        Subscriber<MyHttpResult> subscriber = new Subscriber<MyHttpResult>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(true);
            }

            @Override
            public void onCompleted() {
                showLoadingDialog(false);
            }

            @Override
            public void onError(Throwable e) {
                showLoadingDialog(false);
                showToast("评价失败！");
            }

            @Override
            public void onNext(MyHttpResult myHttpResult) {
                showToast(myHttpResult.getMsg());
                // Only status 0 closes the screen; any other status shows the server message and
                // keeps the form open for a retry.
                if (myHttpResult.getStatus() == 0) {
                    finish();
                }
            }
        };
        ("grab".equals(type) ? model.qiangDanFangPingJia(pingJia) : model.fadanFangPingJia(pingJia)).subscribe(subscriber);
        // Registering the subscriber lets onDestroy cancel it, so a late response cannot toast or
        // finish a destroyed activity.
        compositeSubscription.add(subscriber);
    }

    /**
     * 设置发布订单 所需要显示的checkbox文本
     */
    private void setPublishChectkBoxText(){
        checkBox_1.setText("德艺双馨");
        checkBox_2.setText("宝宝很满意");
        checkBox_3.setText("有颜值有担当");
        checkBox_4.setText("好评+1");
        checkBox_5.setText("还想再约");
        checkBox_6.setText("好好好");
    }


    /**
     * 设置抢后订单 所需要显示的文本
     */
    private void setGrabChectkBoxText(){
        checkBox_1.setText("暖心");
        checkBox_2.setText("人如其名");
        checkBox_3.setText("超级友善");
        checkBox_4.setText("还想再来");
        checkBox_5.setText("宝宝很高兴");
        checkBox_6.setText("下次再约");
    }

    private void initData() {
        data= (MyWork_MyPublish_Work_Data) getIntent().getExtras().get("data");
        type=getIntent().getStringExtra("worktype");
        // This return ends initData only; onCreate still goes on to bind and set up the views, and
        // tijiao checks data again.
        if (data==null){
            showToast("无订单数据");
            return;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing happens before unbind so pending callbacks stop first. Once unsubscribed,
        // an RxJava CompositeSubscription also unsubscribes anything added to it later.
        if (!compositeSubscription.isUnsubscribed()){
            compositeSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mywork_pingjia_arrow_back) {
            finish();
        } else if (v.getId() == R.id.mywork_pingjia_tijiao) {
            tijiao();
        } else {
            // Any click that is not back or submit is treated as a star. The view is matched by
            // identity, so a non-star view leaves fenshu unchanged but the stars are still
            // redrawn.
            ImageView[] stars = stars();
            for (int i = 0; i < stars.length; i++) {
                if (stars[i] == v) {
                    fenshu = i + 1;
                }
            }
            // For example, clicking the third star sets fenshu to 3, so indexes 0 to 2 get the
            // xuanzhong image and indexes 3 and 4 get weixuanzhong.
            for (int i = 0; i < stars.length; i++) {
                stars[i].setImageResource(i < fenshu ? R.drawable.pingjia_rating_xuanzhong : R.drawable.pingjia_rating_weixuanzhong);
            }
        }
    }

    @Override
    public void showToast(String str) {
        Toast.makeText(this,str,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog(boolean isShow) {
        // The dialog is created lazily and reused, so repeated submits show and dismiss the same
        // instance.
        if (progressDialog==null){
            progressDialog=new ProgressDialog(this);
        }
        if (isShow){
            progressDialog.show();
        }else {
            progressDialog.dismiss();
        }
    }
}
