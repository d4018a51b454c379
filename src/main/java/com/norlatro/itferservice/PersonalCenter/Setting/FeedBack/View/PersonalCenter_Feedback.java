/*
 * Screen where the user writes and submits feedback and sees the list of earlier entries below it.
 * It owns two presenters: Feedback_Presenter sends a new entry, Feedback_Details_Presenter loads
 * the list, and both call back into this activity through the same view interface. Every showToast
 * reloads the list, including the empty-content warning and the server's reply to a send, so a
 * submission refreshes the list on its own. Pull-to-refresh also reloads the list, and push
 * loading is turned off. A tap on a list item opens the details screen.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.View;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Adapter.PersonalCenter_Feedback_RecyclerView_Adapter;
import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Model.Feedback_Details_Bean;
import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Presenter.Feedback_Details_Presenter;
import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Presenter.Feedback_Presenter;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.UserDatasUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * 意见反馈显示页面
 */

public class PersonalCenter_Feedback extends AppCompatActivity implements View.OnClickListener, Feedback_Details_ViewInterface, PullLoadMoreRecyclerView.PullLoadMoreListener {

    private ImageView arrowBack;
    private TextView send;
    private EditText suggestion;
    private RadioGroup group;
    private Feedback_Details_Presenter detailsPresenter;
    private Feedback_Presenter presenter;
    private PullLoadMoreRecyclerView recyclerview;
    private PersonalCenter_Feedback_RecyclerView_Adapter adapter;                                    //recyclerview的适配器
    private UserDatasUtils userDatasUtils;
    private String user_id;                                      //用户id
    private String advice=null;                          //建议反馈
    /**
     * Index of the selected radio button, from 0 to 3. It picks both the hint and the image, and
     * it is sent with the feedback.
     */
    private int look=0;
    private static final String TAG = "PersonalCenter测试》》";
    /**
     * Indexed by look, so it needs one entry per radio button, four in all.
     */
    private Integer[] images={R.drawable.personalcenter_feedback_image1_2,R.drawable.personalcenter_feedback_image2_1,
            R.drawable.personalcenter_feedback_image3_1,R.drawable.personalcenter_feedback_image4_1};
    /**
     * Hint texts in radio-button order, and hint[look] becomes the input's hint.
     */
    private String[] hint={"宝宝哪里做的不好？请多包涵","你开心，宝宝也开心，赞美我们吧","你在尴尬什么呢？快告诉宝宝",
            "冷静冷静，把不满告诉我们，我们会努力改进"};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_feedback);
        arrowBack = (ImageView) findViewById(R.id.personalcenter_feedback_arrow_back);
        suggestion = (EditText) findViewById(R.id.personalcenter_feedback_suggestion);
        send = (TextView) findViewById(R.id.personalcenter_feedback_send);

        arrowBack.setOnClickListener(this);
        send.setOnClickListener(this);

        //Recyclerview相关初始化操作
        recyclerview = (PullLoadMoreRecyclerView) findViewById(R.id.personalcenter_feedback_recyclerview);
        recyclerview.setLinearLayout();
        recyclerview.setPullRefreshEnable(true);
        recyclerview.setPushRefreshEnable(false);
        // Shows the refresh spinner right away for the first load, and showFeedbackDetails stops
        // it with setPullLoadMoreCompleted.
        recyclerview.setRefreshing(true);
        recyclerview.setOnPullLoadMoreListener(this);


        presenter = new Feedback_Presenter(this);
        detailsPresenter = new Feedback_Details_Presenter(this);
        detailsPresenter.getFeedbackDetails();

        adapter = new PersonalCenter_Feedback_RecyclerView_Adapter(this);
        adapter.setOnItemClickListener(new PersonalCenter_Feedback_RecyclerView_Adapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
                //item点击事件
                Intent intent = new Intent(PersonalCenter_Feedback.this, PersonalCenter_Feedback_Details.class);
                // The details screen shows this extra as its title.
                intent.putExtra("title","建议反馈");
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(adapter);

        group = (RadioGroup) findViewById(R.id.personalcenter_feedback_radiogroup);
        // Checks the first button to match look's starting value of 0. The listener is attached
        // afterwards, so this first check does not run it.
        RadioButton rb = (RadioButton) group.getChildAt(0);
        rb.setChecked(true);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to look and its hint. For example, the third button sets
                // look to 2 and shows hint[2]. An id outside these four cases changes nothing.
                switch (checkedId){
                    case R.id.feedback_radiobutton1:
                        group.check(R.id.feedback_radiobutton1);
                        suggestion.setHint(hint[0]);
                        look=0;
                        break;
                    case R.id.feedback_radiobutton2:
                        group.check(R.id.feedback_radiobutton2);
                        suggestion.setHint(hint[1]);
                        look=1;
                        break;
                    case R.id.feedback_radiobutton3:
                        group.check(R.id.feedback_radiobutton3);
                        suggestion.setHint(hint[2]);
                        look=2;
                        break;

                    case R.id.feedback_radiobutton4:
                        group.check(R.id.feedback_radiobutton4);
                        suggestion.setHint(hint[3]);
                        look=3;
                        break;
                }
            }
        });

        //拦截小键盘的回车键
        suggestion.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reports the Enter key as handled so the default editor action does not run. IME
                // actions that arrive with a null event fall through and return false.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                   return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personalcenter_feedback_arrow_back:
                finish();
                break;
            case R.id.personalcenter_feedback_send:
                //获取用户信息ID
                userDatasUtils = new UserDatasUtils();
                // Reads the id from the static current user each time send is tapped, so a change
                // of user is picked up.
                user_id= UserDatasUtils.getCurUser().getUserID();
                advice = suggestion.getText().toString();
                //提示发表 选择对话框
                ImageView img=new ImageView(this);
                img.setImageResource(images[look]);
                // The dialog shows the text to confirm. Nothing is sent unless the positive button
                // is pressed, and the cancel button just closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("确定提交吗?")
                        .setMessage(advice)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 提交数据
                                presenter.sendFeedback(user_id,advice,look);
                                 // Clears the input right after the request starts, before the
                                 // server replies.
                                 suggestion.setText(null);
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
        // Because of this reload, each message shown, even the empty-content warning, also
        // refreshes the list.
        detailsPresenter.getFeedbackDetails();
    }

    @Override
    public void showFeedbackDetails(List<Feedback_Details_Bean> data) {
        adapter.setData(data);
        // Ends the refresh spinner that was started at creation or by a pull.
        recyclerview.setPullLoadMoreCompleted();
        Toast.makeText(this, "刷新成功！", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending loads and sends so no result reaches this screen after it is destroyed.
        presenter.onDestroy();
        detailsPresenter.onDestroy();
        // Both onRefresh and showToast use detailsPresenter, so neither may run after this point.
        detailsPresenter=null;
    }

    @Override
    public void onRefresh() {
        Log.e(TAG, "onRefresh");
        // A pull-down reloads the whole list, and the result replaces the adapter's data through
        // showFeedbackDetails.
        detailsPresenter.getFeedbackDetails();
    }

    @Override
    public void onLoadMore() {
    }
}
