/*
 * Shows one work order passed in the launching Intent and offers only the actions its status
 * allows. onCreate reads the serialized order and the worktype extra, binds the views, then
 * initView fills the texts. initView shows buttons and panels by two inputs: whether the type is
 * "grab", and the numeric status. usrid and userPhone start as the current user's values and are
 * replaced by the other party's when the order carries them; the phone and chat buttons read them
 * later. Each confirmed action is sent to a presenter that is built with this activity on every
 * onResume and released in onDestroy.
 */
package com.norlatro.itferservice.MyWork.WorkDetail.View;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyWork.MyPublish.Bean.MyWork_MyPublish_Work_Data;
import com.norlatro.itferservice.MyWork.WorkDetail.Presenter.MyWork_Item_Presenter;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.RelativeDateFormat;
import com.norlatro.itferservice.Utils.SharedPreferencesUtils;
import com.norlatro.itferservice.Utils.TimeUtil;
import com.norlatro.itferservice.Utils.UserDatasUtils;
import com.norlatro.itferservice.bean.Friend;
import com.norlatro.itferservice.ui.message.ChatActivity;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.text.ParseException;
import java.util.ArrayList;

public class MyWork_MyPublish_ItemDetails extends AppCompatActivity implements MyWork_MyPublish_ItemDetails_ViewInterface, View.OnClickListener {

    /**
     * Log tag used by the Log.e calls in initData and initView.
     */
    private static final String TAG = "MyWork_MyPublish调试信息》》";
    private TextView order_number;
    /**
     * Plain views looked up by findViewById in initView, not by ButterKnife, so they stay null
     * when onCreate returns early for missing data.
     */
    private TextView arrowBack, workinfo, time, state, address, type, tip,desc,casttime,credit;
    @Bind(R.id.mywork_mypublish_itemdetails_title)
    TextView textView_title;
    @Bind(R.id.mywork_mypublish_itemdetails_talk)
    ImageView talk;
    @Bind(R.id.mywork_mypublish_itemdetails_Phone)
    ImageView phone;
    @Bind(R.id.mywork_detaile_grab_jinxingzhong_caozuo)
    FrameLayout frameLayout_grab_caozuo;//手动完成操作布局

    @Bind(R.id.mywork_detaile_grab_daishoukuan_fukuan)
    Button button_fukuan;//付款
    @Bind(R.id.mywork_detaile_publish_weipingjia_pingjia)
    Button button_publish_pingjia;//去评价(我发的：待评价)
    @Bind(R.id.mywork_detaile_grab_daishoukuan_shensu)
    Button button_shensu;//申诉
    @Bind(R.id.mywork_detaile_publish_yipingjia_kanpingjia)
    Button button_kanpingjia;//看评价
    @Bind(R.id.mywork_detaile_grab_quxiaozhong)
    FrameLayout frameLayout_grab_quxiaozhong;
    @Bind(R.id.mywork_detaile_grab_quxiaozhong_tongyi)
    Button button_grab_tongyi;
    @Bind(R.id.mywork_detaile_grab_quxiaozhong_jujue)
    Button button_grab_jujue;
    @Bind(R.id.mywork_detaile_publish_quxiaodingdan)
    Button button_publish_quxiao;
    @Bind(R.id.mywork_detaile_publish_quxiaozhong)
    FrameLayout frameLayout_publish_quxiao_layout;
    @Bind(R.id.mywork_detaile_publish_quxiaozhong_tongyi)
    Button button_publish_quxiaozhong_tongyi;
    @Bind(R.id.mywork_detaile_publish_quxiaozhong_jujue)
    Button button_publish_quxiaozhong_jujue;

    @Bind(R.id.mywork_work_casttime_layout)
    LinearLayout linearLayout_casttime;
    @Bind(R.id.mywork_work_deccrip_layout)
    LinearLayout linearLayout_descrip;

    @Bind(R.id.mywork_mypublish_itemdetails_userIcon)
    ImageView userIcon;
    @Bind(R.id.mywork_mypublish_itemdetails_userName)
    TextView userName;

    /**
     * Runs when the activity object is constructed, before onCreate, so the current user must
     * already be available. Both values are overwritten with the other party's id and phone for
     * the statuses that load it.
     */
    private String usrid = UserDatasUtils.getCurUser().getUserID();
    private String userPhone = UserDatasUtils.getUserPhone();
    /**
     * Deserialized from the "message" extra. When it is null, the activity finishes without
     * filling any view.
     */
    private MyWork_MyPublish_Work_Data workData;
    /**
     * Compared with "grab" in initView, so it must be non-null whenever workData is present. Any
     * other value selects the publisher layout.
     */
    private String workType;
    /**
     * Created on first use by showLoadingDialog and reused after that.
     */
    private ProgressDialog progressDialog;
    /**
     * Replaced on every onResume; it stays null when the activity finishes in onCreate, because
     * onResume never runs in that case.
     */
    private MyWork_Item_Presenter presenter;
    private ScrollView scrollView;
    private PermissionListener permissionListener;
    private int REQUEST_CODE=20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mywork_mypublish_itemdetails);
        initData();
        // Must follow setContentView, since the binder searches the already inflated layout.
        ButterKnife.bind(this);
        // finish() does not stop onCreate, so skip filling the views without data
        if (workData == null) {
            return;
        }
        initView();
    }

    private void initView() {
        // Requires workData to be non-null and the @Bind fields already assigned; onCreate
        // guarantees both before calling it.
        scrollView = (ScrollView) findViewById(R.id.scollView);
        order_number = (TextView) findViewById(R.id.mywork_mypublish_itemdetails_OrderNumber);
        arrowBack = (TextView) findViewById(R.id.mywork_mypublish_itemdetails_arrow_back);
        workinfo = (TextView) findViewById(R.id.mywork_mypublish_itemdetails_workinfo);
        time = (TextView) findViewById(R.id.mywork_mypublish_itemdetails_time);
        state = (TextView) findViewById(R.id.mywork_mypublish_itemdetails_state);
        address = (TextView) findViewById(R.id.mywork_mypublish_itemdetails_location);
        type = (TextView) findViewById(R.id.mywork_mypublish_itemdetails_type);
        tip = (TextView) findViewById(R.id.mywork_mypublish_itemdetails_tip);
        desc = (TextView) findViewById(R.id.mywork_mypublish_itemdetails_desc);
        casttime= (TextView) findViewById(R.id.mywork_mypublish_itemdetails_casttime);
        credit= (TextView) findViewById(R.id.mywork_mypublish_itemdetails_credit);
        // The inner parentheses add the two stored integers before string concatenation. For
        // example, 12 and 30 display as "信用值：42", not "1230". A missing key counts as 0.
        // grabShowdata and several publisher statuses overwrite this text later.
        credit.setText("信用值："+((int)SharedPreferencesUtils.getParam(MyApplication.getContext(),"CREDITPOINTS_PUB",0)+(int)SharedPreferencesUtils.getParam(MyApplication.getContext(),"CREDITPOINTS_REC",0)));
        order_number.setText(workData.getID());
        arrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        workinfo.setText(workData.getCONTENT());
        type.setText(UserDatasUtils.getWorkTypeString(workData.getSERVICE_ITEMID()));
        address.setText(workData.getADDRESS());
        // The price is converted with String.valueOf, so setText receives text rather than a
        // resource id.
        tip.setText(String.valueOf(workData.getPRICE()));

        talk.setOnClickListener(this);
        phone.setOnClickListener(this);

        // If parsing fails, createTime stays null and the time view gets null.
        String createTime = null;
        try {
            createTime = RelativeDateFormat.format(workData.getCREATE_TIME());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        time.setText(createTime);

        // "grab" orders show the demander as the other party; every other type shows the supplier.
        if (workType.equals("grab")) {

            textView_title.setText("我抢的单");

            grabShowdata();

            // A positive receiver rank overrides the status label; otherwise the number is mapped
            // by the grab-specific table.
            if (workData.getReceiverRank() > 0) {
                state.setText("已评价");
            } else {
                state.setText(UserDatasUtils.getWorkStateFromNum_Grab(workData.getSTATUS()));
            }
            Log.e(TAG, "initView: >>>>>>>>>>>>>>>>>>>>" + workData.getSTATUS());
            // Statuses with no case here, such as 2 or 8, leave every action button and panel as
            // the layout defines them.
            switch (workData.getSTATUS()) {
                case 3:// 进行中
                    // The complete and cancel buttons are reached through this panel rather than
                    // bound fields; both route to onClick by their ids.
                    frameLayout_grab_caozuo.setVisibility(View.VISIBLE);
                    frameLayout_grab_caozuo.findViewById(R.id.mywork_detaile_grab_jinxingzhong_caozuo_wancheng).setOnClickListener(this);
                    frameLayout_grab_caozuo.findViewById(R.id.mywork_detaile_grab_jinxingzhong_caozuo_quxiao).setOnClickListener(this);
                    break;
                case 6:// 已完成
                    // When getRECEIVER_RANK is positive, the timing rows are filled and the break
                    // skips the view-evaluation button. The getReceiverRank block below runs only
                    // otherwise.
                    if (workData.getRECEIVER_RANK()>0){
                        linearLayout_descrip.setVisibility(View.VISIBLE);
                        linearLayout_casttime.setVisibility(View.VISIBLE);
                        String update_TIME = workData.getUPDATE_TIME();
                        desc.setText("此订单在"+ update_TIME+"前已完成");
                        // The duration shown is TimeUtil.timeBetween applied to the creation and
                        // update times.
                        casttime.setText(TimeUtil.timeBetween(workData.getCREATE_TIME(),workData.getUPDATE_TIME()));
                        break;
                    }
                    if (workData.getReceiverRank()>0){
                        linearLayout_descrip.setVisibility(View.VISIBLE);
                        linearLayout_casttime.setVisibility(View.VISIBLE);
                        String update_TIME = workData.getUPDATE_TIME();
                        desc.setText("此订单在"+ update_TIME+"前已完成");
                        casttime.setText(TimeUtil.timeBetween(workData.getCREATE_TIME(),workData.getUPDATE_TIME()));

                        button_kanpingjia.setVisibility(View.VISIBLE);
                        button_kanpingjia.setOnClickListener(this);
                    }
                    break;
                // Statuses -6, -3 and 5 all show only the shensu button.
                case -6:
                    button_shensu.setVisibility(View.VISIBLE);// 申诉显示
                    button_shensu.setOnClickListener(this);// 申诉

                    break;
                case -3:
                    button_shensu.setVisibility(View.VISIBLE);// 申诉显示
                    button_shensu.setOnClickListener(this);// 申诉

                    break;
                case 5:
                    button_shensu.setVisibility(View.VISIBLE);// 申诉显示
                    button_shensu.setOnClickListener(this);// 申诉

                    break;
                case -4:
                    // Panel whose tongyi and jujue buttons answer a cancel request; onClick sends
                    // 1 or 0 for them.
                    frameLayout_grab_quxiaozhong.setVisibility(View.VISIBLE);// 取消中显示
                    button_grab_jujue.setOnClickListener(this);
                    button_grab_tongyi.setOnClickListener(this);
                    break;
            }
        } else {
            // The publisher's own rank, not the receiver's, decides the "已评价" label here.
            if (workData.getPublisherRank() > 0) {
                state.setText("已评价");
            } else {
                state.setText(UserDatasUtils.getWorkStateFromNum(workData.getSTATUS()));
            }


            textView_title.setText("我发的单");

            // Defaults to the current user's name and icon. Each status below that loads supplier
            // data replaces them, except when the supplier name or icon is empty.
            userName.setText(UserDatasUtils.getUserName());
            Glide.with(MyApplication.getContext()).load(UserDatasUtils.getUserICON()).placeholder(R.drawable.user_logo).into(userIcon);


            switch (workData.getSTATUS()) {
                case 5:// 待付款
                    // An empty supplier name keeps the current user's name from above.
                    if (!TextUtils.isEmpty(workData.getSupplierName())) {
                        userName.setText(workData.getSupplierName());
                    }
                    if (!TextUtils.isEmpty(workData.getSupplierIcon())) {
                        // Icon URL is BASE_URL + "files/pictures/" + icon + "/0/1". The
                        // placeholder and error images are the same, so a failed load looks like
                        // the default.
                        Glide.with(MyApplication.getContext()).load(MyHttpHelper.getInstance().BASE_URL() + "files/pictures/" + workData.getSupplierIcon() + "/0/1")
                                .dontAnimate()
                                .placeholder(R.drawable.user_logo)
                                .error(R.drawable.user_logo)
                                .into(userIcon);
                    }

                    // From here on, the phone and chat buttons reach the supplier instead of the
                    // current user.
                    usrid = workData.getSupplierId();
                    userPhone = workData.getSupplierPhone();
                    // Unlike the initial text, this has no "信用值：" prefix. For example, 10 and 5
                    // show as "15".
                    credit.setText(String.valueOf(workData.getTotalRecCreditPoints()+workData.getTotalPubCreditPoints()));

                    button_fukuan.setVisibility(View.VISIBLE);
                    button_fukuan.setOnClickListener(this);
                    button_shensu.setVisibility(View.VISIBLE);// 申诉显示
                    button_shensu.setOnClickListener(this);// 申诉
                    break;
                case 6:// 完成
                    if (!TextUtils.isEmpty(workData.getSupplierName())) {
                        userName.setText(workData.getSupplierName());
                    }
                    if (!TextUtils.isEmpty(workData.getSupplierIcon())) {
                        Glide.with(MyApplication.getContext()).load(MyHttpHelper.getInstance().BASE_URL() + "files/pictures/" + workData.getSupplierIcon() + "/0/1")
                                .dontAnimate()
                                .placeholder(R.drawable.user_logo)
                                .error(R.drawable.user_logo)
                                .into(userIcon);
                    }

                    usrid = workData.getSupplierId();
                    userPhone = workData.getSupplierPhone();
                    credit.setText(String.valueOf(workData.getTotalRecCreditPoints()+workData.getTotalPubCreditPoints()));
                    linearLayout_descrip.setVisibility(View.VISIBLE);
                    linearLayout_casttime.setVisibility(View.VISIBLE);
                    String update_TIME = workData.getUPDATE_TIME();
                    // Same duration rule as the grab branch; update_TIME also feeds the completion
                    // sentence.
                    casttime.setText(TimeUtil.timeBetween(workData.getCREATE_TIME(),workData.getUPDATE_TIME()));
                    desc.setText("此订单在"+ update_TIME+"前已完成");

                    // A positive publisher rank offers viewing the evaluation; otherwise it offers
                    // writing one.
                    if (workData.getPublisherRank() > 0) {
                        button_kanpingjia.setVisibility(View.VISIBLE);// 看评价显示
                        button_kanpingjia.setOnClickListener(this);// 看评价
                    } else {
                        button_publish_pingjia.setVisibility(View.VISIBLE);// 去评价显示
                        button_publish_pingjia.setOnClickListener(this);// 去评价
                    }
                    break;
                case 3:// 进行中
                    if (!TextUtils.isEmpty(workData.getSupplierName())) {
                        userName.setText(workData.getSupplierName());
                    }
                    if (!TextUtils.isEmpty(workData.getSupplierIcon())) {
                        Glide.with(MyApplication.getContext()).load(MyHttpHelper.getInstance().BASE_URL() + "files/pictures/" + workData.getSupplierIcon() + "/0/1")
                                .dontAnimate()
                                .placeholder(R.drawable.user_logo)
                                .error(R.drawable.user_logo)
                                .into(userIcon);
                    }

                    usrid = workData.getSupplierId();
                    userPhone = workData.getSupplierPhone();
                    credit.setText(String.valueOf(workData.getTotalRecCreditPoints()+workData.getTotalPubCreditPoints()));

                    // Cancelling from this status sends true as publis_cancel's second argument,
                    // since onClick passes STATUS == 3.
                    button_publish_quxiao.setVisibility(View.VISIBLE);// 取消显示
                    button_publish_quxiao.setOnClickListener(this);// 取消
                    break;
                case -4:
                    if (!TextUtils.isEmpty(workData.getSupplierName())) {
                        userName.setText(workData.getSupplierName());
                    }
                    if (!TextUtils.isEmpty(workData.getSupplierIcon())) {
                        Glide.with(MyApplication.getContext()).load(MyHttpHelper.getInstance().BASE_URL() + "files/pictures/" + workData.getSupplierIcon() + "/0/1")
                                .dontAnimate()
                                .placeholder(R.drawable.user_logo)
                                .error(R.drawable.user_logo)
                                .into(userIcon);
                    }

                    usrid = workData.getSupplierId();
                    userPhone = workData.getSupplierPhone();
                    credit.setText(String.valueOf(workData.getTotalRecCreditPoints()+workData.getTotalPubCreditPoints()));

                    button_shensu.setVisibility(View.VISIBLE);// 申诉显示
                    button_shensu.setOnClickListener(this);// 申诉
                    break;
                case -3:
                    // Panel for answering the other party's cancel request; jujue sends 0 and
                    // tongyi sends 1 to publishTongYiOrJujue.
                    frameLayout_publish_quxiao_layout.setVisibility(View.VISIBLE);
                    button_publish_quxiaozhong_jujue.setOnClickListener(this);
                    button_publish_quxiaozhong_tongyi.setOnClickListener(this);
                    if (!TextUtils.isEmpty(workData.getSupplierName())) {
                        userName.setText(workData.getSupplierName());
                    }
                    if (!TextUtils.isEmpty(workData.getSupplierIcon())) {
                        Glide.with(MyApplication.getContext()).load(MyHttpHelper.getInstance().BASE_URL() + "files/pictures/" + workData.getSupplierIcon() + "/0/1")
                                .dontAnimate()
                                .placeholder(R.drawable.user_logo)
                                .error(R.drawable.user_logo)
                                .into(userIcon);
                    }

                    usrid = workData.getSupplierId();
                    userPhone = workData.getSupplierPhone();
                    credit.setText(String.valueOf(workData.getTotalRecCreditPoints()+workData.getTotalPubCreditPoints()));

                    break;
                // No supplier data is loaded here, so usrid and userPhone remain the current
                // user's. The chat button then shows its own-user toast, the phone button its
                // own-number toast, and cancelling passes false.
                case 2:
                    button_publish_quxiao.setVisibility(View.VISIBLE);// 取消显示
                    button_publish_quxiao.setOnClickListener(this);// 取消
                    break;
                // Status 8 only shows the supplier's details; no action button is made visible.
                case 8:
                    if (!TextUtils.isEmpty(workData.getSupplierName())) {
                        userName.setText(workData.getSupplierName());
                    }
                    if (!TextUtils.isEmpty(workData.getSupplierIcon())) {
                        Glide.with(MyApplication.getContext()).load(MyHttpHelper.getInstance().BASE_URL() + "files/pictures/" + workData.getSupplierIcon() + "/0/1")
                                .dontAnimate()
                                .placeholder(R.drawable.user_logo)
                                .error(R.drawable.user_logo)
                                .into(userIcon);
                    }

                    usrid = workData.getSupplierId();
                    userPhone = workData.getSupplierPhone();
                    credit.setText(String.valueOf(workData.getTotalRecCreditPoints()+workData.getTotalPubCreditPoints()));
                    break;
            }
        }
    }

    private void initData() {
        // The extra must hold this bean type; anything else fails in the cast.
        workData = (MyWork_MyPublish_Work_Data) getIntent().getSerializableExtra("message");
        workType = getIntent().getStringExtra("worktype");
        Log.e(TAG, "initData: >>>>>>>" + workType);
        if (workData == null) {
            // finish only schedules closing, so onCreate checks workData again itself.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when onCreate finished early, because onResume is skipped in that
        // case.
        if (presenter != null) {
            presenter.onDestry();
        }
        // Clears the bound view fields through the generated unbind.
        ButterKnife.unbind(this);
    }

    /**
     * Counterpart of the publisher branches for grab orders. It shows the demander and points
     * usrid and userPhone at the demander. Its credit text keeps the "信用值：" prefix.
     */
    private void grabShowdata() {
        if (!TextUtils.isEmpty(workData.getDemanderName())) {
            userName.setText(workData.getDemanderName());
        }
        if (!TextUtils.isEmpty(workData.getDemanderIcon())) {
            Glide.with(MyApplication.getContext()).load(MyHttpHelper.getInstance().BASE_URL() + "files/pictures/" + workData.getDemanderIcon() + "/0/1")
                    .dontAnimate()
                    .placeholder(R.drawable.user_logo)
                    .error(R.drawable.user_logo)
                    .into(userIcon);
        }
        usrid = workData.getDemanderId();
        userPhone = workData.getDemanderPhone();
        credit.setText("信用值："+(workData.getTotalRecCreditPoints()+workData.getTotalPubCreditPoints()));
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog(boolean isShow) {
        // One dialog instance is shared, so a hide request dismisses the same dialog an earlier
        // show opened.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (isShow) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; only views whose listeners initView or a dialog set can reach a
        // case. Each presenter action is wrapped in a confirmation dialog whose negative button
        // passes null and only dismisses. presenter is non-null here because onResume runs before
        // any click.
        switch (view.getId()) {
            case R.id.mywork_detaile_grab_daishoukuan_fukuan://完成付款操作
                new AlertDialog.Builder(this)
                        .setTitle("确认操作？")
                        .setMessage("该操作会使系统确认您的订单已完成，确定？")
                        .setNegativeButton("否", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Sends only the order ID; what follows depends on the presenter's
                                // response.
                                presenter.publish_fukuan(workData.getID());
                            }
                        })
                        .create().show();
                break;
            case R.id.mywork_detaile_grab_jinxingzhong_caozuo_quxiao://取消订单操作
                new AlertDialog.Builder(this)
                        .setTitle("确认操作？")
                        .setMessage("若于对方产生纠纷会影响您的信用分，确认取消吗？")
                        .setNegativeButton("否", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                presenter.grab_quxiao(workData.getID());
                            }
                        })
                        .create().show();
                break;
            case R.id.mywork_detaile_grab_jinxingzhong_caozuo_wancheng://完成订单操作
                new AlertDialog.Builder(this)
                        .setTitle("确认操作？")
                        .setMessage("该操作会告诉对方已完成订单，确认完成？")
                        .setNegativeButton("否", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                presenter.grab_wancheng(workData.getID());
                            }
                        })
                        .create().show();
                break;
            case R.id.mywork_detaile_grab_quxiaozhong_jujue://取消中拒绝操作
                new AlertDialog.Builder(this)
                        .setTitle("确认操作？")
                        .setMessage("确定拒绝？")
                        .setNegativeButton("否", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The panel is hidden and shensu shown before the request, without
                                // waiting for its result.
                                frameLayout_grab_quxiaozhong.setVisibility(View.GONE);// 取消中显示隐藏
                                button_shensu.setVisibility(View.VISIBLE);// 申诉显示
                                button_shensu.setOnClickListener(MyWork_MyPublish_ItemDetails.this);// 申诉
                                // 0 comes from the jujue button; the tongyi case below sends 1.
                                presenter.grab_Tongyi_Quxiao(workData.getID(), 0);
                            }
                        })
                        .create().show();
                break;
            case R.id.mywork_detaile_grab_quxiaozhong_tongyi://取消中同意操作
                new AlertDialog.Builder(this)
                        .setTitle("确认操作？")
                        .setMessage("确定同意？")
                        .setNegativeButton("否", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                presenter.grab_Tongyi_Quxiao(workData.getID(), 1);
                            }
                        })
                        .create().show();
                break;
            case R.id.mywork_detaile_publish_quxiaodingdan://取消订单
                new AlertDialog.Builder(this)
                        .setTitle("确认操作？")
                        .setMessage("确定取消？")
                        .setNegativeButton("否", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The second argument is true only for status 3. From status 2 it
                                // is false.
                                presenter.publis_cancel(workData.getID(), workData.getSTATUS() == 3);//取消订单
                            }
                        })
                        .create().show();
                break;
            case R.id.mywork_detaile_publish_quxiaozhong_jujue:
                new AlertDialog.Builder(this)
                        .setTitle("确认操作？")
                        .setMessage("确定拒绝？")
                        .setNegativeButton("否", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Same local view change as the grab jujue case, followed by the
                                // publisher-side call with 0.
                                frameLayout_publish_quxiao_layout.setVisibility(View.GONE);//取消中隐藏
                                button_shensu.setVisibility(View.VISIBLE);// 申诉显示
                                button_shensu.setOnClickListener(MyWork_MyPublish_ItemDetails.this);// 申诉
                                presenter.publishTongYiOrJujue(workData.getID(), 0);
                            }
                        })
                        .create().show();
                break;
            case R.id.mywork_detaile_publish_quxiaozhong_tongyi:
                new AlertDialog.Builder(this)
                        .setTitle("确认操作？")
                        .setMessage("确定同意？")
                        .setNegativeButton("否", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                presenter.publishTongYiOrJujue(workData.getID(), 1);
                            }
                        })
                        .create().show();
                break;
            case R.id.mywork_detaile_publish_weipingjia_pingjia:// 去评价
                // Same steps as goPingJia: passes the order and worktype to Activity_Pingjia, then
                // closes this screen.
                Intent intent = new Intent(this, Activity_Pingjia.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", workData);
                bundle.putString("worktype", workType);
                intent.putExtras(bundle);
                startActivity(intent);
                finishActivity();
                break;
            case R.id.mywork_detaile_publish_yipingjia_kanpingjia://已评价/看评价

                // Without an order ID the detail screen is not opened and a toast explains why.
                if (!TextUtils.isEmpty(workData.getID())){
                    Intent detailIntent = new Intent(this, Activity_pingjia_detaile.class);
                    detailIntent.putExtra("dataid",workData.getID());
                    startActivity(detailIntent);
                }else {
                    showToast("订单ID为空！无法查看评价！");
                }
                break;
            case R.id.mywork_mypublish_itemdetails_Phone:// 电话
                // Runs only after the permission check passes. An empty userPhone, or one equal to
                // the current user's phone, shows a toast instead of dialling. ACTION_DIAL opens
                // the dialer with the number filled in and does not place the call.
                permissionListener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (!TextUtils.isEmpty(userPhone)) {
                            if (!UserDatasUtils.getUserPhone().equals(userPhone)) {
                                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userPhone));
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent1);
                            } else {
                                showToast("不能给自己打电话哦！");
                            }
                        } else {
                            showToast("sorry！老用户暂未提供电话信息");
                        }
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> arrayList) {
                        showToast("您未授予通话权限，不能使用通话服务！");
                    }
                };
                // Requests CALL_PHONE and shows the given message if the user refuses; the result
                // arrives in permissionListener.
                new TedPermission(this).setPermissionListener(permissionListener).setDeniedMessage("如果您拒绝授予权限，您将不能使用此服务，请在设置里开启对应权限").setPermissions("android.permission.CALL_PHONE").check();
                break;
            case R.id.mywork_mypublish_itemdetails_talk://私信
                // An empty usrid returns silently. Matching the current user's id shows a toast,
                // as happens for a publisher order at status 2.
                if (TextUtils.isEmpty(usrid)) {
                    return;
                } else {
                    if (UserDatasUtils.getCurUser().getUserID().equals(usrid)) {
                        showToast("不能和自己聊天");
                        return;
                    }
                }
                // 与对方的 IM 账号单聊
                boolean demander = usrid.equals(workData.getDemanderId());
                String imAccount = demander ? workData.getDemanderIMAccount() : workData.getSupplierIMAccount();
                if (!TextUtils.isEmpty(imAccount)) {
                    Friend friend = new Friend();
                    // The owner is the logged-in user held by MyApplication, not the id stored in
                    // usrid.
                    friend.setOwnerId(MyApplication.getInstance().mLoginUser.getUserId());
                    friend.setUserId(imAccount);
                    friend.setNickName(demander ? workData.getDemanderName() : workData.getSupplierName());
                    startActivity(new Intent(this, ChatActivity.class).putExtra("friend", friend));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Built with this activity as its view, so clicks always go to the most recent presenter.
        presenter = new MyWork_Item_Presenter(this);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void goPingJia() {
        Intent intent = new Intent(this, Activity_Pingjia.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", workData);
        bundle.putString("worktype", workType);
        intent.putExtras(bundle);
        startActivity(intent);
        finishActivity();
    }
}
