/*
 * Keeps the logged-in user's contacts in the friend table, one row per (ownerId, userId); rooms
 * share the table, stored with roomFlag 1 and the room's jid as userId. Bulk loads run in a
 * transaction and then post an optional completion callback to a handler. Single-row calls change
 * status, remark name or last-message content, or delete a row. Reads filter by owner plus a fixed
 * condition: roomFlag 0 with status 2 for friends, or roomFlag 1 or status 2 for the message list.
 */
package com.norlatro.itferservice.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.norlatro.itferservice.bean.AttentionUser;
import com.norlatro.itferservice.bean.Friend;
import com.norlatro.itferservice.bean.message.ChatMessage;
import com.norlatro.itferservice.bean.message.MucRoom;
import com.norlatro.itferservice.db.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友和群组（群组以 roomFlag=1 的好友保存）
 */
public class FriendDao {
    private static final FriendDao instance = new FriendDao();

    public static FriendDao getInstance() {
        return instance;
    }

    /**
     * Each user becomes a friend row with roomFlag 0 and its status copied as given, so only users
     * with status 2 later appear in getFriends.
     */
    public void addAttentionUsers(Handler handler, String loginUserId, List<AttentionUser> users, final OnCompleteListener listener) {
        SQLiteDatabase db = SQLiteHelper.getInstance().getWritableDatabase();
        db.beginTransaction();
        try {
            if (users != null) {
                for (AttentionUser user : users) {
                    ContentValues values = new ContentValues();
                    values.put("ownerId", loginUserId);
                    values.put("userId", user.getToUserId());
                    values.put("nickName", user.getToNickName());
                    values.put("remarkName", user.getRemarkName());
                    values.put("status", user.getStatus());
                    values.put("roomFlag", 0);
                    // REPLACE deletes the existing row before inserting, so columns not set here,
                    // such as content and roomId, come back as NULL.
                    db.insertWithOnConflict("friend", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Reached only if the batch did not throw; a null or empty list still notifies the
        // listener.
        post(handler, listener);
    }

    /**
     * Each room is stored as a friend row keyed by its jid, with its server id in roomId. Status
     * is not written, and roomFlag is 1, so getFriends never returns rooms while
     * getFriendsAndRooms does.
     */
    public void addRooms(Handler handler, String loginUserId, List<MucRoom> rooms, final OnCompleteListener listener) {
        SQLiteDatabase db = SQLiteHelper.getInstance().getWritableDatabase();
        db.beginTransaction();
        try {
            if (rooms != null) {
                for (MucRoom room : rooms) {
                    ContentValues values = new ContentValues();
                    values.put("ownerId", loginUserId);
                    values.put("userId", room.getJid());
                    values.put("nickName", room.getName());
                    values.put("roomFlag", 1);
                    values.put("roomId", room.getId());
                    db.insertWithOnConflict("friend", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        post(handler, listener);
    }

    /**
     * Returns null when the owner has no row for that id; roomFlag and roomId are not read into
     * the result.
     */
    public Friend getFriend(String ownerId, String friendId) {
        Cursor cursor = SQLiteHelper.getInstance().getReadableDatabase().rawQuery(
                "select userId,nickName,remarkName,status from friend where ownerId=? and userId=?",
                new String[]{ownerId, friendId});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Friend friend = new Friend();
            friend.setOwnerId(ownerId);
            friend.setUserId(cursor.getString(0));
            friend.setNickName(cursor.getString(1));
            friend.setRemarkName(cursor.getString(2));
            friend.setStatus(cursor.getInt(3));
            return friend;
        } finally {
            cursor.close();
        }
    }

    /**
     * This is a full-row REPLACE, so the roomId and content of an existing row are not kept.
     */
    public void createOrUpdateFriend(Friend friend) {
        ContentValues values = new ContentValues();
        values.put("ownerId", friend.getOwnerId());
        values.put("userId", friend.getUserId());
        values.put("nickName", friend.getNickName());
        values.put("remarkName", friend.getRemarkName());
        values.put("status", friend.getStatus());
        values.put("roomFlag", friend.getRoomFlag());
        SQLiteHelper.getInstance().getWritableDatabase().insertWithOnConflict("friend", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** 好友（不含群组） */
    public List<Friend> getFriends(String ownerId) {
        // Only rows with roomFlag 0 and status 2 are returned; rows in any other status are left
        // out.
        return query(ownerId, "roomFlag=0 and status=2");
    }

    /** 好友和群组，消息页用 */
    public List<Friend> getFriendsAndRooms(String ownerId) {
        // The parentheses keep the OR grouped once query appends it after "ownerId=? and"; without
        // them, rows of other owners with status 2 would also match.
        return query(ownerId, "(roomFlag=1 or status=2)");
    }

    /**
     * condition is concatenated into the SQL, and only ownerId is bound as an argument, so callers
     * pass only the fixed strings above. With no order by clause, rows come back in whatever order
     * SQLite returns them.
     */
    private List<Friend> query(String ownerId, String condition) {
        List<Friend> friends = new ArrayList<>();
        Cursor cursor = SQLiteHelper.getInstance().getReadableDatabase().rawQuery(
                "select userId,nickName,remarkName,status,roomFlag,roomId from friend where ownerId=? and " + condition,
                new String[]{ownerId});
        try {
            while (cursor.moveToNext()) {
                Friend friend = new Friend();
                friend.setOwnerId(ownerId);
                friend.setUserId(cursor.getString(0));
                friend.setNickName(cursor.getString(1));
                friend.setRemarkName(cursor.getString(2));
                friend.setStatus(cursor.getInt(3));
                friend.setRoomFlag(cursor.getInt(4));
                friend.setRoomId(cursor.getString(5));
                friends.add(friend);
            }
        } finally {
            cursor.close();
        }
        return friends;
    }

    /** 没有这一行时新建 */
    public void updateFriendStatus(String ownerId, String userId, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        SQLiteDatabase db = SQLiteHelper.getInstance().getWritableDatabase();
        // update returns the number of rows changed, and 0 means no row exists yet, so a bare
        // friend row is inserted. Example: updateFriendStatus("a", "b", 2) on an empty table
        // inserts (a, b, status 2, roomFlag 0), and that row then appears in getFriends("a").
        if (db.update("friend", values, "ownerId=? and userId=?", new String[]{ownerId, userId}) == 0) {
            values.put("ownerId", ownerId);
            values.put("userId", userId);
            values.put("roomFlag", 0);
            db.insert("friend", null, values);
        }
    }

    /**
     * Does nothing when the owner has no row for that user.
     */
    public void setRemarkName(String ownerId, String userId, String remarkName) {
        ContentValues values = new ContentValues();
        values.put("remarkName", remarkName);
        SQLiteHelper.getInstance().getWritableDatabase().update("friend", values, "ownerId=? and userId=?",
                new String[]{ownerId, userId});
    }

    public void deleteFriend(String ownerId, String userId) {
        SQLiteHelper.getInstance().getWritableDatabase().delete("friend", "ownerId=? and userId=?",
                new String[]{ownerId, userId});
    }

    /** 会话的最后一条消息 */
    public void updateLastChatMessage(String ownerId, String friendId, ChatMessage message) {
        updateFriendContent(ownerId, friendId, message.getContent(), message.getType(), message.getTimeSend());
    }

    /**
     * Only the content column of an existing row changes; if no row matches, nothing is written.
     */
    public void updateFriendContent(String ownerId, String userId, String content, int type, int timeSend) {
        ContentValues values = new ContentValues();
        values.put("content", content);
        SQLiteHelper.getInstance().getWritableDatabase().update("friend", values, "ownerId=? and userId=?",
                new String[]{ownerId, userId});
    }

    /**
     * Package-private so the other DAOs can share it. The callback runs on the handler's thread,
     * and when there is no listener the handler is not touched and may be null.
     */
    static void post(Handler handler, final OnCompleteListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted();
                }
            });
        }
    }
}
