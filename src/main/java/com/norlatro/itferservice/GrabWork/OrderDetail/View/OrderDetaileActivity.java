/*
 * Shows one repair order, loads it by the id passed in the intent, and offers the action that fits
 * its status. onCreate binds views, inflates the image grid and asks the server for the order. A
 * status-0 reply starts a second request for the publisher's user record, which is saved locally
 * as a Friend for chat. Only then does initView fill the screen and wire the action button, which
 * can accept the order, finish it, or request completion. All Rx requests share one
 * CompositeSubscription that onDestroy cancels, and one lazily built progress dialog covers the
 * loading steps.
 */
package com.norlatro.itferservice.GrabWork.OrderDetail.View;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlatro.itferservice.GrabWork.Adapter.GrabWork_RecyclerView_Adapter;
import com.norlatro.itferservice.GrabWork.Content.Bean.GrabWork_Item_Bean;
import com.norlatro.itferservice.GrabWork.Main.Bean.ReceiveBean;
import com.norlatro.itferservice.GrabWork.OrderDetail.Model.QiangDan_Model;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.MyWork.Main.MyWork_Fragment;
import com.norlatro.itferservice.MyWork.Main.receive_order_fragment.AllReceiveFragment;
import com.norlatro.itferservice.MyWork.Main.receive_order_fragment.ReceiveFragment;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Square.ImageActivity.Image_Activity;
import com.norlatro.itferservice.Utils.RelativeDateFormat;
import com.norlatro.itferservice.Utils.Utils;
import com.norlatro.itferservice.Widget.MultiImageView;
import com.norlatro.itferservice.ZhiFu.Bean.Tixian_ResultBean;
import com.norlatro.itferservice.bean.Friend;
import com.norlatro.itferservice.bean.User;
import com.norlatro.itferservice.db.dao.FriendDao;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.norlatro.itferservice.ui.message.ChatActivity;
import com.norlatro.itferservice.util.TimeUtils;
import com.norlatro.itferservice.util.ToastUtil;
import com.norlatro.itferservice.volley.ObjectResult;
import com.norlatro.itferservice.volley.Result;
import com.norlatro.itferservice.volley.StringJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrderDetaileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to requestPermissions when the CALL_PHONE permission is first asked for.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private static GrabWork_Item_Bean data_order;
    private GrabWork_RecyclerView_Adapter adapter;
    @Bind(R.id.OrderDetail_bar_back)
    ImageView textView_bar_back;
    @Bind(R.id.OrderDetail_Button_QiangDan)
    TextView button_QiangDan;
    @Bind(R.id.OrderDetail_OrderDiZhi)
    TextView textView_DiZhi;
    @Bind(R.id.OrderDetail_OrderReleaseTime)
    TextView textView_orderReleseTime;
    @Bind(R.id.OrderDetail_OrderState)
    TextView textView_orderState;
    @Bind(R.id.OrderDetail_OrderTel)
    TextView textView_phone;
    @Bind(R.id.mywork_mypublish_itemdetails_talk)
    ImageView talk;
    @Bind(R.id.OrderDetail_usrName)
    TextView textView_userName;
    @Bind(R.id.OrderDetail_Im)
    ImageView tel;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.tv_order_detail_type)
    TextView textViewType;
    /**
     * Order id from the "id" intent extra, used both for the detail request and by go().
     */
    private String id;
    /**
     * Contact phone number copied from the loaded order in initView. It stays null until the
     * details arrive, and the phone icon only gets its listener at that point.
     */
    private String number;
    private ReceiveBean receiveBean;
    /**
     * Any non-empty value hides the action button at the end of initView, whatever the order
     * status is.
     */
    private String from;
    private QiangDan_Model model;
    private CompositeSubscription compositeSubscription;
    /**
     * List position from the intent (default 1). It is forwarded to goReceive and to the broadcast
     * sent after finishing, so the calling list can update that row.
     */
    private int position;
    private ProgressDialog progressDialog;
    private MultiImageView multiImageView;
    private ViewStub viewStub;
    /**
     * Empty until loadOthersInfoFromNet stores the publisher's chat id. While it is empty, the
     * chat icon does nothing.
     */
    private String usrid = "";
    private User mUser;
    private String mLoginUserId;
    /**
     * Friend record handed to ChatActivity. It is filled in the user-info response before the
     * screen is drawn.
     */
    private Friend mFriend = new Friend();
    private ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind and the findViewById calls, or they find
        // nothing. initData must run before getOrderDetails, because getOrderDetails adds its
        // subscriber to the compositeSubscription that initData creates. The dialog shown here
        // stays up until initView or a failure callback dismisses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detaile);
        id = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position", 1);
        from = getIntent().getStringExtra("from");
        ButterKnife.bind(this);
        showLoading(true);
        scrollView = (ScrollView) findViewById(R.id.scollView);
        talk.setOnClickListener(this);
        initData();
        getOrderDetails(id);
        // Both network callbacks are delivered later on the main thread, so this id is already set
        // when the user-info response reads it.
        mLoginUserId = MyApplication.getInstance().mLoginUser.getUserId();
    }

    /**
     * ACTION_CALL places the call at once rather than opening the dialer, so this is only reached
     * from getPermission once CALL_PHONE has been granted.
     */
    private void CallPhone(String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Reached only through updateUI, after both the order and the publisher's user record have
     * loaded. The back and phone listeners are set here, so those icons do nothing while loading.
     * STATUS picks the label text. Only status 0 and status 1 make the action button visible and
     * give it a listener.
     */
    private void initView(final GrabWork_Item_Bean data_order) {
        tel.setOnClickListener(this);
        textView_bar_back.setOnClickListener(this);
        Log.e("ASDXZCASDAS", "initView: " + usrid);
        if (data_order != null) {
            receiveBean = new ReceiveBean(Utils.getInstance().userId , data_order.getREQUIRMENT_ID());
            textView_userName.setText(data_order.getNAME());
            // If RelativeDateFormat throws, crreatetime stays null and the release-time view is
            // cleared.
            String crreatetime = null;
            try {
                crreatetime = RelativeDateFormat.format(data_order.getCREATE_TIME());
            } catch (Exception e) {
                e.printStackTrace();
            }
            textView_orderReleseTime.setText(crreatetime);
            textView_DiZhi.setText(data_order.getADDRESS());
            content.setText(data_order.getCONTENT());
            textViewType.setText(data_order.getBXLX());
            textView_phone.setText(data_order.getCONTACT());

            if (data_order.getSTATUS() == 0) {
                textView_orderState.setText("待接单");
            } else if (data_order.getSTATUS() == 1) {
                textView_orderState.setText("已接单");
                button_QiangDan.setVisibility(View.VISIBLE);
                // For an accepted order, type 1 can only request completion and waits for the
                // result on this screen. Any other type completes the order directly and closes
                // the screen when the reply arrives.
                if (MyHttpHelper.type ==1){
                    button_QiangDan.setText("申请完成");
                    button_QiangDan.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {

                            new android.support.v7.app.AlertDialog.Builder(OrderDetaileActivity.this)
                                    .setTitle("提示")
                                    .setMessage("确定申请完成订单？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            applyComplete(data_order.getREQUIRMENT_ID(), Utils.getInstance().userId);
                                        }
                                    })
                                    .setNegativeButton("取消",null)
                                    .create()
                                    .show();
                        }
                    });
                }else{
                    button_QiangDan.setText("完成");

                    button_QiangDan.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            new android.support.v7.app.AlertDialog.Builder(OrderDetaileActivity.this)
                                    .setTitle("提示")
                                    .setMessage("确定完成订单？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            finished(data_order.getREQUIRMENT_ID(), Utils.getInstance().userId);
                                        }
                                    })
                                    .setNegativeButton("取消",null)
                                    .create()
                                    .show();
                        }
                    });
                }

            } else if (data_order.getSTATUS() == 2 || data_order.getSTATUS() == 3) {

                textView_orderState.setText("已完成");
            } else if (data_order.getSTATUS() == 4) {
                textView_orderState.setText("已申请");
            } else if (data_order.getSTATUS() == 5) {
                textView_orderState.setText("已评价");
            } else if (data_order.getSTATUS() == -1) {
                textView_orderState.setText("已取消");
            }
            // Status 0 offers accepting the order. After the user confirms, the request goes
            // through the list adapter and the screen closes right away without waiting for the
            // server's answer.
            if (data_order.getSTATUS() == 0) {
                button_QiangDan.setVisibility(View.VISIBLE);
                button_QiangDan.setText("立即接单");

                button_QiangDan.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        new android.support.v7.app.AlertDialog.Builder(OrderDetaileActivity.this)
                                .setTitle("提示")
                                .setMessage("确定接单？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                        adapter.goReceive(data_order.getREQUIRMENT_ID(),Utils.getInstance().userId, position);
                                        finish();
                                    }
                                })
                                .setNegativeButton("取消",null)
                                .create()
                                .show();
                    }
                });
            }

            // Kept for the phone icon's click handler.
            number = data_order.getCONTACT();
            // PICTURES holds comma-separated picture ids and is assumed non-null. For example
            // "a,b" becomes two URLs, BASE_URL() + "files/pictures/a/2/1" and the same for b. An
            // empty string leaves the grid as it was inflated.
            if (!data_order.getPICTURES().equals("")) {
                final List<String> list = new ArrayList<>();
                String[] photos = data_order.getPICTURES().split(",");
                for (int i = 0; i < photos.length; i++) {
                    list.add(MyHttpHelper.getInstance().BASE_URL() + "files/pictures/" + photos[i] + "/2/1");
                }
                // The list can still be empty when PICTURES holds only commas: for example ","
                // splits into no elements, and the grid is hidden.
                if (list != null && list.size() > 0) {
                    multiImageView.setVisibility(View.VISIBLE);
                    multiImageView.setList(list);
                    // Opens the full-screen pager at the tapped index, passing the tile's measured
                    // size.
                    multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Image_Activity.ImageSize imageSize = new Image_Activity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                            Image_Activity.startImagePagerActivity(OrderDetaileActivity.this,
                                    list, position, imageSize);
                        }
                    });
                } else {
                    multiImageView.setVisibility(View.GONE);
                }
            }
        } else {
            // A null order body means the response carried no order, so the screen closes instead
            // of showing empty fields.
            Toast.makeText(this, "数据有误！", Toast.LENGTH_SHORT).show();
            finish();
        }
        showLoading(false);
        // Runs after the status branches, so a caller that sets "from" always gets a read-only
        // screen.
        if (!TextUtils.isEmpty(from)) {
            button_QiangDan.setVisibility(View.GONE);
        }
    }


    /**
     * There are three outcomes. Permission already granted dials the number. If the permission is
     * denied and Android says a rationale should be shown, a toast appears and the app's settings
     * page opens instead of a new prompt. Otherwise the system permission request is shown, and no
     * call is placed from this method in that case.
     */
    private void getPermission(String number) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                Toast.makeText(this,"请授权！",Toast.LENGTH_LONG).show();
                //打开应用权限设置界面
                Intent intent=new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri=Uri.fromParts("package",getPackageName(),null);
                intent.setData(uri);
                startActivity(intent);

            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            CallPhone(number);
        }
    }

    /**
     * Creates the adapter used to accept orders, the request model and the subscription container,
     * then inflates the ViewStub holding the picture grid. A ViewStub inflates only once and then
     * leaves the hierarchy, so a second call would find no stub and throw. multiImageView is
     * assigned only when the inflated layout contains the multiImagView id.
     */
    private void initData() {
        adapter = new GrabWork_RecyclerView_Adapter(getApplicationContext());
        model = new QiangDan_Model();
        compositeSubscription = new CompositeSubscription();
        //获取ViewStub控件中的自定义控件 MultiImageView
        viewStub = (ViewStub) findViewById(R.id.activity_detaile_viewStub);
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        View view_viewStub = viewStub.inflate();
        MultiImageView multiImageView = (MultiImageView) view_viewStub.findViewById(R.id.multiImagView);
        if (multiImageView != null) {
            this.multiImageView = multiImageView;
        }

    }


    @Override
    protected void onDestroy() {
        // Unsubscribing stops pending Rx callbacks from running against views after the activity
        // is gone. ButterKnife.unbind then nulls the bound fields.
        super.onDestroy();
        //销毁订阅者
        if (!compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }
    /** 加载好友信息 */
    private void loadOthersInfoFromNet(final GrabWork_Item_Bean data_order) {
        usrid = data_order.getSTU_IM();
        Log.e("ASDXZCASDAS", "loadOthersInfoFromNet: " + usrid );
        Map<String, String> params = new HashMap<>();
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        params.put("userId", usrid);
        StringJsonObjectRequest<User> request = new StringJsonObjectRequest<>(mConfig.USER_GET_URL,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        ToastUtil.showErrorNet(mContext);
                        showLoading(false);
                    }

                },
                new StringJsonObjectRequest.Listener<User>() {
                    @Override
                    public void onResponse(ObjectResult<User> result) {
                        boolean success = Result.defaultParser(mContext, result, true);
                        // The Friend is built from the server data only when no local record
                        // exists for this login user and chat id. Otherwise just five fields are
                        // copied from the stored record. Either way it is saved before the screen
                        // is drawn.
                        if (success && result.getData() != null) {
                            mUser = result.getData();
                            Friend friend = FriendDao.getInstance().getFriend(
                                    mLoginUserId, usrid);
                            if (friend == null) {
                                mFriend.setUserId(result.getData().getUserId());
                                mFriend.setNickName(result.getData().getNickName());
                                mFriend.setDescription(result.getData().getDescription());
                                mFriend.setStatus(0);
                                mFriend.setRemarkName(result.getData().getNickName());
                                mFriend.setOwnerId(mLoginUserId);
                                mFriend.setCompanyId(result.getData().getCompanyId());
                                mFriend.setTimeCreate(TimeUtils.sk_time_current_time());
                                mFriend.setDescription(result.getData().getDescription());
                                mFriend.setRoomFlag(0);
                                mFriend.setContent("");
                            } else {
                                mFriend.setUserId(friend.getUserId());
                                mFriend.setNickName(friend.getNickName());
                                mFriend.setDescription(friend.getDescription());
                                mFriend.setStatus(friend.getStatus());
                                mFriend.setRemarkName(friend.getRemarkName());

                            }
                            FriendDao.getInstance().createOrUpdateFriend(mFriend);
                            updateUI(data_order);
                        } else {
                            // A reply that fails parsing or has no data dismisses the dialog but
                            // never calls initView.
                            showLoading(false);
                        }
                    }
                }, User.class, params);
        addDefaultRequest(request);
    }
    /**
     * mUser is set just before the only call, in the user-info response. The guard returns without
     * drawing anything when it is still null.
     */
    private void updateUI(GrabWork_Item_Bean data_order) {
        if (mUser == null) {
            return;
        }
        initView(data_order);
        invalidateOptionsMenu();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.OrderDetail_bar_back:
                finish();
                break;
            case R.id.OrderDetail_Im:
                getPermission(number);
                break;

            // A tap before the user-info response has set usrid is ignored. Any exception from
            // starting the chat screen is only logged.
            case R.id.mywork_mypublish_itemdetails_talk:
                if (TextUtils.isEmpty(usrid))
                    return;
                Log.e("ASDXZCASDAS", "userId: " + usrid);
                try {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("friend", mFriend);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e("ASDXZCASDAS", "onClick: " + e.getMessage());
                }

                break;
        }
    }


    /**
     * Asks for confirmation and then sends qiangdDan for this order's id. The subscriber shows the
     * dialog in onStart and hides it on completion or error. The screen closes only when the reply
     * status is 0.
     */
    private void go() {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("确定出发？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                Subscriber<MyHttpResult<Tixian_ResultBean>> subscriber = new Subscriber<MyHttpResult<Tixian_ResultBean>>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        showLoading(true);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        showLoading(false);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        showLoading(false);
                                    }

                                    @Override
                                    public void onNext(MyHttpResult<Tixian_ResultBean> stringMyHttpResult) {
                                        if (stringMyHttpResult.getStatus() == 0) {
                                            finish();
                                        }
                                    }
                                };
                                model.qiangdDan(id).subscribe(subscriber);
                                // Added to the shared container so that onDestroy cancels it if
                                // the screen closes mid-request.
                                compositeSubscription.add(subscriber);
                            }

                        }).setNegativeButton("取消",
                null).create().show();
    }


    /**
     * Builds the Retrofit service, runs the request on the IO scheduler and delivers results on
     * the main thread. A status-0 reply passes the order on to loadOthersInfoFromNet, and the
     * loading dialog stays up through that second request. Any other status, or an error,
     * dismisses the dialog and leaves the fields empty.
     */
    public void getOrderDetails(final String id) {
        Subscriber<MyHttpResult<GrabWork_Item_Bean>> subscriber = new Subscriber<MyHttpResult<GrabWork_Item_Bean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(OrderDetaileActivity.this, "error", Toast.LENGTH_SHORT).show();
                Log.d("OrderDetails>>>>>>>>>", "" + e.getMessage());
                showLoading(false);

            }

            @Override
            public void onNext(MyHttpResult<GrabWork_Item_Bean> result) {
                if (result.getStatus() == 0) {

                    loadOthersInfoFromNet(result.getResult());
                    Log.d("ddid", id);

                } else {
                    showLoading(false);
                }
                Log.d("OrderDetailsError", "" + result.getMsg());
            }
        };

        MyHttpHelper.getInstance().getRetrofit().create(QiangDan_Model.getOrderDetails.class)
                .getOrderDetails(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        compositeSubscription.add(subscriber);
    }

    /**
     * Sends the finish request for order ddh. On status 0 it broadcasts the list position so a
     * list can update: MyWork_Fragment.status 4 targets AllReceiveFragment's action, and 1 targets
     * ReceiveFragment's action. It also sets Utils.modify_finish. The screen closes after any
     * reply, but stays open after an error.
     */
    private void finished(String ddh, String userId) {
        Subscriber<MyHttpResult> subscriber = new Subscriber<MyHttpResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(OrderDetaileActivity.this, "error", Toast.LENGTH_SHORT).show();
                Log.d("OrderError>>>>>>>>>", "" + e.getMessage());
            }

            @Override
            public void onNext(MyHttpResult result) {
                if (result.getStatus() == 0) {
                    Toast.makeText(OrderDetaileActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent();
                    if (MyWork_Fragment.status == 4) {
                        intent.setAction(AllReceiveFragment.ACTION);
                    } else if (MyWork_Fragment.status == 1) {
                        intent.setAction(ReceiveFragment.ACTION);
                    }
                    intent.putExtra("position", position);
                    sendBroadcast(intent);
                    Utils.modify_finish = true;
                } else {
                    Toast.makeText(OrderDetaileActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        };
        model.finished(ddh, userId).subscribe(subscriber);
        compositeSubscription.add(subscriber);
    }

    /**
     * 申请完成
     *
     * @param orderId
     * @param userId
     */
    private void applyComplete(String orderId, String userId) {
        // The dialog is shown before subscribing, and each callback with a result dismisses it. A
        // status-0 reply relabels the order, raises three refresh flags in Utils and hides the
        // button so the request cannot be sent twice. Any non-null reply's message is shown,
        // whether or not it succeeded.
        showLoading(true);
        Subscriber<MyHttpResult> subscriber = new Subscriber<MyHttpResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showLoading(false);
                showToast(getString(R.string.serviceE));
            }

            @Override
            public void onNext(MyHttpResult myHttpResult) {
                showLoading(false);
                if (myHttpResult != null) {
                    if (myHttpResult.getStatus() == 0) {
                        textView_orderState.setText("已申请");

                        Utils.modify_apply = true;
                        Utils.modify_all = true;
                        Utils.modify_receive = true;

                        button_QiangDan.setVisibility(View.GONE);

                    }
                    showToast(myHttpResult.getMsg());
                } else {
                    showToast(getString(R.string.serviceE));
                }
            }
        };
        model.applyComplete(orderId, userId).subscribe(subscriber);
        compositeSubscription.add(subscriber);
    }

    /**
     * One dialog is created on first use and reused for every later show or dismiss.
     */
    private void showLoading(boolean isShow) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在加载，请稍等~");

        }
        if (isShow) {
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Turns comma-separated type codes 1 to 4 into labels. Each element that is not "4" trims the
     * last character, which removes the trailing "+". For example "1,4" gives "水电 " after the
     * first element and "水电 其他" at the end. An unknown first code such as "5" trims an empty
     * string, and substring then throws StringIndexOutOfBoundsException.
     */
    public String getType(String types) {
        String fixType = "";
        String[] arr = types.split(",");
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals("1")) {
                fixType = fixType += "水电 +";
            }
            if (arr[i].equals("2")) {
                fixType = fixType += "电器 +";
            }
            if (arr[i].equals("3")) {
                fixType = fixType += "饮水机 +";
            }
            if (arr[i].equals("4")) {
                fixType = fixType += "其他";
            } else {
                fixType = fixType.substring(0, fixType.length() - 1);
            }

        }

        return fixType;
    }

    /**
     * Delegates to Utils.showShortToast with this activity as the context.
     */
    private void showToast(String msg) {
        Utils.showShortToast(this, msg);
    }

}
