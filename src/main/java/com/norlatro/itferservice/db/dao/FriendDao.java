package com.norlatro.itferservice.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.norlatro.itferservice.bean.AttentionUser;
import com.norlatro.itferservice.bean.Friend;
import com.norlatro.itferservice.bean.message.MucRoom;
import com.norlatro.itferservice.db.SQLiteHelper;

import java.util.List;

/**
 * 好友和群组（群组以 roomFlag=1 的好友保存）
 */
public class FriendDao {
    private static final FriendDao instance = new FriendDao();

    public static FriendDao getInstance() {
        return instance;
    }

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
                    db.insertWithOnConflict("friend", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        post(handler, listener);
    }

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
