/*
 * Shows the question and answer for one service-center item. onCreate reads the "title" and "ID"
 * extras from the launching intent, creates a presenter with this activity as its callback and
 * asks it for the details of that ID. When getDetails is called with the result, the question
 * shows the title and the answer shows the fetched content. onDestroy passes the teardown on to
 * the presenter, and getConsultList is left empty because this screen shows no list.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.View;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Model.ServiceCenter_GetDetails;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Model.ServiceCenter_GetList;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Presenter.ServiceCenter_Presenter;
import com.norlatro.itferservice.R;

import java.util.List;

public class ServiceCenter_Publish_ItemDetails extends AppCompatActivity implements ServiceCenter_Interface {
    private TextView arrowBack;
    /**
     * str keeps the "title" extra until the details arrive, because the question text is only set
     * in getDetails; ID selects which item the presenter fetches.
     */
    private String str, ID;
    private TextView answer, question;
    private ServiceCenter_Presenter serviceCenter_presenter;

    /**
     * getDetails overwrites this default before the answer view is set, so its initial value is
     * never displayed.
     */
    private String mesg = "心思和覅u爱河的人房间都是不可错过看u爱过谁的卡就是分别多少分年度换个房间等你GV多少分即可升级快发货速度和附近的心思和覅u爱河的人房间都是不可错过看u爱过谁的卡就是分别多少分年度换个房间等你GV多少分即可升级快发货速心思和覅u爱河的人房间都是不可错过看u爱过谁的卡就是分别多少分年度换个房间等你GV多少分即可升级快发货速";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_options_service_center_itemdetails);
        //点击返回关闭该activity
        arrowBack = (TextView) findViewById(R.id.ServiceCenter_itemdetails_bar_back);
        arrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        answer = (TextView) findViewById(R.id.ServiceCenter_itemdetails_answer);
        question = (TextView) findViewById(R.id.ServiceCenter_itemdetails_question);
        str = getIntent().getStringExtra("title");
        ID = getIntent().getStringExtra("ID");
        serviceCenter_presenter = new ServiceCenter_Presenter(this);
        // The request starts at once from onCreate, so the views must already be looked up above
        // before any result can arrive.
        serviceCenter_presenter.getDetails(ID);
    }

    @Override
    public void getDetails(ServiceCenter_GetDetails lists) {
        mesg = lists.getContent();
        // Setting the question here rather than in onCreate makes question and answer appear
        // together.
        question.setText(str);
        answer.setText(mesg);
    }

    @Override
    public void getConsultList(List<ServiceCenter_GetList> lists) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is always created in onCreate, so it is non-null here and can release its
        // request work when the screen closes.
        serviceCenter_presenter.onDestroy();
    }
}
