/*
 * Records, for each owner and user, the latest friend-related message in new_friend, plus a
 * separate state column. createOrUpdateNewFriend writes only the message columns.
 * ascensionNewFriend follows that write with a state update, and changeNewFriendState sets the
 * state on its own.
 */
package com.norlatro.itferservice.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.norlatro.itferservice.bean.message.NewFriendMessage;
import com.norlatro.itferservice.db.SQLiteHelper;

/**
 * 新朋友：与每个用户最后一条好友消息（new_friend 表）及其状态（10 已打招呼，16 已删除，18 已拉黑，
 * 22 已加为好友，24 已移出黑名单；state 为 2 时为好友）
 */
public class NewFriendDao {
    private static final NewFriendDao instance = new NewFriendDao();

    public static NewFriendDao getInstance() {
        return instance;
    }

    /**
     * REPLACE on (ownerId, userId) deletes the old row, so any previously stored state is lost and
     * reads back as NULL until it is set again.
     */
    public boolean createOrUpdateNewFriend(NewFriendMessage message) {
        ContentValues values = new ContentValues();
        values.put("ownerId", message.getOwnerId());
        values.put("userId", message.getUserId());
        values.put("fromUserName", message.getFromUserName());
        values.put("type", message.getType());
        values.put("content", message.getContent());
        values.put("timeSend", message.getTimeSend());
        return SQLiteHelper.getInstance().getWritableDatabase()
                .insertWithOnConflict("new_friend", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public void changeNewFriendState(String userId, int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        // Matches on userId only, so rows with that userId change under every owner.
        SQLiteHelper.getInstance().getWritableDatabase().update("new_friend", values, "userId=?", new String[]{userId});
    }

    /** 保存这条消息并把状态设为 state */
    public void ascensionNewFriend(NewFriendMessage message, int state) {
        // Must run before the state update, because its REPLACE would otherwise wipe out the state
        // just set.
        createOrUpdateNewFriend(message);
        ContentValues values = new ContentValues();
        values.put("state", state);
        SQLiteHelper.getInstance().getWritableDatabase().update("new_friend", values, "ownerId=? and userId=?",
                new String[]{message.getOwnerId(), message.getUserId()});
    }
}
