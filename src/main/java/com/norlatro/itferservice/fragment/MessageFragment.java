/*
 * Lists the logged-in user's friends and rooms from the local friend table, grouped and sorted by
 * first letter. The list view and adapter are built once, when the view is first created, and both
 * share mFriends. load refills that list on every resume and whenever the fragment is shown again,
 * then hands it to the adapter. A click opens a chat for a friend row, or the room info screen for
 * a room, passing the room's userId.
 */
package com.norlatro.itferservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.adapter.FriendSortAdapter;
import com.norlatro.itferservice.bean.Friend;
import com.norlatro.itferservice.db.dao.FriendDao;
import com.norlatro.itferservice.sortlist.BaseSortModel;
import com.norlatro.itferservice.ui.base.EasyFragment;
import com.norlatro.itferservice.ui.message.ChatActivity;
import com.norlatro.itferservice.ui.message.RoomInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息：好友和群组，点一行进入聊天（群组进入群信息），点头像看资料
 */
public class MessageFragment extends EasyFragment {
    /**
     * Shared with the adapter and rebuilt in place by load, so the click handler indexes the same
     * list the adapter displays.
     */
    private final List<BaseSortModel<Friend>> mFriends = new ArrayList<>();
    private FriendSortAdapter mAdapter;

    @Override
    protected int inflateLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, boolean isCreate) {
        // When isCreate is false, the setup below is skipped and the adapter built earlier is
        // kept.
        if (!isCreate) {
            return;
        }
        ListView listView = (ListView) findViewById(R.id.message_list);
        mAdapter = new FriendSortAdapter(getActivity(), mFriends);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into mFriends, which is in the same sorted order the
                // adapter shows.
                Friend friend = mFriends.get(position).getBean();
                Intent intent;
                // roomFlag 0 means a friend; any other value is treated as a room.
                if (friend.getRoomFlag() == 0) {
                    intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("friend", friend);
                } else {
                    intent = new Intent(getActivity(), RoomInfoActivity.class);
                    intent.putExtra("userId", friend.getUserId());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched by show/hide gets no onResume, so the list is also reloaded when it
        // is revealed.
        if (!hidden) {
            load();
        }
    }

    /** 按名字首字母（A-Z，其余为 #）分组 */
    private void load() {
        mFriends.clear();
        // Reads the table on the main thread each time, because onResume and onHiddenChanged run
        // there.
        for (Friend friend : FriendDao.getInstance().getFriendsAndRooms(MyApplication.getInstance().mLoginUser.getUserId())) {
            // The remark name is used when it is set; otherwise the nickname is used.
            String name = TextUtils.isEmpty(friend.getRemarkName()) ? friend.getNickName() : friend.getRemarkName();
            String letter = TextUtils.isEmpty(name) ? "#" : name.substring(0, 1).toUpperCase();
            BaseSortModel<Friend> model = new BaseSortModel<>();
            // Only A to Z keep their letter; digits, other symbols and CJK characters become "#".
            // Example: "alice" gives A, "Bob" gives B, and "张三" gives #.
            model.setFirstLetter(letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z' ? letter : "#");
            model.setBean(friend);
            mFriends.add(model);
        }
        java.util.Collections.sort(mFriends, new java.util.Comparator<BaseSortModel<Friend>>() {
            @Override
            public int compare(BaseSortModel<Friend> a, BaseSortModel<Friend> b) {
                // "#" sorts after every letter, and letters otherwise compare alphabetically;
                // Collections.sort is stable, so entries with the same letter keep their query
                // order. Example: B, #, A sorts to A, B, #.
                return a.getFirstLetter().equals("#") == b.getFirstLetter().equals("#")
                        ? a.getFirstLetter().compareTo(b.getFirstLetter()) : a.getFirstLetter().equals("#") ? 1 : -1;
            }
        });
        // Passes in the same list object that the adapter already holds.
        mAdapter.setData(mFriends);
    }
}
