/*
 * Payment screen for a help request passed in the Intent extra "data". It shows the price, lets
 * the user pick wallet, WeChat or Alipay, and on confirm first publishes the request to get an
 * order id, then pays that order by the chosen method. The publish call is cached in order, so a
 * retry after a failed payment reuses the same order; the cache is cleared whenever publishing
 * fails. Wallet payment collects a password through a dialog with a custom keypad. A wallet or
 * Alipay response with status 0 closes the screen.
 */
package com.norlatro.itferservice.ZhiFu.View;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import rx.Observable;
import rx.Subscriber;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.PersonalCenter.Wallet.Presenter.Chaxun_presenter;
import com.norlatro.itferservice.PersonalCenter.Wallet.View.PersonalCenter_Wallet_ViewInterface;
import com.norlatro.itferservice.PersonalCenter.Wallet.View.Wallet_Forgot_PWD;
import com.norlatro.itferservice.PersonalCenter.YouHuiQuan.Model.Xiaofeileixing_Constant;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Release.Bean.Post_FindHelp_Info;
import com.norlatro.itferservice.Utils.UserDatasUtils;
import com.norlatro.itferservice.ZhiFu.Bean.Post_Order_Bean;
import com.norlatro.itferservice.ZhiFu.Bean.Post_QianBao_bean;
import com.norlatro.itferservice.ZhiFu.Model.ZhiFu_Model;
import com.norlatro.itferservice.Widget.MyKeyboard;
import com.norlatro.itferservice.Widget.PayEditText;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ZhiFu_Activity extends AppCompatActivity implements View.OnClickListener, ZhiFu_Activity_ViewInterface
        , PersonalCenter_Wallet_ViewInterface {
    @Bind(R.id.ZhiFu_bar_back)
    ImageView textView_bar_back;
    @Bind(R.id.ZhiFu_button_queren)
    TextView textView_queren;

    @Bind(R.id.zhifu_button_qianbao)
    LinearLayout button_qianbao;
    @Bind(R.id.zhifu_button_weixin)
    LinearLayout button_weixin;
    @Bind(R.id.zhifu_button_zhifubao)
    LinearLayout button_zhifubao;
    @Bind(R.id.zhifu_button_yiwangtong)
    LinearLayout button_yiwangtong;

    @Bind(R.id.zhifu_money_number)
    TextView textView_money;
    @Bind(R.id.tv_select_youhuiquan)
    TextView textView_select_youhuiquan;
    @Bind(R.id.img_youhuiquan_xuanzhong)
    ImageView img_youhuiquan_xuanzhong;
    @Bind(R.id.cb_choose)
    CheckBox checkBox;
    @Bind(R.id.zhifu_icon_qianbao)
    ImageView imageView_qianbao;
    @Bind(R.id.zhifu_icon_zhifubao)
    ImageView imageView_zhifubao;
    @Bind(R.id.zhifu_icon_yiwangtong)
    ImageView imageView_yiwangtong;
    @Bind(R.id.zhifu_icon_weixin)
    ImageView imageView_weixin;

    /**
     * Created lazily by showLoading and reused for every request.
     */
    private ProgressDialog progressDialog;
    private static final String TAG= "ZhiFu_Activity 调试信息》》》";
    private Post_FindHelp_Info post_findHelp_infoInFree;
    private Dialog dialog_password;//输入密码的Dialog
    private TextView textView_ZhifuDialog_bar_back;
    private TextView zhifu_dialog_forgot_PWD;
    private PayEditText payEditText;
    private MyKeyboard myKeyboard;
    private IWXAPI api;
    private double QianbaoYve;
    private double ZhifuMoney;
    private Chaxun_presenter chaxun_presenter;  //查询相关接口
    private ZhiFu_Model model = new ZhiFu_Model();
    /**
     * Holds the layout id of the chosen method button, so onClick can store v.getId() directly and
     * publish compares against the same ids.
     */
    private int zhifuType = R.id.zhifu_button_qianbao;  //选中的支付方式，默认钱包
    /**
     * null means no order yet or the last publish failed; otherwise it is a cached Observable that
     * replays the first publish result to each subscriber.
     */
    private Observable<MyHttpResult<String>> order;  //本页生成的订单，每次支付都付这一单

    /**
     * Twelve labels in keypad order: indexes 0–8 are 1–9, 9 is clear, 10 is 0 and 11 is backspace,
     * which onKeyClick relies on.
     */
    private static final  String[] KEY =  { 
        "1", "2", "3",
        "4", "5", "6",
        "7", "8", "9",
        "清除", "0", "<<"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu);
        chaxun_presenter=new Chaxun_presenter(this);
        // The balance arrives asynchronously through updateMoney.
        chaxun_presenter.chaxun_yve(this);//查询余额
        api=WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        // Resets the shared amount and id in Xiaofeileixing_Constant so a value set on an earlier
        // visit does not carry over; onResume reads the id afterwards.
        Xiaofeileixing_Constant.YOUHUIQUAN_AMOUNT=0;
        Xiaofeileixing_Constant.YOUHUIQUAN_ID=null;
        initData();
        // initData has already called finish when there is no order data; without this return,
        // initView would dereference the null order.
        if(post_findHelp_infoInFree==null){
            return;
        }
        // Must run after setContentView so the views exist, and before initView uses the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        initDialog();
    }

    /**
     * 获取上一个页面传递过来的数据
     */

    private void initData() {
        Bundle extras=getIntent().getExtras();
        // A missing extras bundle and a missing "data" entry both give null; an extra of another
        // type fails the cast.
        post_findHelp_infoInFree= extras==null ? null : (Post_FindHelp_Info) extras.get("data");
        if(post_findHelp_infoInFree==null){
            showToast("订单数据为空！");
            // finish only schedules the close, so onCreate keeps running and stops at its own null
            // check.
            finish();
        }
    }

    /**
     * 初始化布局内容以及点击事件
     */
    private void initView() {
        textView_money.setText(String.valueOf(post_findHelp_infoInFree.getPrice()));
        textView_bar_back.setOnClickListener(this);
        textView_queren.setOnClickListener(this);
        button_qianbao.setOnClickListener(this);
        button_weixin.setOnClickListener(this);
        button_zhifubao.setOnClickListener(this);
        showZhifuType();
    }

    /**
     * Selects the icon matching zhifuType and deselects the other two.
     */
    private void showZhifuType() {
        imageView_qianbao.setSelected(zhifuType == R.id.zhifu_button_qianbao);
        imageView_weixin.setSelected(zhifuType == R.id.zhifu_button_weixin);
        imageView_zhifubao.setSelected(zhifuType == R.id.zhifu_button_zhifubao);
    }

    /**
     * 先生成订单（requirement/publish 返回订单id，本页只生成一次），再用选中的方式支付；支付成功后订单才发布
     */
    private void publish(final String password) {
        // cache() runs the publish request once; a second confirm, for example after a wrong
        // wallet password, gets the stored order id instead of publishing a second order.
        if (order == null) {
            order = model.prepaer_publishWork(post_findHelp_infoInFree).cache();
        }
        // Subscribing starts the request or the replay; callbacks arrive on the main thread
        // because of observeOn in ZhiFu_Model.
        order.subscribe(new Subscriber<MyHttpResult<String>>() {
            @Override
            public void onStart() {
                showLoading(true);
            }

            @Override
            public void onCompleted() {
                showLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                // Dropping the failed Observable lets the next confirm send a new publish request
                // instead of replaying the error.
                order = null;
                showLoading(false);
                showToast("订单生成失败！");
            }

            @Override
            public void onNext(MyHttpResult<String> result) {
                // A non-zero status means publishing was rejected; as in onError, the cache is
                // dropped and the server message is shown.
                if (result.getStatus() != 0) {
                    order = null;
                    showToast(result.getMsg());
                } else if (zhifuType == R.id.zhifu_button_qianbao) {
                    // Wallet payment sends the current user id, the returned order id and the
                    // password entered in the dialog.
                    model.getOrderData_QianBao(new Post_QianBao_bean(UserDatasUtils.getCurUser().getUserID(), result.getResult(), password)).subscribe(paySubscriber());
                } else if (zhifuType == R.id.zhifu_button_zhifubao) {
                    model.getOrderData_ZhiFuBao(new Post_Order_Bean()).subscribe(paySubscriber());
                } else {
                    PayReq req = new PayReq();
                    // The order id travels to WeChat in extData; a false return from sendReq shows
                    // a message and leaves the screen open.
                    req.extData = result.getResult();
                    if (!api.sendReq(req)) {
                        showToast("微信支付未完成，订单未发布");
                    }
                }
            }
        });
    }

    /**
     * Returns a new subscriber for each payment call, since an RxJava Subscriber cannot be
     * resubscribed once finished. Status 0 closes the screen; any other status only shows the
     * server message.
     */
    private Subscriber<MyHttpResult<String>> paySubscriber() {
        return new Subscriber<MyHttpResult<String>>() {
            @Override
            public void onStart() {
                showLoading(true);
            }

            @Override
            public void onCompleted() {
                showLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                // Hides the loader here because RxJava does not call onCompleted after an error.
                showLoading(false);
                showToast("支付失败！");
            }

            @Override
            public void onNext(MyHttpResult<String> result) {
                showToast(result.getMsg());
                if (result.getStatus() == 0) {
                    viewFinish();
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references set by ButterKnife.bind.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ticks the checkbox whenever Xiaofeileixing_Constant.YOUHUIQUAN_ID, cleared in onCreate,
        // has been set since.
        if(Xiaofeileixing_Constant.YOUHUIQUAN_ID!=null){
            checkBox.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Switching on view ids lets the three method buttons share one case.
        switch (v.getId()){
            case R.id.ZhiFu_bar_back:
                finish();
                break;
            case R.id.zhifu_button_qianbao:
            case R.id.zhifu_button_weixin:
            case R.id.zhifu_button_zhifubao:
                // The button's own id becomes the chosen method.
                zhifuType = v.getId();
                showZhifuType();
                break;
            case R.id.ZhiFu_button_queren:
                // Wallet payment waits for the password dialog, whose input-finished listener
                // calls publish; the other methods publish at once with a null password.
                if (zhifuType == R.id.zhifu_button_qianbao) {
                    // Clears digits left from an earlier attempt before the dialog appears.
                    payEditText.cleare();
                    dialog_password.show();
                } else {
                    publish(null);
                }
                break;
        }
    }


    /**
     * 初始化,输入密码弹框
     */
    public void initDialog() {
        // The dialog and its views are built once in onCreate and reused for each wallet payment.
        dialog_password=new Dialog(this,R.style.DialogStyle);
        View view=LayoutInflater.from(this).inflate(R.layout.zhifu_dialog_layout,null);
        payEditText=(PayEditText)view.findViewById(R.id.payEditText);
        myKeyboard=(MyKeyboard)view.findViewById(R.id.keyboard);
        //dialog上面的东东的Bar_back
        textView_ZhifuDialog_bar_back=(TextView)view.findViewById(R.id.Zhifu_Dialog_bar_back);
        zhifu_dialog_forgot_PWD=(TextView)view.findViewById(R.id.Zhifu_Dialog_forgot_PWD);

        //设置虚拟键盘的12个键
        myKeyboard.setKeyboardKeys(KEY);
        //设置自定义的布局
        dialog_password.setContentView(view);

        textView_ZhifuDialog_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_password.dismiss();
            }
        });

        zhifu_dialog_forgot_PWD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the wallet password reset screen while the dialog stays open underneath.
                Intent intent=new Intent(ZhiFu_Activity.this,Wallet_Forgot_PWD.class);
                startActivity(intent);
            }
        });


        //点击数字键时，将对应的值放到输入框中
        myKeyboard.setOnClickKeyboardListener(new MyKeyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Positions follow KEY: any position below 11 except 9 is a digit, so position 10
                // adds "0"; 9 clears all and 11 removes the last digit.
                if (position < 11 && position != 9) {
                    //数字
                    payEditText.add(value);
                } else {
                    if (position == 9) {
                        //清除
                        payEditText.cleare();
                    } else if (position == 11) {
                        //退格
                        payEditText.remove();
                    }
                }
            }
        });

        //监听密码输入完毕事件
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                // Fires once PayEditText holds a complete password; the dialog closes and the
                // password goes to publish for the wallet call.
                dialog_password.dismiss();
                publish(password);
            }
        });
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(boolean isShow) {
        // Creates the dialog on first use and reuses it, so the publish and payment callbacks all
        // toggle the same indicator.
        if (progressDialog==null){
            progressDialog=new ProgressDialog(this);
            progressDialog.setMessage("正在请求...");
        }
        if (isShow){
            progressDialog.show();
        }else{
            progressDialog.dismiss();
        }
    }

    @Override
    public void viewFinish() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateMoney(String money_string) {
        // Throws NumberFormatException if the balance text is not a number.
        QianbaoYve=Double.parseDouble(money_string);
    }

    /**
     * Required by PersonalCenter_Wallet_ViewInterface; this screen takes no action here.
     */
    @Override
    public void changepass(String msg) {

    }

    /**
     * Required by PersonalCenter_Wallet_ViewInterface; closing is done through viewFinish instead.
     */
    @Override
    public void finishActivity() {

    }
}
