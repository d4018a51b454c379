/*
 * Lets a logged-in user create a company by typing its name. A click on the create button trims
 * the name, rejects an empty one with a toast, and otherwise posts it through Volley to the
 * create-company endpoint with the app's access token and the logged-in user's id. The server's
 * result code picks the toast shown. On success, as with the back arrow, the screen opens the
 * company management list and closes itself.
 */
package com.norlatro.itferservice.ui.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.bean.company.Companys;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.norlatro.itferservice.util.SkinUtils;
import com.norlatro.itferservice.util.ToastUtil;
import com.norlatro.itferservice.volley.ObjectResult;
import com.norlatro.itferservice.volley.Result;
import com.norlatro.itferservice.volley.StringJsonObjectRequest;

import java.util.HashMap;

public class CreateCompany extends BaseActivity implements  View.OnClickListener{
	private EditText mCompanyEdit;
	/**
	 * Holds the last trimmed name submitted, and is set only when the create button is clicked.
	 */
	private String mCompanyName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_company);
		
		initView();
	}
	
	@SuppressWarnings("deprecation")
	private void initView() {
		
		 TextView title= (TextView) findViewById(R.id.title_tv_text);
		 title.setText(R.string.create_company);
		 mCompanyEdit=(EditText) findViewById(R.id.company_edit);
		 
		 findViewById(R.id.title_iv_back).setOnClickListener(this);
		 findViewById(R.id.create_company_btn) .setOnClickListener(this);
		 findViewById(R.id.create_company_btn).setBackground(SkinUtils.getDrawable());

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_iv_back:
			// 打开管理列表界面
			Intent it = new Intent(CreateCompany.this, ManagerCompany.class);
			startActivity(it);
			// Calling finish() removes this form from the back stack, so pressing back from the
			// list does not return here.
			finish();
			break;
		case R.id.create_company_btn:
			
			mCompanyName=mCompanyEdit.getText().toString().trim();

			// The check runs on the trimmed text, so input of only spaces, such as "   ", becomes
			// "" and is rejected.
			if(TextUtils.isEmpty(mCompanyName)){
				Toast.makeText(this, R.string.name_connot_null, Toast.LENGTH_SHORT).show();
				return ;
			}else{
				createCompany(mCompanyName);
			}
			break;

		default:
			break;
		}

	}
    /**
     * 创建公司
     */
	private void createCompany(String companyName) {
		HashMap<String, String> param = new HashMap<String, String>();
		// Both values are read when the request is built, and mLoginUser must already be set
		// because getUserId is called on it directly.
		param.put("access_token", MyApplication.getInstance().mAccessToken);
		param.put("companyName", companyName);
		param.put("createUserId", MyApplication.getInstance().mLoginUser.getUserId());

		StringJsonObjectRequest<Companys> request = new StringJsonObjectRequest<Companys>(
				mConfig.CREATE_COMPANY, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Any Volley error shows the generic network-error toast, and the form
						// stays open so the user can try again.
						ToastUtil.showErrorNet(mContext);
					}
				}, 
				new StringJsonObjectRequest.Listener<Companys>() {
			@Override
			public void onResponse(ObjectResult<Companys> response) {
				if (Result.CODE_SUCCESS == response.getResultCode()) {//成功
					Toast.makeText(CreateCompany.this, R.string.create_company_succ,Toast.LENGTH_SHORT).show();
					Intent it = new Intent(CreateCompany.this , ManagerCompany.class);
					
					startActivity(it);
					
					finish();
				} else if(1020101==(response.getResultCode())){
					//公司名已经存在
					Toast.makeText(CreateCompany.this, R.string.company_exit,Toast.LENGTH_SHORT).show();
				}else {
					// Any result code other than success or the duplicate-name code gets this
					// generic failure toast.
					Toast.makeText(CreateCompany.this, R.string.create_company_fail,Toast.LENGTH_SHORT).show();
				}
			}
		}, Companys.class, param);

		addDefaultRequest(request);

	}
	
	

}
