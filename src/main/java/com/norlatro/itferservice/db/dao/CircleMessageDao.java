/*
 * Caches moments posts for each logged-in user in circle_message and reads one poster's posts
 * back, newest first. Writes run in one transaction that replaces any row with the same owner and
 * messageId. Only after that transaction ends is the optional listener posted to the given
 * handler, through FriendDao's shared helper.
 */
package com.norlatro.itferservice.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.norlatro.itferservice.bean.circle.CircleMessage;
import com.norlatro.itferservice.db.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈消息
 */
public class CircleMessageDao {
    private static final CircleMessageDao instance = new CircleMessageDao();

    public static CircleMessageDao getInstance() {
        return instance;
    }

    /**
     * handler must be non-null whenever a listener is passed. A null list still commits an empty
     * transaction and still notifies the listener.
     */
    public void addMessages(Handler handler, String loginUserId, List<CircleMessage> messages, OnCompleteListener listener) {
        SQLiteDatabase db = SQLiteHelper.getInstance().getWritableDatabase();
        db.beginTransaction();
        try {
            if (messages != null) {
                for (CircleMessage message : messages) {
                    ContentValues values = new ContentValues();
                    values.put("ownerId", loginUserId);
                    values.put("messageId", message.getMessageId());
                    values.put("userId", message.getUserId());
                    values.put("nickname", message.getNickname());
                    values.put("text", message.getText());
                    values.put("time", message.getTime());
                    // REPLACE means that fetching the same post again updates it, rather than
                    // failing on the (ownerId, messageId) key.
                    db.insertWithOnConflict("circle_message", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so an exception from
            // any insert rolls back every row of this batch.
            db.endTransaction();
        }
        // The listener is posted after the commit, so when it runs on the handler's thread it sees
        // the saved rows.
        FriendDao.post(handler, listener);
    }

    /** 一个用户的朋友圈消息，新的在前 */
    public List<CircleMessage> getUserMessages(String loginUserId, String userId) {
        List<CircleMessage> messages = new ArrayList<>();
        Cursor cursor = SQLiteHelper.getInstance().getReadableDatabase().rawQuery(
                "select messageId,nickname,text,time from circle_message where ownerId=? and userId=? order by time desc",
                new String[]{loginUserId, userId});
        try {
            while (cursor.moveToNext()) {
                CircleMessage message = new CircleMessage();
                message.setMessageId(cursor.getString(0));
                // userId is not selected from the table but copied from the argument, because the
                // where clause already fixes it.
                message.setUserId(userId);
                message.setNickname(cursor.getString(1));
                message.setText(cursor.getString(2));
                message.setTime(cursor.getLong(3));
                messages.add(message);
            }
        } finally {
            cursor.close();
        }
        return messages;
    }
}
