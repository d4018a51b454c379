/*
 * Login screen: the user picks one of three roles, which chooses the backend base URL and is saved
 * for the next launch, then enters an account and a 6 to 12 character password that are handed to
 * the presenter. Once goMainAcitivity is called, requests for circle messages, the address book,
 * user info and rooms run in parallel, and each records its outcome in a status field. Every
 * callback ends in endDownload, which waits until no status is pending. It then either closes the
 * progress dialog so login can be retried, or opens the main screen and finishes. A CHANGE_CONFIG
 * broadcast also closes the activity.
 */
package com.norlatro.itferservice.login.View;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.norlatro.itferservice.AboutPassWord.View.ForgotPassword;
import com.norlatro.itferservice.MainActivity.View.MainActivity;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Presenter.PersonalInfo_Presenter;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Register.Bean.SchoolInfoBean;
import com.norlatro.itferservice.Register.View.RegisterActivity;
import com.norlatro.itferservice.Register.View.RegisterInfo_ViewInterface;
import com.norlatro.itferservice.Utils.AppUtils;
import com.norlatro.itferservice.Utils.SharedPreferencesUtils;
import com.norlatro.itferservice.Utils.Utils;
import com.norlatro.itferservice.bean.AttentionUser;
import com.norlatro.itferservice.bean.MyPhoto;
import com.norlatro.itferservice.bean.User;
import com.norlatro.itferservice.bean.circle.CircleMessage;
import com.norlatro.itferservice.bean.message.MucRoom;
import com.norlatro.itferservice.db.dao.CircleMessageDao;
import com.norlatro.itferservice.db.dao.FriendDao;
import com.norlatro.itferservice.db.dao.MyPhotoDao;
import com.norlatro.itferservice.db.dao.OnCompleteListener;
import com.norlatro.itferservice.db.dao.UserDao;
import com.norlatro.itferservice.helper.LoginHelper;
import com.norlatro.itferservice.login.Presenter.LoginActivity_Presenter;
import com.norlatro.itferservice.sp.UserSp;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.norlatro.itferservice.util.ToastUtil;
import com.norlatro.itferservice.volley.ArrayResult;
import com.norlatro.itferservice.volley.ObjectResult;
import com.norlatro.itferservice.volley.Result;
import com.norlatro.itferservice.volley.StringJsonArrayRequest;
import com.norlatro.itferservice.volley.StringJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginAcitivity_ViewInterface,
		RegisterInfo_ViewInterface {

	private LoginActivity_Presenter loginActivity_presenter;
	private EditText userId, password;
    private TextView changeType, textView_version;
    private Button enter;
    private static LoginActivity instance;
	/**
	 * Role code 1, 2 or 3, matching RoleTypeList index plus one; it is persisted under
	 * "choose-user-type" when a button is pressed.
	 */
	public  int type=1;//默认后勤报修
    /**
     * Order matters: the picker's chosen index plus one becomes type, so index 1 ("网维") gives type
     * 2.
     */
    private List<String> RoleTypeList;//角色类型列表
	private OptionsPickerView pvOptions;
    public String id;
    public String pwd;

	private ProgressDialog progressDialog;


	private ProgressDialog loadDialog;

	private Dialog dialog_qiehuan;


	private PersonalInfo_Presenter personalInfo_presenter;

	private ViewStub viewStub_qidong;
	private boolean isFirst;
	private Handler mHandler;
	private String mLoginUserId;
	private static final String TAG="LoginActivity 调试信息》》";

	@Bind(R.id.tv_change_hint)
	TextView tvChangeHint;
	@Bind(R.id.tv_hint)
	TextView tvHint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_logistics);
		ButterKnife.bind(this);
		personalInfo_presenter = new PersonalInfo_Presenter(this);
		// Logs the push registration id for debugging only; nothing else uses the value.
		Log.e(TAG, "[MyReceiver] 接收Registration Id : " + JPushInterface.getRegistrationID(MyApplication.getContext()));
		instance=this;
		iniView();

		IntentFilter filter=new IntentFilter();
		filter.addAction("CHANGE_CONFIG");
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerReceiver(broadcastReceiver, filter);
	}

	/*
	* 初始化界面
	* */
	private void iniView(){

		RoleTypeList = new ArrayList<>();
		RoleTypeList.add("后勤");
		RoleTypeList.add("网维");
		RoleTypeList.add("设备");
		loginActivity_presenter = new LoginActivity_Presenter(this,this);
		userId = (EditText) findViewById(R.id.et_login_account);
		password = (EditText) findViewById(R.id.et_login_pwd);
		changeType = (TextView) findViewById(R.id.tv_change_hint);
        changeType.setOnClickListener(this);
		enter = (Button) findViewById(R.id.bt_login_go);
		enter.setOnClickListener(this);
		findViewById(R.id.tv_login_register).setOnClickListener(this);
		findViewById(R.id.tv_login_forget).setOnClickListener(this);


		textView_version = (TextView) findViewById(R.id.tv_version_name);
		textView_version.setText(AppUtils.getVersionName(MyApplication.getContext()));
		// Restores the last account name and role; a first launch falls back to an empty name and
		// type 1.
		userId.setText((String) SharedPreferencesUtils.getParam(MyApplication.getContext(),"userName",""));
        //默认
		type= (int) SharedPreferencesUtils.getParam(MyApplication.getContext(),"choose-user-type",1);
		setRole();
	}
    /**
     * 用户类型
     */
	private void setRole() {
		// Only codes 1 to 3 have a label; any other value leaves the hint text unchanged.
		switch (type){
			case 1:
				tvHint.setText(R.string.role_back);
				break;
			case 2:
				tvHint.setText(R.string.role_net);
				break;
			case 3:
				tvHint.setText(R.string.role_sbbx);
				break;
		}


	}
	private void setRoleType() {
		//收起键盘
		try {
			// peekDecorView returns null while the window has no decor yet, so the keyboard is
			// hidden only when there is one; this keeps it from covering the picker.
			View view = getWindow().peekDecorView();
			if (view != null) {
				InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}catch (Exception e){
			Log.e(TAG, "setCampus: "+e.getMessage() );
		}
		pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				// options1 is the zero-based list index, so picking the third entry gives type 3
				// and shows the equipment role label.
				type=options1+1;
				setRole();
			}
		}).setSelectOptions(type-1).setLayoutRes(R.layout.selcet_opition_layout, new CustomListener() {
			@Override
			public void customLayout(View v) {
				TextView title = (TextView) v.findViewById(R.id.title);
				title.setText("选择角色");
				TextView cancel=(TextView) v.findViewById(R.id.cancel);
				TextView select=(TextView) v.findViewById(R.id.select);
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pvOptions.dismiss();
					}
				});
				select.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// returnData fires onOptionsSelect with the highlighted row; Cancel only
						// dismisses, so type stays as it was.
						pvOptions.dismiss();
						pvOptions.returnData();
					}
				});
			}
		}).build();
		pvOptions.setPicker(RoleTypeList);
		pvOptions.show();
	}




	//启用或禁用输入控件
	public void setEnabled(boolean b){
		userId.setEnabled(b);
		password.setEnabled(b);
		enter.setEnabled(b);
		// The version label is switched along with the inputs, so the whole form is locked while
		// the startup image is shown.
		textView_version.setEnabled(b);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// All three buttons fall through to the role handling below, so register and
			// forgot-password also use the base URL of the chosen role.
			case R.id.tv_login_register:
			case R.id.tv_login_forget:
			case R.id.bt_login_go:
				if(type==1){
					Utils.getInstance().baseUrl="http://app.campus.example/itfer-hqbx/rest/";
				}else if(type==2){
					Utils.getInstance().baseUrl="http://app.campus.example/itfer-wwbx/rest/";
				}else{
					Utils.getInstance().baseUrl="http://app.campus.example/comb-sbbx/rest/";
				}
				// The role is saved before any navigation, so it is restored by iniView on the
				// next launch even if login never completes.
				SharedPreferencesUtils.setParam(this,"choose-user-type",type);
				//传递参数
				MyHttpHelper.getInstance().retrofit =null;
				if (v.getId() != R.id.bt_login_go) {//注册、忘记密码也按所选角色的地址请求
					startActivity(new Intent(this, v.getId() == R.id.tv_login_register ? RegisterActivity.class : ForgotPassword.class));
					break;
				}

                try {
                    // Pans the window instead of resizing it while the keyboard is up; a failure
                    // here is only logged.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
				Log.e(TAG, "id: " + userId.getText().toString());
				if (TextUtils.isEmpty(userId.getText().toString())) {
					showToast("账号不能为空");
				} else if (TextUtils.isEmpty(password.getText().toString())) {
					showToast("密码不能为空");
				} else if (password.getText().toString().length() > 12 || password.getText().toString().length() < 6) {
					showToast("密码格式错误！");
				} else {
					loginActivity_presenter.doLogin(userId.getText().toString(), password.getText().toString(),type);
					// The dialog is created after doLogin is called. It is closed by showToast or
					// by endDownload.
					progressDialog = new ProgressDialog(this);
					progressDialog.setMessage("正在登录,请稍等...");
					progressDialog.show();
				}
				break;
            case R.id.tv_change_hint:
            	setRoleType();
                break;

		}
	}

	@Override
	public void showToast(String msg) {
		// Closing the login progress dialog here means any error message from the presenter also
		// ends the spinner.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showLoading(boolean isShow) {

	}


	@Override
	public void goLoginActivity() {
		// Resubmits the current fields and role, so it relies on userId and password still holding
		// what the user typed.
		loginActivity_presenter.doLogin(userId.getText().toString(), password.getText().toString(),type);
	}


	@Override
	public void dealSchoolList(List<SchoolInfoBean> list) {

	}

	@Override
	public void finishActivity() {
		finish();
	}

	@Override
	public void showLoadingDialog(boolean isShow) {
		// Created once and reused. It cannot be cancelled, so the user has to wait for the
		// presenter to hide it.
		if (loadDialog == null) {
			loadDialog = new ProgressDialog(this);
			loadDialog.setMessage("正在验证，请稍后...");
			loadDialog.setCancelable(false);
		}
		// The showing checks make repeated calls harmless; showing twice or hiding an already
		// hidden dialog does nothing.
		if (isShow && !loadDialog.isShowing()) {
			loadDialog.show();
		} else if (!isShow && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

	@Override
	public void goMainAcitivity() {
		// Marks the local data as not yet updated; endDownload sets it back to true only when
		// every request succeeds.
		UserSp.getInstance(this).setUpdate(false);
		mLoginUserId = MyApplication.getInstance().mLoginUser.getUserId();

		// The Handler is bound to the calling thread's looper and is passed to each DAO, which
		// uses it for its completion callbacks.
		mHandler = new Handler();
		startDownload();
	}


	private void startDownload(){
		// Each status is reset to NO_RESULT before its request is queued, and only statuses not
		// already SUCCESS are redone. If only the address book failed on the first attempt,
		// pressing login again re-requests just the address book.
		if (circle_msg_download_status != STATUS_SUCCESS) {
			circle_msg_download_status = STATUS_NO_RESULT;
			downloadCircleMessage();
		}
		if(address_user_download_status != STATUS_SUCCESS){
			address_user_download_status = STATUS_NO_RESULT;
			downloadAddressBook();
		}
		if(user_info_download_status != STATUS_SUCCESS){
			user_info_download_status = STATUS_NO_RESULT;
			downloadUserInfo();
		}
		if(user_photo_download_status != STATUS_SUCCESS){
			user_photo_download_status = STATUS_NO_RESULT;
			// The photo status is marked successful at once and no request is sent, so it never
			// holds endDownload back.
			user_photo_download_status = STATUS_SUCCESS;
		}
		if(room_download_status != STATUS_SUCCESS){
			room_download_status = STATUS_NO_RESULT;
			downloadRoom();
		}
	}

	private void endDownload(){

		// Called once per finished request. It returns while any of the five statuses is still
		// pending, so only the last callback to arrive goes on.
		if (circle_msg_download_status == STATUS_NO_RESULT || address_user_download_status == STATUS_NO_RESULT
				|| user_info_download_status == STATUS_NO_RESULT || user_photo_download_status == STATUS_NO_RESULT
				|| room_download_status == STATUS_NO_RESULT) {
			return;// 请求没有执行完，继续等待
		}

		// Statuses of requests that already succeeded stay SUCCESS, so a retry through
		// startDownload sends only the failed ones.
		if (circle_msg_download_status == STATUS_FAILED || address_user_download_status == STATUS_FAILED
				|| user_info_download_status == STATUS_FAILED || user_photo_download_status == STATUS_FAILED
				|| room_download_status == STATUS_FAILED) {
			// 下载失败：关掉登录进度框，可再点登录重试
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			return;
		}

		// 下载成功
		UserSp.getInstance(this).setUpdate(true);

		// Only reached when all five statuses are SUCCESS; the login broadcast goes out before the
		// main screen is opened.
		LoginHelper.broadcastLogin(mContext);
		// 跳转界面

		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			/*
			 * 登录成功，进入主页面
			 */
			Utils.showShortToast(this, "登录成功");
			try {
				InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
				// getCurrentFocus can be null when no view has focus; the resulting exception is
				// caught and logged, so the navigation below still runs.
				imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}catch (Exception e){
				Log.d(TAG, "goMainActivity: "+e.toString());
			}
		}catch (Exception e){
			Log.d(TAG, "showToast: "+e.toString());
		}

		Intent intent=new Intent(mContext,MainActivity.class);
		// CLEAR_TASK takes effect only together with NEW_TASK. The two flags together clear the
		// whole task stack, so back from the main screen does not return to login.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}
	/**
	 * Download statuses use the three constants below. They start at 0, which is STATUS_NO_RESULT.
	 */
	private int circle_msg_download_status = 0;
	private int address_user_download_status = 0;
	private int user_info_download_status = 0;
	private int user_photo_download_status = 0;
	private int room_download_status = 0;

	private final int STATUS_NO_RESULT = 0;
	private final int STATUS_FAILED = 1;
	private final int STATUS_SUCCESS = 2;

	/**
	 * Any broadcast with the CHANGE_CONFIG action simply closes this screen.
	 */
	BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
                finish();

		}
	};
	private void downloadCircleMessage() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("access_token", MyApplication.getInstance().mAccessToken);
		StringJsonArrayRequest<CircleMessage> request = new StringJsonArrayRequest<>(
				mConfig.DOWNLOAD_CIRCLE_MESSAGE, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				// A network error counts as a failed download, and endDownload still has to run so
				// that the wait can end.
				ToastUtil.showErrorNet(mContext);
				circle_msg_download_status = STATUS_FAILED;
				endDownload();
			}
		}, new StringJsonArrayRequest.Listener<CircleMessage>() {
			@Override
			public void onResponse(ArrayResult<CircleMessage> result) {
				// The status becomes SUCCESS only after the DAO finishes writing the messages, not
				// when the response arrives.
				boolean success = Result.defaultParser(mContext, result, true);
				if (success) {
					CircleMessageDao.getInstance().addMessages(mHandler, mLoginUserId, result.getData(), new OnCompleteListener() {
						@Override
						public void onCompleted() {
							circle_msg_download_status = STATUS_SUCCESS;
							endDownload();
						}
					});
				} else {
					circle_msg_download_status = STATUS_FAILED;
					endDownload();
				}
			}
		}, CircleMessage.class, params);
		addDefaultRequest(request);
	}

	/**
	 * 获取通讯录
	 */
	private void downloadAddressBook() {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("access_token", MyApplication.getInstance().mAccessToken);
		StringJsonArrayRequest<AttentionUser> request = new StringJsonArrayRequest<>(
				mConfig.FRIENDS_ATTENTION_LIST, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				ToastUtil.showErrorNet(mContext);
				address_user_download_status = STATUS_FAILED;
				endDownload();
			}
		}, new StringJsonArrayRequest.Listener<AttentionUser>() {
			@Override
			public void onResponse(ArrayResult<AttentionUser> result) {
				// The friend list is stored through FriendDao, and the status changes only in its
				// completion callback.
				boolean success = Result.defaultParser(mContext, result, true);
				if (success) {
					FriendDao.getInstance().addAttentionUsers(mHandler, mLoginUserId, result.getData(), new OnCompleteListener() {
						@Override
						public void onCompleted() {
							address_user_download_status = STATUS_SUCCESS;
							endDownload();
						}
					});
				} else {
					address_user_download_status = STATUS_FAILED;
					endDownload();
				}
			}
		}, AttentionUser.class, params);
		addDefaultRequest(request);
	}

	/**
	 * 获取用户信息
	 */
	private void downloadUserInfo() {
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", MyApplication.getInstance().mAccessToken);

		StringJsonObjectRequest<User> request = new StringJsonObjectRequest<>(
				mConfig.USER_GET_URL, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				ToastUtil.showErrorNet(mContext);
				user_info_download_status = STATUS_FAILED;
				endDownload();
			}
		},  new StringJsonObjectRequest.Listener<User>() {
			@Override
			public void onResponse(ObjectResult<User> result) {
				// Stays false if parsing fails or the database update fails, and both cases mark
				// the download as failed.
				boolean updateSuccess = false;

				if (Result.defaultParser(mContext, result, true)) {
					User user = result.getData();
					// Unlike the other downloads, this update returns a result directly, so there
					// is no completion listener here.
					updateSuccess = UserDao.getInstance().updateByUser(user);
					if (updateSuccess) {
						// The logged-in user is replaced only after the database row has been
						// updated.
						MyApplication.getInstance().mLoginUser = user;
					}
				}
				if (updateSuccess) {
					user_info_download_status = STATUS_SUCCESS;
				} else {
					user_info_download_status = STATUS_FAILED;
				}
				endDownload();
			}
		}, User.class, params);
		addDefaultRequest(request);
	}

	private void downloadUserPhoto() {
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", MyApplication.getInstance().mAccessToken);

		StringJsonArrayRequest<MyPhoto> request = new StringJsonArrayRequest<>(mConfig.USER_PHOTO_LIST, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				ToastUtil.showErrorNet(mContext);
				user_photo_download_status = STATUS_FAILED;
				endDownload();
			}
		}, new StringJsonArrayRequest.Listener<MyPhoto>() {
			@Override
			public void onResponse(ArrayResult<MyPhoto> result) {
				boolean success = Result.defaultParser(mContext, result, true);
				if (success) {
					// The same pattern as the other list downloads: the status changes only once
					// the DAO reports that the photos are stored.
					MyPhotoDao.getInstance().addPhotos(mHandler, mLoginUserId, result.getData(), new OnCompleteListener() {
						@Override
						public void onCompleted() {
							user_photo_download_status = STATUS_SUCCESS;
							endDownload();
						}
					});
				} else {
					user_photo_download_status = STATUS_FAILED;
					endDownload();
				}
			}
		}, MyPhoto.class, params);
		addDefaultRequest(request);
	}

	private void downloadRoom() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("access_token", MyApplication.getInstance().mAccessToken);
		// Requests the first page of up to 200 rooms. Rooms beyond that are not fetched here.
		params.put("type", "0");
		params.put("pageIndex", "0");
		params.put("pageSize", "200");
		StringJsonArrayRequest<MucRoom> request = new StringJsonArrayRequest<MucRoom>(
				mConfig.ROOM_LIST_HIS, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				ToastUtil.showErrorNet(mContext);
				room_download_status = STATUS_FAILED;
				endDownload();
			}
		}, new StringJsonArrayRequest.Listener<MucRoom>() {
			@Override
			public void onResponse(ArrayResult<MucRoom> result) {
				boolean success = Result.defaultParser(mContext, result, true);
				if (success) {
					FriendDao.getInstance().addRooms(mHandler, mLoginUserId, result.getData(), new OnCompleteListener() {
						@Override
						public void onCompleted() {
							room_download_status = STATUS_SUCCESS;
							endDownload();
						}
					});
				} else {
					room_download_status = STATUS_FAILED;
					endDownload();
				}
			}
		}, MucRoom.class, params);
		addDefaultRequest(request);
	}


	@Override
	public void openQidongImage(boolean isShow) {
		Log.e(TAG, "openQidongImage: >>>>>>>>>>>>"+isShow );

		// The form is locked while the startup image is shown and unlocked when it goes away.
		if (isShow){
			setEnabled(false);
		}else {
			setEnabled(true);
		}

	}

	@Override
	public void returnLogin() {

	}
	/**
	 * Returns the instance stored by the most recent onCreate; nothing in this class clears it.
	 */
	public static synchronized LoginActivity getContext(){
		return instance;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate. The presenter gets its own onDestroy
		// before the reference is dropped.
		unregisterReceiver(broadcastReceiver);
		loginActivity_presenter.onDestroy();
		loginActivity_presenter = null;

	}

	@Override
	public void onBackPressed() {
			super.onBackPressed();

	}


}
