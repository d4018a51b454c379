/*
 * Loads one chat room from the server and shows its name, description and members, then opens a
 * member's profile when a row is tapped. onCreate sets up the row click handler and calls loadRoom
 * with the room jid, which arrives in the "userId" extra. The POST reply sets the title and the
 * two text views, replaces mMembers, saves the members locally and builds a nickname adapter. The
 * click handler looks up mMembers by list position, which works because the adapter rows are added
 * by walking mMembers in order.
 */
package com.norlatro.itferservice.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.bean.RoomMember;
import com.norlatro.itferservice.bean.message.MucRoom;
import com.norlatro.itferservice.db.dao.RoomMemberDao;
import com.norlatro.itferservice.ui.base.BaseActivity;
import com.norlatro.itferservice.ui.circle.BasicInfoActivity;
import com.norlatro.itferservice.util.ToastUtil;
import com.norlatro.itferservice.volley.ObjectResult;
import com.norlatro.itferservice.volley.Result;
import com.norlatro.itferservice.volley.StringJsonObjectRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群组信息（extra "userId" 为群组的 jid）：名称、说明和成员，成员存入本地；点成员打开其资料。
 */
public class RoomInfoActivity extends BaseActivity {
    private ListView mMemberList;
    /**
     * Null until the first successful reply; the list has no rows before then, so the click
     * handler cannot read it early.
     */
    private List<RoomMember> mMembers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_info);
        mMemberList = (ListView) findViewById(R.id.room_member_list);
        mMemberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, BasicInfoActivity.class);
                // The row position indexes mMembers directly because each adapter row was added in
                // the same order as the list.
                intent.putExtra("userId", mMembers.get(position).getUserId());
                startActivity(intent);
            }
        });
        // Here the extra named "userId" holds the room's jid, not a person's id.
        loadRoom(getIntent().getStringExtra("userId"));
    }

    private void loadRoom(String roomJid) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        params.put("roomJid", roomJid);
        // Queued through the activity's default request path. Transport failures only show the
        // generic network toast, and server-side failures are handled in onResponse.
        addDefaultRequest(new StringJsonObjectRequest<MucRoom>(mConfig.ROOM_GET, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showErrorNet(mContext);
            }
        }, new StringJsonObjectRequest.Listener<MucRoom>() {
            @Override
            public void onResponse(ObjectResult<MucRoom> result) {
                // defaultParser with showToast true has already shown the server message or the
                // generic data error, so this branch only stops. A success reply with no data also
                // leaves the screen empty.
                if (!Result.defaultParser(mContext, result, true) || result.getData() == null) {
                    return;
                }
                MucRoom room = result.getData();
                setTitle(room.getName());
                ((TextView) findViewById(R.id.room_name_tv)).setText(room.getName());
                ((TextView) findViewById(R.id.room_desc_tv)).setText(room.getDesc());
                mMembers = room.getMembers();
                // The members are stored under the room's id, not under the jid used in the
                // request.
                RoomMemberDao.getInstance().saveRoomMembers(room.getId(), mMembers);
                // Each row of simple_list_item_1 shows one line of text, here the member's
                // nickname.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
                for (RoomMember member : mMembers) {
                    adapter.add(member.getNickName());
                }
                mMemberList.setAdapter(adapter);
            }
        }, MucRoom.class, params));
    }
}
