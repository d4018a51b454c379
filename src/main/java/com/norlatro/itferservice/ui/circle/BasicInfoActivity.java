/*
 * Shows one user's profile and runs the friend actions on it: add, say hello, set a remark, mute
 * offline pushes, blacklist, remove from the blacklist and delete. The profile is either the
 * logged-in user's cached record or another user's record fetched over Volley. Each action first
 * calls an HTTP endpoint. Where the server accepts, it sends a NewFriendMessage through the bound
 * CoreService and keeps that packet's id in a field. Send results arrive later as EventBus events
 * carrying a packet id. The two helloEventBus handlers match that id against the stored ids, then
 * update local DAOs, broadcast UI refreshes and mostly reload the profile so updateUI can rebuild
 * the bottom button and the more menu.
 */
package com.norlatro.itferservice.ui.circle;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.adapter.MessageEventsendMsgfail;
import com.norlatro.itferservice.bean.AddAttentionResult;
import com.norlatro.itferservice.bean.Area;
import com.norlatro.itferservice.bean.AttentionUser;
import com.norlatro.itferservice.bean.Friend;
import com.norlatro.itferservice.bean.MessageEventVoicemeetresult;
import com.norlatro.itferservice.bean.User;
import com.norlatro.itferservice.bean.message.ChatMessage;
import com.norlatro.itferservice.bean.message.NewFriendMessage;
import com.norlatro.itferservice.broadcast.CardcastUiUpdateUtil;
import com.norlatro.itferservice.broadcast.MsgBroadcast;
import com.norlatro.itferservice.db.InternationalizationHelper;
import com.norlatro.itferservice.db.dao.ChatMessageDao;
import com.norlatro.itferservice.db.dao.FriendDao;
import com.norlatro.itferservice.db.dao.NewFriendDao;
import com.norlatro.itferservice.helper.AvatarHelper;
import com.norlatro.itferservice.helper.DialogHelper;
import com.norlatro.itferservice.helper.FriendHelper;
import com.norlatro.itferservice.MainActivity.View.MainActivity;
import com.norlatro.itferservice.ui.QRcodeActivity;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.norlatro.itferservice.ui.message.ChatActivity;
import com.norlatro.itferservice.ui.tool.SingleImagePreviewActivity;
import com.norlatro.itferservice.util.SkinUtils;
import com.norlatro.itferservice.util.TimeUtils;
import com.norlatro.itferservice.util.ToastUtil;
import com.norlatro.itferservice.view.BasicInfoWindow;
import com.norlatro.itferservice.view.DataLoadView;
import com.norlatro.itferservice.view.SwitchButton;
import com.norlatro.itferservice.volley.ObjectResult;
import com.norlatro.itferservice.volley.Result;
import com.norlatro.itferservice.volley.StringJsonObjectRequest;
import com.norlatro.itferservice.xmpp.CoreService;
import com.norlatro.itferservice.xmpp.ListenerManager;
import com.norlatro.itferservice.xmpp.listener.NewFriendListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * mUser stays null until a profile is shown. Listeners that read mUser, such as the QR code,
 * friend circle and button handlers, therefore expect a successful load to have happened before
 * they are tapped.
 */
public class BasicInfoActivity extends BaseActivity implements NewFriendListener {
    private TextView birthdayTv;
    private TextView cityTv;
    private RelativeLayout erweima;

    private ImageView mAvatarImg;
    private TextView mNameTv;
    private TextView mRenameTv;
    private TextView mSexTv;
    private TextView mBirthdayTv;
    private TextView mCityTv;
    private TextView mCircleTv;
    private Button mNextStepBtn;

    private DataLoadView mDataLoadView;

    /**
     * This is the login user for own info, or the server's copy of the other user. It is replaced
     * on every successful reload.
     */
    private User mUser;
    /**
     * This is the local Friend row for the login user and this profile. Only the click handlers
     * fill it, and the delete result clears it. While it is null, updateUI leaves the remark row
     * as the layout has it.
     */
    private Friend mFriend;
    private String mUserId;
    private String mLoginUserId;
    /**
     * This flag is set once in onCreate. updateUI reads it to hide the menu and the bottom button
     * for the user's own profile.
     */
    private boolean isMyInfo = false;

    /**
     * This is assigned when the binding connects and cleared on disconnect. Every friend packet
     * and the follow-up hello chat message are sent through it.
     */
    private CoreService mXmppService;
    private boolean mBind;
    /**
     * These hold the packet ids of the last message sent to blacklist, add, delete and remove from
     * the blacklist. Each stays null until its first send. The two helloEventBus handlers compare
     * an event's id against them to tell which action finished.
     */
    private String addblackid = null;
    private String addhaoyouid = null;
    private String deletehaoyou = null;
    private String removeblack = null;
    private boolean showMenu = false;

    private TextView nickNameTv;
 

       private TextView sexTv;
  
       private RelativeLayout rlNoMsg;

       
       /**
        * The switch is checked exactly when the server's offlineNoPushMsg is 1. Tapping it sends
        * the new state through updateNoChatMessage.
        */
       private SwitchButton mSButton;
       
       View view;
       /**
        * A fresh popup is built on every tap of the more button, so it always reflects the friend
        * status read at that moment.
        */
       BasicInfoWindow menuWindow;
       
       
       /**
        * The popup is dismissed before the item's id picks an action. Every action works on
        * mFriend, which the more-button handler reloads from FriendDao just before building this
        * popup.
        */
       private View.OnClickListener itemsOnClick = new View.OnClickListener(){

           public void onClick(View v) {
               menuWindow.dismiss();
               Intent passport = new Intent();
               switch(v.getId()){
               case R.id.set_remark_nameS:
                   showRemarkDialog(mFriend);
                   break;
               case R.id.delete_tv:
            	   showDeleteAllDialog(mFriend);
            	  
                   break;

               // Both blacklist items go to showBlacklistDialog, which decides from the friend's
               // status whether to add or remove.
               case R.id.add_blacklist:
            	   showBlacklistDialog(mFriend);
            	   
                   break;
               case R.id.remove_blacklist:
            	   showBlacklistDialog(mFriend);
            	   break;
               }
           }
       };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
        // The profile to show comes from the userId extra. A missing or empty extra falls back to
        // the login user's id, which makes this the own-info screen.
        if (getIntent() != null) {
            mUserId = getIntent().getStringExtra("userId");
        }
        mLoginUserId = MyApplication.getInstance().mLoginUser.getUserId();
        if (TextUtils.isEmpty(mUserId)) {
            mUserId = mLoginUserId;
        }

        // initView must run before either load path, because both end in updateUI, which touches
        // the views it binds.
        setContentView(R.layout.activity_basic_info);
        initView();
        // After the fallback above, an empty extra and an explicit login-user id both lead here.
        // Own info is never fetched from the server.
        if (mLoginUserId.equals(mUserId) || TextUtils.isEmpty(mUserId)) {
            // 显示自己的信息
            mUserId = mLoginUserId;
            isMyInfo = true;
            loadMyInfoFromDb();
            // 自己的信息不显示更多按钮
            findViewById(R.id.more).setVisibility(View.GONE);

        } else {
            // 显示别人的信息
            isMyInfo = false;
            loadOthersInfoFromNet();
        }
        // Both registrations are undone in onDestroy. The EventBus registration is what delivers
        // send results and send failures to the two helloEventBus methods.
        EventBus.getDefault().register(this);
        ListenerManager.getInstance().addNewFriendListener(this);

        // Binding is asynchronous, so mXmppService stays null until onServiceConnected runs. mBind
        // keeps bindService's return value so that onDestroy unbinds only a successful binding.
        mBind = this.bindService(CoreService.getIntent(), mServiceConnection, BIND_AUTO_CREATE);

    }

    /**
     * The connection casts the binder to CoreService.CoreServiceBinder to reach the service object
     * that sends friend and chat packets.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mXmppService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mXmppService = ((CoreService.CoreServiceBinder) service).getService();

        }
    };

    /**
     * Own info needs no request. The cached login user is shown directly, and the loading view is
     * switched to success before the UI is filled.
     */
    private void loadMyInfoFromDb() {
        mDataLoadView.showSuccess();
        mUser = MyApplication.getInstance().mLoginUser;
        updateUI();
    }

    /**
     * This fetches the profile for mUserId with the access token. It also serves as the loading
     * view's retry action and as the refresh step after remarks, adds, blacklisting and deletes.
     * Only a parsed success with non-null data is shown. Anything else, including a network error,
     * switches the loading view to failed.
     */
    private void loadOthersInfoFromNet() {
        mDataLoadView.showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        params.put("userId", mUserId);
        StringJsonObjectRequest<User> request = new StringJsonObjectRequest<User>(mConfig.USER_GET_URL,
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        ToastUtil.showErrorNet(mContext);
                        mDataLoadView.showFailed();
                    }
                }, new StringJsonObjectRequest.Listener<User>() {

                    @Override
                    public void onResponse(ObjectResult<User> result) {
                        boolean success = Result.defaultParser(mContext, result, true);
                        if (success && result.getData() != null) {
                            mUser = result.getData();
                            AttentionUser au = mUser.getFriends();
                            // The server's AttentionUser is reconciled with the local friend
                            // relationship. Other screens are told to refresh only when that
                            // reports a change, which saves a broadcast on a plain reload.
                            boolean changed = FriendHelper.updateFriendRelationship(mLoginUserId,
                                    mUser.getUserId(), mUser.getFriends());
                          
                            // A null AttentionUser means there is no relationship, so the mute row
                            // is hidden. Otherwise the switch is checked only for exactly 1; for
                            // example, 0 or 2 leave it unchecked.
                            if (au != null) {
                            	boolean flag=false; 
                            	int isflag=au.getOfflineNoPushMsg();
                            	if(isflag==1){
                            		flag=true;
                            	}
                                mSButton.setChecked(flag);
                            }else{
                            	rlNoMsg.setVisibility(View.GONE);
                            }
                            if (changed) {
                                updateAllCardcastUi();
                            }
                            mDataLoadView.showSuccess();
                            updateUI();
                        } else {
                            mDataLoadView.showFailed();
                        }
                    }
                }, User.class, params);
        addDefaultRequest(request);
    }

    /**
     * This can run repeatedly. On each call it sets the labels from mUser and resets the bottom
     * button and the more menu for the current relationship, then rebuilds the options menu.
     */
    private void updateUI() {
        // 没有数据则无需展示UI
        if (mUser == null) {
            return;
        }

        // 如果是我的信息，不需要显示右上角菜单按钮
        if (isMyInfo) {
            showMenu = false;
            findViewById(R.id.more).setVisibility(View.GONE);
        }
        AvatarHelper.updateAvatar(mUser.getUserId());
        AvatarHelper.getInstance().displayAvatar(mUser.getUserId(), mAvatarImg, false);

        // The remark row's parent is shown only when a remark name exists. A null name hides the
        // row, and an empty one still shows it.
        if (mFriend != null) {
            if (mFriend.getRemarkName() != null) {
                ((ViewGroup) mRenameTv.getParent()).setVisibility(View.VISIBLE);
                mRenameTv.setText(mFriend.getRemarkName());
            } else {
                ((ViewGroup) mRenameTv.getParent()).setVisibility(View.GONE);
            }
        }
        mNameTv.setText(mUser.getNickName());
        // Only 0 maps to the woman label. Any other value, such as 1, shows the man label.
        mSexTv.setText(mUser.getSex() == 0 ? R.string.sex_woman : R.string.sex_man);
        // The birthday is stored as a long and converted to text by TimeUtils. City text is built
        // from the province and city ids through Area.
        mBirthdayTv.setText(TimeUtils.sk_time_s_long_2_str(mUser.getBirthday()));
        mCityTv.setText(Area.getProvinceCityString(mUser.getProvinceId(), mUser.getCityId()));
        mCircleTv.setText(InternationalizationHelper.getString("CIRCLE_OF_FRIEND"));
       

        // 如果是显示我的信息，那么最下面一行按钮是不显示，如果是别人的信息，那么最下面一行按钮，则根据关系显示不同状态
        if (isMyInfo) {
            mNextStepBtn.setVisibility(View.GONE);
        } else {
            mNextStepBtn.setVisibility(View.VISIBLE);
            // A null friends object means there is no relationship. The button becomes add-friend,
            // wired to doAddAttention, and both the more menu and the mute row are hidden.
            if (mUser.getFriends() == null) {
                // 非好友关系，显示添加好友的按钮
                mNextStepBtn.setText(InternationalizationHelper.getString("JX_AddFriend"));
                mNextStepBtn.setOnClickListener(new AddAttentionListener());
                findViewById(R.id.more).setVisibility(View.GONE);
                rlNoMsg.setVisibility(View.GONE);
            }
            // 状态为2或4时，根据黑名单情况显示按钮
            else if (mUser.getFriends().getStatus() == 2 || mUser.getFriends().getStatus() == 4) {
                // Being blacklisted by the other side is checked before the user's own blacklist
                // flag. This branch changes only the button's text, not its listener.
                if (mUser.getFriends().getIsBeenBlack() == 1) {
//                    对方把我拉入了黑名单
                    mNextStepBtn.setText(InternationalizationHelper.getString("TO_BLACKLIST"));
                    findViewById(R.id.more).setVisibility(View.GONE);
                    rlNoMsg.setVisibility(View.VISIBLE);
                } else {
                    // The button now calls RemoveBlacklistListener and the more menu is hidden.
                    // From this state, removing the blacklist is reached through the button, not
                    // the popup.
                    if (mUser.getFriends().getBlacklist() == 1) {
                    	/*已加入黑名单*/
                        mNextStepBtn.setText(InternationalizationHelper.getString("REMOVE"));
                        mNextStepBtn.setOnClickListener(new RemoveBlacklistListener());
                        findViewById(R.id.more).setVisibility(View.GONE);
                        rlNoMsg.setVisibility(View.VISIBLE);
                    } else {
                        // For an ordinary friend the button opens the chat. The more button gets a
                        // popup handler, and the mute row is shown.
                        findViewById(R.id.more).setVisibility(View.VISIBLE);
                        mNextStepBtn.setText(InternationalizationHelper.getString("JXUserInfoVC_SendMseeage"));
                        mNextStepBtn.setOnClickListener(new SendMsgListener());
                        rlNoMsg.setVisibility(View.VISIBLE);
                        findViewById(R.id.more).setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                            	// The Friend row is read at tap time, so BasicInfoWindow gets the
                            	// current local status.
                            	mFriend= FriendDao.getInstance().getFriend(mLoginUserId,
                                        mUser.getUserId());
                            	menuWindow=new BasicInfoWindow(BasicInfoActivity.this, itemsOnClick, mFriend.getStatus());
                            	// measure(0, 0) passes unspecified measure specs, so the popup
                            	// reports its natural width before it is shown. For example, a 300
                            	// px popup over a 100 px button gives -(300 - 50 - 30) = -220. The
                            	// popup then starts 220 px left of the button, and its right edge
                            	// ends 30 px past the button's centre.
                            	menuWindow.getContentView().measure(0, 0);
                                //获取弹出窗口宽度
                                int xOff = menuWindow.getContentView().getMeasuredWidth();
                                //获取view宽度
                                int viewW = v.getWidth();
                                //弹出窗口相对按钮的水平偏移
                                int newXOff = -(xOff-viewW/2-30);
                                //设置xoff
                                 menuWindow.showAsDropDown(v, newXOff,0);
                            }
                        });
                    }
                }
            }
        }
        
        invalidateOptionsMenu();
    }

    /**
     * 好友关系有改动，发广播更新所有界面的好友关系
     */
    private void updateAllCardcastUi() {
        CardcastUiUpdateUtil.broadcastUpdateUi(this);
    }

    /**
     * Binds the views and sets localized labels through InternationalizationHelper, then wires the
     * listeners. It runs before any profile is loaded, so listeners that read mUser depend on a
     * later load having succeeded.
     */
    private void initView() {
        TextView tv1 = (TextView) findViewById(R.id.title_tv_content);
        TextView tv2 = (TextView) findViewById(R.id.look_location_tv);
        tv1.setText(InternationalizationHelper.getString("JX_BaseInfo"));
        tv2.setText(InternationalizationHelper.getString("JXUserInfoVC_Loation"));
        mAvatarImg = (ImageView) findViewById(R.id.avatar_img);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mRenameTv = (TextView) findViewById(R.id.rename_tv);
        mSexTv = (TextView) findViewById(R.id.sex_tv);
        mBirthdayTv = (TextView) findViewById(R.id.birthday_tv);
        mCityTv = (TextView) findViewById(R.id.city_tv);
        mCircleTv = (TextView) findViewById(R.id.look_bussic_cicle_tv);
        mDataLoadView = (DataLoadView) findViewById(R.id.data_load_view);
        
        nickNameTv = (TextView) findViewById(R.id.name_text);
        sexTv = (TextView) findViewById(R.id.sex_text);
        birthdayTv = (TextView) findViewById(R.id.birthday_text);
        cityTv = (TextView) findViewById(R.id.city_text);
        mSButton = (SwitchButton) findViewById(R.id.mSbEncrypt);
        rlNoMsg = (RelativeLayout) findViewById(R.id.no_pul);
        erweima = (RelativeLayout) findViewById(R.id.erweima);
        nickNameTv.setText(InternationalizationHelper.getString("JX_NickName"));
        sexTv.setText(InternationalizationHelper.getString("JX_Sex"));
        birthdayTv.setText(InternationalizationHelper.getString("JX_BirthDay"));
        cityTv.setText(InternationalizationHelper.getString("JX_Address")); 
        
        TextView qrCode = (TextView) findViewById(R.id.look_location_tv_02);
        qrCode.setText(InternationalizationHelper.getString("JXQR_QRImage"));
        TextView messageNotTip = (TextView) findViewById(R.id.tv_nopull);
        
        messageNotTip.setText(InternationalizationHelper.getString("JX_MessageFree"));

        findViewById(R.id.title_iv_back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The more button starts hidden. Only updateUI, or an add result, reveals it, and only for
        // an unblocked friend.
        findViewById(R.id.more).setVisibility(View.GONE);

        findViewById(R.id.more_tv).setVisibility(View.GONE);
     
        // The avatar is made square and as wide as the screen. For example, a 1080 px wide display
        // gives a 1080 x 1080 image.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mAvatarImg
                .getLayoutParams();
        linearParams.width = screenWidth;
        linearParams.height = screenWidth;

        mAvatarImg.setLayoutParams(linearParams);

        // Retry from the failed state always fetches from the network, even on the own-info
        // screen.
        mDataLoadView.setLoadingEvent(new DataLoadView.LoadingEvent() {

            @Override
            public void load() {
                loadOthersInfoFromNet();
            }
        });

        mAvatarImg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The preview URL is built from mUserId rather than mUser, so it is available even
                // before the profile has loaded.
                String url = AvatarHelper.getAvatarUrl(mUserId, false);
                Intent intent = new Intent(mContext, SingleImagePreviewActivity.class);
                intent.putExtra("image_uri", url);
                startActivity(intent);
            }
        });

        findViewById(R.id.look_bussic_cicle_rl).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                gotoFriendCircle();
            }
        });

        findViewById(R.id.look_location_rl).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Both coordinates default to 0 when there is no profile or no login log.
                double latitude = 0;
                double longitude = 0;
                if (mUser != null && mUser.getLoginLog() != null) {
                    latitude = mUser.getLoginLog().getLatitude();
                    longitude = mUser.getLoginLog().getLongitude();
                }
                // A zero in either coordinate counts as no position. For example, latitude 31.2
                // with longitude 0 still shows the not-open toast.
                if (latitude != 0 && longitude != 0) {
                    Intent intent = new Intent(mContext, BaiduMapActivity.class);
                    intent.putExtra("userName", mUser.getNickName());
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(mContext, R.string.this_friend_not_open_position);
                }
            }
        });

        // The button starts with the send-message label. updateUI replaces its text and listener
        // once the relationship is known.
        mNextStepBtn = (Button) findViewById(R.id.next_step_btn);
        mNextStepBtn.setBackground(SkinUtils.getDrawable());
        mNextStepBtn.setText(InternationalizationHelper.getString("JXUserInfoVC_SendMseeage"));
        
        // The value read here is the switch's state after the tap. That state is what gets sent to
        // the server.
        mSButton.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                updateNoChatMessage(mSButton.isChecked());
            }

        });
        // The QR code screen gets the profile's user id and nickname, with isgroup set to false.
        erweima.setOnClickListener(new OnClickListener() {
        
            @Override
            public void onClick(View v) {
            	Intent mIntent = new Intent(getApplicationContext(), QRcodeActivity.class);
                mIntent.putExtra("isgroup", false);
                mIntent.putExtra("userid", mUser.getUserId());
                mIntent.putExtra("name", mUser.getNickName());
                startActivity(mIntent);
            }
        });
       
    }
       /**
        * This sends the mute state as offlineNoPushMsg, "1" when checked and "0" otherwise, for
        * the pair of the login user and mUserId. It also refreshes mFriend from FriendDao before
        * the request.
        */
       private void updateNoChatMessage(final boolean check){
          mFriend=FriendDao.getInstance().getFriend(mLoginUserId, mUser.getUserId());
               String nomsg;
               if(check){
                  nomsg = "1";
               }else{
                   nomsg = "0";
               }
               
               Map<String, String> params = new HashMap<String, String>();
               params.put("access_token", MyApplication.getInstance().mAccessToken);
               params.put("toUserId", mUserId);
                  params.put("userId", mLoginUserId);
                   params.put("offlineNoPushMsg", nomsg);
                   
                   StringJsonObjectRequest<String> request = new StringJsonObjectRequest<String>(mConfig.FRIENDS_NOPULL_MSG,
                       new Response.ErrorListener() {
                           @Override
                           public void onErrorResponse(VolleyError arg0) {
                               ToastUtil.showErrorNet(mContext);
                           }
                       }, new StringJsonObjectRequest.Listener<String>() {
                           @Override
                           public void onResponse(ObjectResult<String> result) {
                               // A response whose code is not CODE_SUCCESS flips the switch back
                               // to match the server. A network error only shows a toast and
                               // leaves the switch as tapped.
                               if (Result.CODE_SUCCESS != result.getResultCode()) {
                                   mSButton.setChecked(!mSButton.isChecked());
                                   ToastUtil.showToast(mContext, "修改失败");
                               }
                           }
                       }, String.class, params);
                   request.setTag(getComponentName());
                   addDefaultRequest(request);
   }
    
   /**
    * Prompts for a verification reason. The cast shows that the dialog passes its EditText as the
    * clicked view, and the text is trimmed before use.
    */
   public void doSayHello() {
        DialogHelper.showLimitSingleInputDialog(this, InternationalizationHelper.getString("AUTHENTICATION_MESSAGE"),
                InternationalizationHelper.getString("GIVE_ME_REASON"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String text = ((EditText) v).getText().toString().trim();
                        doSayHello(text);
                    }
                });
    }

    /**
     * An empty reason, including one that was only spaces before trimming, falls back to the
     * default greeting text.
     */
    private void doSayHello(String text) {
        if (TextUtils.isEmpty(text)) {
            text = InternationalizationHelper.getString("HEY-HELLO");
        }
        /* 向他发送好友请求的xmpp包 */
        chatMessageforadd= NewFriendMessage.createWillSendMessage(
                MyApplication.getInstance().mLoginUser, 500, text,mUser);
        /* 保存好友请求 */
        NewFriendDao.getInstance().createOrUpdateNewFriend(chatMessageforadd);
        // The request is saved through NewFriendDao before it is sent, so it exists locally even
        // if sending fails.
        Log.e("NewFriendDao", "----"+NewFriendDao.getInstance().createOrUpdateNewFriend(
                chatMessageforadd));
        /* 向他发送xmpp包 */
        mXmppService.sendNewFriendMessage(mUser.getUserId(), chatMessageforadd);
       // isyanzheng is set to 0 so that the matching result event takes the verification branch of
       // helloEventBus. This path needs mXmppService bound and mUser loaded.
       addhaoyouid=chatMessageforadd.getPacketId();
       isyanzheng=0;
    }


    /**
     * Does nothing until mUser is loaded. The progress dialog stays up until the error listener, a
     * refusal, type 5 or the matching send-result event dismisses it.
     */
    private void doAddAttention() {
        if (mUser == null) {
            return;
        }
        DialogHelper.showDefaulteMessageProgressDialog(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        params.put("toUserId", mUser.getUserId());
        StringJsonObjectRequest<AddAttentionResult> request = new StringJsonObjectRequest<AddAttentionResult>(
                mConfig.FRIENDS_ATTENTION_ADD, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        DialogHelper.dismissProgressDialog();
                        Toast.makeText(mContext, "打招呼失败", Toast.LENGTH_SHORT).show();
                        ToastUtil.showErrorNet(mContext);
                        
                    }
                }, new StringJsonObjectRequest.Listener<AddAttentionResult>() {

                    @Override
                    public void onResponse(ObjectResult<AddAttentionResult> result) {
                        boolean success = Result.defaultParser(mContext, result, true);
                        if (success && result.getData() != null) {
                            // Type 1 or 3 sends a greeting and reloads the profile. Type 2 or 4
                            // sends message 508 with no text and sets isyanzheng to 1, so its
                            // result is handled as a completed add. Type 5 shows the failure
                            // toast.
                            if (result.getData().getType() == 1 || result.getData().getType() == 3) {
                                // 发送招呼
                                doSayHello(InternationalizationHelper.getString("JXUserInfoVC_Hello"));
                                // The reload is queued as soon as the greeting is sent and does
                                // not wait for its result event.
                                loadOthersInfoFromNet();
                            } else if (result.getData().getType() == 2 || result.getData().getType() == 4) {
                            	   chatMessageforadd= NewFriendMessage.createWillSendMessage(
                                            MyApplication.getInstance().mLoginUser, 508, null,mUser);
                                    /* 向他发送xmpp包 */
                                    mXmppService.sendNewFriendMessage(mUser.getUserId(), chatMessageforadd);
                                   addhaoyouid=chatMessageforadd.getPacketId();
                                isyanzheng=1;
                               
                            } else if (result.getData().getType() == 5) {
                                DialogHelper.dismissProgressDialog();
                                ToastUtil.showToast(mContext, R.string.add_attention_failed);
                            }
                        } else {
                            DialogHelper.dismissProgressDialog();
                        }

                    }
                }, AddAttentionResult.class, params);
        addDefaultRequest(request);
    }

    /**
     * Makes the same request with the same type handling as doAddAttention, but opens no progress
     * dialog. A parser refusal or type 5 dismisses nothing, while the error listener still
     * dismisses any dialog that is open.
     */
    private void doAddAttentionforBlack() {
        if (mUser == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        params.put("toUserId", mUser.getUserId());
        StringJsonObjectRequest<AddAttentionResult> request = new StringJsonObjectRequest<AddAttentionResult>(
                mConfig.FRIENDS_ATTENTION_ADD, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        DialogHelper.dismissProgressDialog();
                        Toast.makeText(mContext, "打招呼失败", Toast.LENGTH_SHORT).show();
                        ToastUtil.showErrorNet(mContext);
                        
                    }
                }, new StringJsonObjectRequest.Listener<AddAttentionResult>() {

                    @Override
                    public void onResponse(ObjectResult<AddAttentionResult> result) {
                        boolean success = Result.defaultParser(mContext, result, true);
                        if (success && result.getData() != null) {
                            Log.e("dosay", "hello");
                            if (result.getData().getType() == 1 || result.getData().getType() == 3) {
                                // 发送招呼
                                doSayHello(InternationalizationHelper.getString("JXUserInfoVC_Hello"));
                                loadOthersInfoFromNet();
                            } else if (result.getData().getType() == 2 || result.getData().getType() == 4) {
                            	chatMessageforadd= NewFriendMessage.createWillSendMessage(
                                        MyApplication.getInstance().mLoginUser, 508, null,mUser);
                                /* 向他发送xmpp包 */
                                mXmppService.sendNewFriendMessage(mUser.getUserId(), chatMessageforadd);
                               addhaoyouid=chatMessageforadd.getPacketId();
                            isyanzheng=1;
                            } else if (result.getData().getType() == 5) {
                                ToastUtil.showToast(mContext, R.string.add_attention_failed);
                            }
                        }

                    }
                }, AddAttentionResult.class, params);
        addDefaultRequest(request);
    }

    /**
     * Both NewFriendListener callbacks are empty, and this one returns false. This screen follows
     * send results through the EventBus handlers instead.
     */
    @Override
    public boolean onNewFriend(NewFriendMessage msg) {
        return false;
    }

    @Override
    public void onNewFriendSendStateChange(String toUserId, NewFriendMessage message, int state) {

    }

    /**
     * Opens the chat with the Friend row read from FriendDao at tap time, so the chat receives the
     * current local record.
     */
    private class SendMsgListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            mFriend = FriendDao.getInstance().getFriend(mLoginUserId, mUser.getUserId());

            // The message list is told to redraw and reset its counts before the chat opens.
            MsgBroadcast.broadcastMsgUiUpdate(BasicInfoActivity.this);
            MsgBroadcast.broadcastMsgNumReset(BasicInfoActivity.this);

            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("friend", mFriend);
            startActivity(intent);
        }
    }

    /**
     * Opens the verification prompt of doSayHello() instead of adding directly.
     */
    private class SayHelloListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            doSayHello();
        }
    }

    /**
     * Runs doAddAttention, which does nothing until mUser is loaded.
     */
    private class AddAttentionListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            doAddAttention();
        }
    }

    /**
     * Reloads mFriend from the database and then starts the removal. The request itself uses
     * mUser's id.
     */
    private class RemoveBlacklistListener implements OnClickListener {

        @Override
        public void onClick(View v) {
        	Log.e("xdh", mUser.getUserId()+"-----"+mUserId);
            	mFriend=FriendDao.getInstance().getFriend(mLoginUserId, mUser.getUserId());
            removeBlacklist(mFriend);
        }
    }

    /**
     * super already finishes the activity by default, and the extra finish call leads to the same
     * result.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Runs on the main thread for each sent packet, with message.event holding the packet id.
     * Branches are tried in the order add, blacklist, delete, remove from blacklist. Each needs
     * its id field set and equal to the event, so an event for any other packet does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(MessageEventVoicemeetresult message) {
        if (addhaoyouid != null && addhaoyouid.equals(message.event)) {
            // isyanzheng 0 comes from doSayHello's verification request, and 1 from a type 2 or 4
            // add result. The value is only meaningful while addhaoyouid matches.
            if(isyanzheng==0){
                Toast.makeText(getApplicationContext(),
                        InternationalizationHelper.getString("JXAlert_SayHiOK"), Toast.LENGTH_SHORT)
                        .show();
                DialogHelper.dismissProgressDialog();
                ChatMessage todoChat = new ChatMessage();
                todoChat.setContent(InternationalizationHelper.getString("JXFriendObject_WaitPass"));

                // The conversation row keyed "10001" gets the waiting text as its last message,
                // and the new-friend state becomes 10.
                FriendDao.getInstance().updateLastChatMessage(mLoginUserId, "10001", todoChat);
                ListenerManager.getInstance().notifyNewFriend(mLoginUserId, chatMessageforadd, true);
                NewFriendDao.getInstance().changeNewFriendState(mUser.getUserId(), 10);
                findViewById(R.id.more).setVisibility(View.GONE);
                rlNoMsg.setVisibility(View.GONE);
                updateAllCardcastUi();
                // A separate chat message of type 1 with the hello text is also sent and saved as
                // the user's own. Its packet id is a fresh UUID with dashes removed, 32 hex
                // characters, so its own send event never matches addhaoyouid.
                ChatMessage chatMessage006 = new ChatMessage();
                chatMessage006.setType(1);
                chatMessage006.setMySend(true);
                chatMessage006.setFromUserName(MyApplication.getInstance().mLoginUser.getNickName());
                chatMessage006.setFromUserId(mLoginUserId);
                chatMessage006.setTimeSend(TimeUtils.sk_time_current_time());
                chatMessage006.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
                chatMessage006.setContent(InternationalizationHelper.getString("JXUserInfoVC_Hello"));
                mXmppService.sendChatMessage(mUser.getUserId(), chatMessage006);
                ChatMessageDao.getInstance().saveNewSingleChatMessageForme(mLoginUserId, mUser.getUserId(), chatMessage006);
                invalidateOptionsMenu();
                loadOthersInfoFromNet();
            }else if(isyanzheng==1){
                Toast.makeText(getApplicationContext(),
                        InternationalizationHelper.getString("JX_AddSuccess"), Toast.LENGTH_SHORT)
                        .show();
                NewFriendDao.getInstance().ascensionNewFriend(chatMessageforadd, 2);
                FriendHelper.addFriendExtraOperation(mLoginUserId,
                		mUser.getUserId(), mUser.getNickName());
              
                // The popup handler attached below repeats updateUI's positioning, so the menu
                // looks the same as after a reload.
                mNextStepBtn
                .setText(InternationalizationHelper.getString("JXUserInfoVC_SendMseeage"));
        mNextStepBtn.setOnClickListener(new SendMsgListener());
                DialogHelper.dismissProgressDialog();
                findViewById(R.id.more).setVisibility(View.VISIBLE);
                rlNoMsg.setVisibility(View.VISIBLE);
                findViewById(R.id.more).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                    	mFriend= FriendDao.getInstance().getFriend(mLoginUserId,
                                mUser.getUserId());
                    	menuWindow=new BasicInfoWindow(BasicInfoActivity.this, itemsOnClick, mFriend.getStatus());
                    	menuWindow.getContentView().measure(0, 0);
                        //获取弹出窗口宽度
                        int xOff = menuWindow.getContentView().getMeasuredWidth();
                        //获取view宽度
                        int viewW = v.getWidth();
                        //弹出窗口相对按钮的水平偏移
                        int newXOff = -(xOff-viewW/2-30);
                        //设置xoff
                         menuWindow.showAsDropDown(v, newXOff,0);
                    }
                });
                // The new-friend state becomes 22, and the friend's content row is set to the
                // befriend text with type 1 and the current time.
                ChatMessage todoChat = new ChatMessage();
                todoChat.setContent(InternationalizationHelper.getString("JXNearVC_AddFriends") + ":"
                        + mUser.getNickName());

                FriendDao.getInstance().updateLastChatMessage(mLoginUserId, "10001", todoChat);
                ListenerManager.getInstance().notifyNewFriend(mLoginUserId, chatMessageforadd, true);
                NewFriendDao.getInstance().changeNewFriendState(mUser.getUserId(), 22);
                
                FriendDao.getInstance().updateFriendContent(mLoginUserId,
                		mUser.getUserId(),
                        InternationalizationHelper.getString("JXMessageObject_BeFriendAndChat"),
                        1, TimeUtils.sk_time_current_time());
            }
        } else if (addblackid != null && addblackid.equals(message.event)) {
            // This is reached only when addBlacklist sent a packet, which it does only for a
            // friend with status 2. The local status becomes -1 and the new-friend state 18.
            Toast.makeText(getApplicationContext(), getString(R.string.add_blacklist_succ),
                    Toast.LENGTH_SHORT).show();
            DialogHelper.dismissProgressDialog();
            FriendDao.getInstance().updateFriendStatus(mLoginUserId ,
            		mUser.getUserId(), -1);
            ChatMessage todoChat = new ChatMessage();
            todoChat.setContent(InternationalizationHelper.getString("JXFriendObject_AddedBlackList")
                    + " " + mUser.getNickName());
            FriendDao.getInstance().updateLastChatMessage(mLoginUserId, "10001", todoChat);
            NewFriendDao.getInstance().changeNewFriendState(mUser.getUserId(), 18);
            ListenerManager.getInstance().notifyNewFriend(mLoginUserId, chatMessageforback, true);
           showMenu = false;
            findViewById(R.id.more).setVisibility(View.GONE);
            rlNoMsg.setVisibility(View.GONE);
            updateAllCardcastUi();
            invalidateOptionsMenu();
            loadOthersInfoFromNet();
            
            // The listener is set while the reload is still pending. updateUI sets it again from
            // the server's data once the reload lands.
            mNextStepBtn.setOnClickListener(new RemoveBlacklistListener());
        }
        else if (deletehaoyou != null && deletehaoyou.equals(message.event)) {
            // Clears local friend data through removeAttentionOrFriend, using the user id of the
            // delete message that was sent. The new-friend state becomes 16, and mFriend is
            // cleared.
            Toast.makeText(getApplicationContext(),
                    InternationalizationHelper.getString("JXAlert_DeleteOK"), Toast.LENGTH_SHORT)
                    .show();
            DialogHelper.dismissProgressDialog();
            
            ChatMessage todoChat = new ChatMessage();
            todoChat.setContent(InternationalizationHelper.getString("JXAlert_DeleteFirend") + " "
                    + mUser.getNickName());
            FriendDao.getInstance().updateLastChatMessage(mLoginUserId, "10001", todoChat);
            NewFriendDao.getInstance().changeNewFriendState(mUser.getUserId(), 16);
            
            ListenerManager.getInstance().notifyNewFriend(mLoginUserId, chatMessagefordelete, true);
            FriendHelper.removeAttentionOrFriend(mLoginUserId, chatMessagefordelete.getUserId());
            updateAllCardcastUi();
            mFriend = null;
            showMenu = false;
            findViewById(R.id.more).setVisibility(View.GONE);
            rlNoMsg.setVisibility(View.GONE);
        invalidateOptionsMenu();
            loadOthersInfoFromNet();
            mNextStepBtn.setOnClickListener(new AddAttentionListener());
            // finish does not end this method. MainActivity is still started and the message-UI
            // broadcast is still sent after it.
            finish();
            Intent intent = new Intent(BasicInfoActivity.this,MainActivity.class);
            startActivity(intent);
            
            Intent intent1 = new Intent();
            intent1.setAction(MsgBroadcast.ACTION_MSG_UI_UPDATE);
            sendBroadcast(intent1);
        }
        else if (removeblack!= null && removeblack.equals(message.event)) {
            // The profile reload is queued first. The promotion, the befriend content row, the
            // summary and state 24 all use ids taken from the message that was sent, not from
            // mUser.
            Toast.makeText(getApplicationContext(),
                    InternationalizationHelper.getString("REMOVE_BLACKLIST"), Toast.LENGTH_SHORT)
                    .show();
            DialogHelper.dismissProgressDialog();
            loadOthersInfoFromNet();
            // ascensionNewFriend receives 2 together with the sent message. The owner id and user
            // id of that same message identify the pair.
            NewFriendDao.getInstance().ascensionNewFriend(chatMessageremove, 2);
            FriendHelper.beAddFriendExtraOperation(chatMessageremove.getOwnerId(),
            		chatMessageremove.getUserId());
            

            FriendDao.getInstance().updateFriendContent(mLoginUserId,
                    chatMessageremove.getUserId(),
                    InternationalizationHelper.getString("JXMessageObject_BeFriendAndChat"),
                    1, TimeUtils.sk_time_current_time());
            ChatMessage todoChat_02 = new ChatMessage();
            todoChat_02.setContent(MyApplication.getInstance().mLoginUser.getNickName()
                    + InternationalizationHelper.getString("REMOVE"));
            FriendDao.getInstance().updateLastChatMessage(mLoginUserId, "10001", todoChat_02);
            ListenerManager.getInstance().notifyNewFriend(mLoginUserId, chatMessageremove, true);
            NewFriendDao.getInstance().changeNewFriendState(chatMessageremove.getUserId(), 24);
            
        }
        
    }
    
    /**
     * These keep the last message sent for blacklisting, deleting, adding and removing from the
     * blacklist. The result handler passes that same message to the DAOs and listeners.
     */
    NewFriendMessage chatMessageforback = null;
    NewFriendMessage chatMessagefordelete = null;
    NewFriendMessage chatMessageforadd = null;
    NewFriendMessage chatMessageremove=null;
    /**
     * Starts at 0 and is set by doSayHello (0) or by a type 2 or 4 add result (1).
     */
    private int isyanzheng=0;

    /**
     * Handles send failures for the same stored ids. Each branch only dismisses the progress
     * dialog and shows a toast, and leaves the ids and local data unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(MessageEventsendMsgfail message) {
        // Ids are compared by calling equals on message.event, so a field that is still null never
        // matches. Only the add, delete, blacklist and un-blacklist packets are handled here.
        if (message.event.equals(addhaoyouid)) {
        	Toast.makeText(this, "打招呼失败", Toast.LENGTH_SHORT).show();
        	DialogHelper.dismissProgressDialog();
        }
     else if (message.event.equals(deletehaoyou)) {
        	 DialogHelper.dismissProgressDialog();
         	Toast.makeText(this, "删除好友失败", Toast.LENGTH_SHORT).show();
         }else if (message.event.equals(addblackid)) {
        	 DialogHelper.dismissProgressDialog();
          	Toast.makeText(this, "添加黑名单失败", Toast.LENGTH_SHORT).show();
          }else if (message.event.equals(removeblack)) {
        	 DialogHelper.dismissProgressDialog();
          	Toast.makeText(this, "移除黑名单失败", Toast.LENGTH_SHORT).show();
          }

    }

    /**
     * Undoes onCreate's registrations and unbinds only when bindService had returned true. The
     * progress dialog is dismissed because a pending action may still be showing it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ListenerManager.getInstance().removeNewFriendListener(this);
        DialogHelper.dismissProgressDialog();
        if (mBind) {
            unbindService(mServiceConnection);
        }
        
    }

    /**
     * 修改备注名
     */
    private void showRemarkDialog(final Friend friend) {
        // The input is prefilled with the friend's shown name. A trimmed input equal to that name
        // sends nothing. For example, " Ann " against "Ann" is skipped, while an empty input
        // differs and is sent as the remark.
        DialogHelper.showLimitSingleInputDialog(this,
                InternationalizationHelper.getString("JXUserInfoVC_SetName"), friend.getShowName(),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String input = ((EditText) v).getText().toString().trim();
                        if (input.equals(friend.getShowName())) {
                            return;
                        }
                        remarkFriend(friend, input);
                    }
                });

    }

    /**
     * On a parsed success, the friend object and the FriendDao row take the new remark, and both
     * the friend screens and the message list are broadcast to refresh.
     */
    private void remarkFriend(final Friend friend, final String remarkName) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        params.put("toUserId", friend.getUserId());
        params.put("remarkName", remarkName);
        DialogHelper.showDefaulteMessageProgressDialog(this);
        StringJsonObjectRequest<Void> request = new StringJsonObjectRequest<Void>(mConfig.FRIENDS_REMARK,
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        DialogHelper.dismissProgressDialog();
                        Toast.makeText(mContext, "添加备注失败", Toast.LENGTH_SHORT).show();
                    }
                }, new StringJsonObjectRequest.Listener<Void>() {

                    @Override
                    public void onResponse(ObjectResult<Void> result) {
                        boolean success = Result.defaultParser(mContext, result, true);
                        if (success) {
                            friend.setRemarkName(remarkName);
                            FriendDao.getInstance().setRemarkName(
                                    MyApplication.getInstance().mLoginUser.getUserId(),
                                    friend.getUserId(), remarkName);

                            updateAllCardcastUi();

                            MsgBroadcast.broadcastMsgUiUpdate(mContext);

                        }
                        // Dismiss and reload run on both outcomes, so a refused remark also
                        // redraws from the server's data.
                        DialogHelper.dismissProgressDialog();
                        loadOthersInfoFromNet();
                    }
                }, Void.class, params);
        addDefaultRequest(request);
    }

    /**
     * No dialog is shown. Status -1 removes the blacklist entry and status 1 or 2 adds one. Any
     * other status, such as 0, does nothing.
     */
    private void showBlacklistDialog(final Friend friend) { // 屏蔽（进黑名单和出黑名单）。
        if (friend.getStatus() == -1 || friend.getStatus() == 1
                || friend.getStatus() == 2) {
            if (friend.getStatus() == -1) {
                removeBlacklist(mFriend); // 操作从黑名单去掉。
            } else if (friend.getStatus() == 1 || friend.getStatus() == 2) {
                addBlacklist(friend);// 操作进入黑名单。
            }

        }
    }

    private void addBlacklist(final Friend friend) {// 操作进入黑名单。
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        params.put("toUserId", friend.getUserId());
        DialogHelper.showDefaulteMessageProgressDialog(this);
        StringJsonObjectRequest<Void> request = new StringJsonObjectRequest<Void>(mConfig.FRIENDS_BLACKLIST_ADD,
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        DialogHelper.dismissProgressDialog();
                        Toast.makeText(mContext, getString(R.string.add_blacklist_fail), Toast.LENGTH_SHORT).show();

                    }
                }, new StringJsonObjectRequest.Listener<Void>() {

                    @Override
                    public void onResponse(ObjectResult<Void> result) {
                        boolean success = Result.defaultParser(mContext, result, true);
                        if (success) {
                            // After the server accepts, the local status becomes -1 and the
                            // blacklist extra operation runs, so the popup offers removal next
                            // time.
                            FriendDao.getInstance().updateFriendStatus(friend.getOwnerId(), friend.getUserId(), -1);
                            FriendHelper.addBlacklistExtraOperation(mLoginUserId,friend.getUserId());
                            updateAllCardcastUi();
                            mNextStepBtn.setOnClickListener(new RemoveBlacklistListener());
                         
                                // Only status 2 sends message 507 and records addblackid. For
                                // status 1 no result event follows, so this toast is the only
                                // confirmation.
                                if (friend.getStatus() == 2) {
                                    chatMessageforback = NewFriendMessage.createWillSendMessage(
                                            MyApplication.getInstance().mLoginUser, 507, null,
                                            friend);
                                    /* 向他发送xmpp包 */
                                    mXmppService.sendNewFriendMessage(friend.getUserId(),
                                            chatMessageforback);
                                    addblackid=chatMessageforback.getPacketId();
                                }
                            	 ToastUtil.showToast(mContext, R.string.add_blacklist_succ);
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.add_blacklist_fail), Toast.LENGTH_SHORT)
                                    .show();
                        }
                        DialogHelper.dismissProgressDialog();

                                     }
                }, Void.class, params);
        addDefaultRequest(request);
        // The reload is queued right after the blacklist request and does not wait for its
        // response.
        loadOthersInfoFromNet();
    }

    /**
     * The parameter shadows the field of the same name. The server request targets mUser's id,
     * while the message is built for and sent to the parameter's user.
     */
    private void removeBlacklist(final Friend mFriend) {// 操作从黑名单出去。
        HashMap<String, String> params = new HashMap<String, String>();
        Log.e("heimingdan", "33333");
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        /* 当前好友User 而不是Friend */
        params.put("toUserId", mUser.getUserId());
        DialogHelper.showDefaulteMessageProgressDialog(this);
        StringJsonObjectRequest<AttentionUser> request = new StringJsonObjectRequest<AttentionUser>(mConfig.FRIENDS_BLACKLIST_DELETE,
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        DialogHelper.dismissProgressDialog();
                        ToastUtil.showErrorNet(mContext);
                        Toast.makeText(mContext, "移除黑名单失败", Toast.LENGTH_SHORT).show();
                    }
                }, new StringJsonObjectRequest.Listener<AttentionUser>() {

                    @Override
                    public void onResponse(ObjectResult<AttentionUser> result) {
                        boolean success = Result.defaultParser(mContext, result, true);
                        // On success the progress dialog stays up until the matching result event
                        // or failure event for removeblack dismisses it.
                        if (success) {/* 发送离开黑名单的xmpp包。 */
                        	chatMessageremove = NewFriendMessage.createWillSendMessage(
                                    MyApplication.getInstance().mLoginUser, 509, null, mFriend);
                            /* 向此人发送xmpp包 */
                            mXmppService.sendNewFriendMessage(mFriend.getUserId(),
                            		chatMessageremove);
                            removeblack=chatMessageremove.getPacketId();
                        } else {
                            DialogHelper.dismissProgressDialog();
                        }
                    }
                }, AttentionUser.class, params);
        addDefaultRequest(request);
         }

    /**
     * No confirmation is shown. A friend with status 0 is left alone, and any other status starts
     * the delete at once with type 1.
     */
    private void showDeleteAllDialog(final Friend friend) {
        if (friend.getStatus() == 0) {
            return;
        }
        deleteFriend(friend, 1);
    }

    /**
     * Local data is not changed here. Removal happens only in helloEventBus once the delete
     * message's send event matches deletehaoyou.
     */
    private void deleteFriend(final Friend friend, int type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        params.put("toUserId", friend.getUserId());
        String url = mConfig.FRIENDS_DELETE;
        DialogHelper.showDefaulteMessageProgressDialog(this);
        StringJsonObjectRequest<Void> request = new StringJsonObjectRequest<Void>(url,
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {

                        DialogHelper.dismissProgressDialog();
                        ToastUtil.showErrorNet(mContext);
                        Toast.makeText(mContext, "删除好友失败", Toast.LENGTH_SHORT).show();
                    }
                }, new StringJsonObjectRequest.Listener<Void>() {

                    @Override
                    public void onResponse(ObjectResult<Void> result) {
                        boolean success = Result.defaultParser(mContext, result, true);
                        // The message is built from friend but sent to mUser's id. Its packet id
                        // is what the result handler waits for.
                        if (success) {
                        	chatMessagefordelete = NewFriendMessage.createWillSendMessage(
                                    MyApplication.getInstance().mLoginUser, 505, null, friend);
                            /* 向他发送xmpp包 */
                            mXmppService.sendNewFriendMessage(mUser.getUserId(),
                            		chatMessagefordelete);
                            deletehaoyou=chatMessagefordelete.getPacketId();
                        } else {
                            DialogHelper.dismissProgressDialog();
                        }
                    }
                }, Void.class, params);
        addDefaultRequest(request);
    }

    /**
     * Opens the friend circle with circle_type 1 for mUserId. The nickname comes from mUser, so
     * the profile must have loaded.
     */
    private void gotoFriendCircle() {
        Intent intent = new Intent(this, BusinessCircleActivity.class);
        intent.putExtra("circle_type", 1);
        intent.putExtra("userId", mUserId);
        intent.putExtra("nickName", mUser.getNickName());
        Log.e("circle", mUserId+"-----"+mUser.getNickName());
        startActivity(intent);
    }
}
