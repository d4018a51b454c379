package com.norlatro.itferservice.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.norlatro.itferservice.bean.AttentionUser;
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
