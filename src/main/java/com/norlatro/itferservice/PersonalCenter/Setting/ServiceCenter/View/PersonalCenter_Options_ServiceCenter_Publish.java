/*
 * Shows the consult list for the category key received in the mparam extra. onCreate hands that
 * key to a ServiceCenter_Presenter. The presenter's reply in getConsultList stores the list and
 * installs a new List_Adapter. Tapping a row opens ServiceCenter_Publish_ItemDetails with that
 * entry's ID and title. onDestroy cancels any pending request.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Adapter.List_Adapter;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Model.ServiceCenter_GetDetails;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Model.ServiceCenter_GetList;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Presenter.ServiceCenter_Presenter;
import com.norlatro.itferservice.R;

import java.util.List;

public class PersonalCenter_Options_ServiceCenter_Publish extends AppCompatActivity implements View.OnClickListener, ServiceCenter_Interface {
    private TextView arrowBack;
    private TextView title;
    private ListView listView;
    private List<ServiceCenter_GetList> list;
    private String LAG = "PersonalCenter_Options_ServiceCenter_Publish》》》测试测试";
    public static String SERKEY = "message";
    private String[] str = new String[]{"发单怎么发", "网络报修师傅一般多久能到", "怎么获得优惠券",
            "怎么获得积分", "怎么查看签到详情", "发单怎么发", "网络报修师傅一般多久能到",
            "怎么获得优惠券", "怎么获得积分", "怎么查看签到详情", "发单怎么发", "网络报修师傅一般多久能到",
            "怎么获得优惠券", "怎么获得积分", "怎么查看签到详情",};
    private String param;
    private List_Adapter adapter;
    private ServiceCenter_Presenter serviceCenter_presenter;
    private String ID;
    private LinearLayout text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_options_service_center_itemdetails);
        arrowBack = (TextView) findViewById(R.id.ServiceCenter_itemdetails_bar_back);
        arrowBack.setOnClickListener(this);
        text = (LinearLayout) findViewById(R.id.ServiceCenter_itemdetails_text);
        // The text block in this shared layout is hidden, so only the list shows.
        text.setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.ServiceCenter_itemdetails_recyclerview);

        // Callers pass dingdan, gengduo or shouhou. A missing extra leaves param null, which the
        // presenter's equals calls cannot handle.
        param = getIntent().getStringExtra("mparam");
        serviceCenter_presenter = new ServiceCenter_Presenter(this);
        serviceCenter_presenter.getConsultList(param);

        // list is set only when the reply arrives. Until then the ListView has no adapter and no
        // rows to tap.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry's id is kept in the ID field as well as sent in the intent.
                ID = list.get(position).getID();
                Intent intent = new Intent(PersonalCenter_Options_ServiceCenter_Publish.this, ServiceCenter_Publish_ItemDetails.class);
                intent.putExtra("ID", ID);
                intent.putExtra("title", list.get(position).getTITLE());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ServiceCenter_itemdetails_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void getConsultList(List<ServiceCenter_GetList> listMyHttpResult) {
        // The stored list is the one the click handler indexes, so positions match the adapter
        // built from the same data.
        list = listMyHttpResult;
        // A new adapter is built for each reply, replacing any earlier one, and is given the
        // category key.
        adapter = new List_Adapter(this, param);
        adapter.setData(listMyHttpResult);
        listView.setAdapter(adapter);
    }

    /**
     * Details are not used on this list screen.
     */
    @Override
    public void getDetails(ServiceCenter_GetDetails listMyHttpResult) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. It cancels outstanding requests and detaches this activity
        // from the presenter.
        serviceCenter_presenter.onDestroy();
    }
}
