/*
 * Lets the user tick friends from the local friend table and name a new group chat room, then
 * creates the room on the server. onCreate fills a multiple-choice list from mFriends in order, so
 * row i is friend i. The button calls createRoom, which reads the ticked rows, checks the name and
 * the selection, and posts ROOM_ADD. On success the new room is stored locally, RoomInfoActivity
 * opens for it and this screen closes.
 */
package com.norlatro.itferservice.ui.groupchat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.bean.Friend;
import com.norlatro.itferservice.bean.message.MucRoom;
import com.norlatro.itferservice.db.dao.FriendDao;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.norlatro.itferservice.ui.message.RoomInfoActivity;
import com.norlatro.itferservice.util.ToastUtil;
import com.norlatro.itferservice.volley.ObjectResult;
import com.norlatro.itferservice.volley.Result;
import com.norlatro.itferservice.volley.StringJsonObjectRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择好友建群：勾选好友、填写群名，建好后打开新群组的信息。
 */
public class SelectContactsActivity extends BaseActivity {
    private ListView mListView;
    /**
     * Loaded once in onCreate; its order matches the list rows, which createRoom depends on to map
     * a ticked row back to a user id.
     */
    private List<Friend> mFriends;
    private String mLoginUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contacts);
        setTitle(R.string.select_contacts_title);
        mLoginUserId = MyApplication.getInstance().mLoginUser.getUserId();
        mFriends = FriendDao.getInstance().getFriends(mLoginUserId);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        for (Friend friend : mFriends) {
            adapter.add(friend.getShowName());
        }
        mListView = (ListView) findViewById(R.id.contact_list);
        // Multiple choice mode is what makes getCheckedItemPositions keep a ticked state for each
        // row.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(adapter);
        findViewById(R.id.create_room_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createRoom();
            }
        });
    }

    private void createRoom() {
        String name = ((EditText) findViewById(R.id.room_name_edit)).getText().toString().trim();
        List<String> userIds = new ArrayList<>();
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        // Row positions map directly to mFriends indices: if rows 0 and 2 are ticked, the ids of
        // friends 0 and 2 are collected; rows never touched read as false.
        for (int i = 0; i < mFriends.size(); i++) {
            if (checked.get(i)) {
                userIds.add(mFriends.get(i).getUserId());
            }
        }
        // The trimmed name is checked first, so a blank or spaces-only name is reported even when
        // no friend is ticked.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(mContext, R.string.room_name_empty);
            return;
        }
        if (userIds.isEmpty()) {
            ToastUtil.showToast(mContext, R.string.room_select_contacts);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        params.put("roomName", name);
        // The chosen user ids go as one JSON array string, for example ["1001","1002"].
        params.put("text", JSON.toJSONString(userIds));
        addDefaultRequest(new StringJsonObjectRequest<MucRoom>(mConfig.ROOM_ADD, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showErrorNet(mContext);
            }
        }, new StringJsonObjectRequest.Listener<MucRoom>() {
            @Override
            public void onResponse(ObjectResult<MucRoom> result) {
                // A rejected result or a missing room body ends here and leaves the screen open,
                // so the user can try again.
                if (!Result.defaultParser(mContext, result, true) || result.getData() == null) {
                    return;
                }
                FriendDao.getInstance().addRooms(new Handler(), mLoginUserId, Collections.singletonList(result.getData()), null);
                Intent intent = new Intent(mContext, RoomInfoActivity.class);
                intent.putExtra("userId", result.getData().getJid());
                startActivity(intent);
                // Finishing means the back key on the room information screen does not return to
                // this selection screen.
                finish();
            }
        }, MucRoom.class, params));
    }
}
