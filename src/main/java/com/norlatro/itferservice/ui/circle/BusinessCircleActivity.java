/*
 * Lists, one line of text each, the circle messages that CircleMessageDao returns for the
 * logged-in user and the user named by the "userId" extra. The screen is titled with the
 * "nickName" extra.
 */
package com.norlatro.itferservice.ui.circle;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.bean.circle.CircleMessage;
import com.norlatro.itferservice.db.dao.CircleMessageDao;
import com.norlatro.itferservice.ui.base.BaseActivity;

/**
 * 一个用户的朋友圈（extras "userId"、"nickName"；"circle_type" 1 为某人的）：登录时下载到本地的他的朋友圈消息
 */
public class BusinessCircleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("nickName"));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        // Needs a logged-in user on MyApplication, since mLoginUser is dereferenced directly. The
        // list is built once in onCreate and not refreshed.
        for (CircleMessage message : CircleMessageDao.getInstance().getUserMessages(
                MyApplication.getInstance().mLoginUser.getUserId(), getIntent().getStringExtra("userId"))) {
            adapter.add(message.getText());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        setContentView(listView);
    }
}
