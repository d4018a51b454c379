/*
 * Wallet home screen: shows the balance and a list of records, with links to the Wallet_Tixian
 * screen and the password change screen. onCreate binds the list adapter and click handlers;
 * onResume creates fresh balance and record presenters and starts both requests, so the data is
 * reloaded every time the screen comes back into view. Results arrive through updateMoney from
 * Chaxun_presenter and setView from Xiaofeijilu_presenter. changepass is required by the shared
 * view interface and does nothing here.
 */
package com.norlatro.itferservice.PersonalCenter.Wallet.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatro.itferservice.PersonalCenter.Wallet.Model.Xiaofeijilu_holder;
import com.norlatro.itferservice.PersonalCenter.Wallet.Presenter.Chaxun_presenter;
import com.norlatro.itferservice.PersonalCenter.Wallet.Presenter.Xiaofeijilu_presenter;
import com.norlatro.itferservice.PersonalCenter.Wallet.adapter.Xiaofeijilu_adapter;
import com.norlatro.itferservice.R;

import java.util.List;

public class PersonalCenter_Wallet extends AppCompatActivity implements View.OnClickListener, PersonalCenter_Wallet_ViewInterface, Wallet_Xiaofeijilu_interface {
    private ImageView arrowBack;
    private ListView listView;
    private Xiaofeijilu_adapter xiaofeijilu_adapter;
    private TextView withdraw;

    private TextView money;
    private String fee;
    private Chaxun_presenter chaxun_presenter;
    private Xiaofeijilu_presenter xiaofeijilu_presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_wallet);

        //初始化适配器，绑定listview。
        xiaofeijilu_adapter=new Xiaofeijilu_adapter(this);
        listView=(ListView) findViewById(R.id.PersonalCenter_Wallet_list);
        listView.setAdapter(xiaofeijilu_adapter);

        arrowBack = (ImageView) findViewById(R.id.personalcenter_wallet_arrow_back);
        arrowBack.setOnClickListener(this);

        money = (TextView) findViewById(R.id.money);

        withdraw = (TextView)findViewById(R.id.wallet_withdraw);
        withdraw.setOnClickListener(this);
        findViewById(R.id.wallet_changepassword).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // New presenters are created on every resume, so returning from the password screen
        // re-queries both balance and records.
        chaxun_presenter=new Chaxun_presenter(this);
        // The application context is passed rather than the activity.
        chaxun_presenter.chaxun_yve(getApplication());


        xiaofeijilu_presenter=new Xiaofeijilu_presenter(this);
        xiaofeijilu_presenter.xiaofeijilu_presenter();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.personalcenter_wallet_arrow_back:
                finish();
                break;

            case R.id.wallet_withdraw:
                Intent intent_tixian=new Intent(PersonalCenter_Wallet.this,Wallet_Tixian.class);
                startActivity(intent_tixian);
                // Finishing after starting Wallet_Tixian removes this screen from the back stack,
                // so leaving that screen does not come back here.
                finish();
                break;
            case R.id.wallet_changepassword:
                // No finish here, so returning from the password screen runs onResume and
                // refreshes the data.
                startActivity(new Intent(this, Wallet_Changepassword.class));
                break;
        }
    }

    @Override
    public void updateMoney(String money_string) {
        money.setText(money_string);
    }

    @Override
    public void changepass(String msg) {

    }

    @Override
    public void finishActivity() {
        finish();
    }



    @Override
    public void setView(List<Xiaofeijilu_holder> list) {
        // An empty list only shows a toast and does not clear the adapter, so records shown
        // earlier stay visible.
        if (list.size()>0){
            xiaofeijilu_adapter.setData(list);
            // Reading item 0 is only done inside the non-empty branch, so it cannot go out of
            // range.
            Log.e("xsxsxsxsxsx", "setView: "+list.get(0).getCREATE_TIME());
        }else {
            Toast.makeText(PersonalCenter_Wallet.this,"当前无消费记录！",Toast.LENGTH_SHORT).show();
        }
    }
}
