/*
 * Shows a list of chat rooms fetched from the address that getRoomListUrl returns, and reloads it
 * on every onResume. The names go into the adapter, while the full MucRoom objects are kept in
 * mRooms in the same order. That order lets a row's position index its room when onItemClick opens
 * RoomInfoActivity. AllRoomFragment overrides only the address.
 */
package com.norlatro.itferservice.ui.groupchat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.bean.message.MucRoom;
import com.norlatro.itferservice.db.dao.FriendDao;
import com.norlatro.itferservice.ui.base.EasyFragment;
import com.norlatro.itferservice.ui.message.RoomInfoActivity;
import com.norlatro.itferservice.util.ToastUtil;
import com.norlatro.itferservice.volley.ArrayResult;
import com.norlatro.itferservice.volley.Result;
import com.norlatro.itferservice.volley.StringJsonArrayRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的群组：每次显示时从服务器取我加入的群组（并存入本地好友表），点一行打开群组信息。
 */
public class RoomFragment extends EasyFragment implements AdapterView.OnItemClickListener {
    /**
     * Kept in the same order as the adapter's rows; onItemClick looks up a room by row position.
     */
    private final List<MucRoom> mRooms = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int inflateLayoutId() {
        return R.layout.fragment_room;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, boolean isCreate) {
        ListView listView = (ListView) findViewById(R.id.room_list);
        // The adapter owns a list separate from mRooms, and the response handler refills both
        // together.
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    /** 取群组列表的地址 */
    protected String getRoomListUrl() {
        return MyApplication.getInstance().getConfig().ROOM_LIST_HIS;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume lets rooms created or joined on another screen appear on
        // return.
        loadRooms();
    }

    private void loadRooms() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", MyApplication.getInstance().mAccessToken);
        StringJsonArrayRequest<MucRoom> request = new StringJsonArrayRequest<>(getRoomListUrl(),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.showErrorNet(MyApplication.getContext());
                    }
                }, new StringJsonArrayRequest.Listener<MucRoom>() {
                    @Override
                    public void onResponse(ArrayResult<MucRoom> result) {
                        // getActivity is null once the fragment is detached, so a late response is
                        // dropped before any context is needed.
                        if (getActivity() == null || !Result.defaultParser(getActivity(), result, true)) {
                            return;
                        }
                        // Only the user's own rooms, fetched from ROOM_LIST_HIS, are saved to the
                        // local friend table; a subclass using another address skips the save.
                        if (getRoomListUrl().equals(MyApplication.getInstance().getConfig().ROOM_LIST_HIS)) {
                            FriendDao.getInstance().addRooms(new Handler(), MyApplication.getInstance().mLoginUser.getUserId(),
                                    result.getData(), null);
                        }
                        // Clearing both lists first replaces the old rows instead of adding
                        // duplicates on each resume.
                        mRooms.clear();
                        mRooms.addAll(result.getData());
                        mAdapter.clear();
                        for (MucRoom room : mRooms) {
                            mAdapter.add(room.getName());
                        }
                    }
                }, MucRoom.class, params);
        // The request is tagged with this instance's hash code in hex.
        MyApplication.getInstance().getFastVolley().addDefaultRequest(Integer.toHexString(hashCode()), request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), RoomInfoActivity.class);
        intent.putExtra("userId", mRooms.get(position).getJid());
        startActivity(intent);
    }
}
