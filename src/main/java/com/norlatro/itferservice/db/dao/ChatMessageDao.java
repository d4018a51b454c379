/*
 * Stores and reads one-to-one chat messages in chat_message, tagging each row with the logged-in
 * owner and the friend. A message is inserted once, which assigns its autoincrement _id. Its
 * upload state is then updated by _id and its send state by packetId, both within the same owner
 * and friend. Reads return the whole conversation in _id order, and booleans are kept as 1/0
 * integers.
 */
package com.norlatro.itferservice.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.norlatro.itferservice.bean.message.ChatMessage;
import com.norlatro.itferservice.db.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊消息，按登录用户和好友保存
 */
public class ChatMessageDao {
    private static final ChatMessageDao instance = new ChatMessageDao();

    public static ChatMessageDao getInstance() {
        return instance;
    }

    /** 保存一条与 toUserId 的消息（自己发的或收到的），并给消息填上 _id */
    public boolean saveNewSingleChatMessageForme(String loginUserId, String toUserId, ChatMessage message) {
        ContentValues values = new ContentValues();
        values.put("ownerId", loginUserId);
        values.put("friendId", toUserId);
        values.put("packetId", message.getPacketId());
        values.put("type", message.getType());
        values.put("content", message.getContent());
        values.put("filePath", message.getFilePath());
        values.put("fromUserId", message.getFromUserId());
        values.put("fromUserName", message.getFromUserName());
        values.put("timeSend", message.getTimeSend());
        values.put("fileSize", message.getFileSize());
        values.put("timeLen", message.getTimeLen());
        values.put("isMySend", message.isMySend() ? 1 : 0);
        values.put("isUpload", message.isUpload() ? 1 : 0);
        values.put("messageState", message.getMessageState());
        // insert returns the new rowid, or -1 when the insert fails. That value is written into
        // the message either way, so a failed save leaves _id at -1 and the method returns false.
        long id = SQLiteHelper.getInstance().getWritableDatabase().insert("chat_message", null, values);
        message.set_id((int) id);
        return id != -1;
    }

    /**
     * Matches the message by its _id within the conversation. Only a successful upload replaces
     * content with the url; otherwise only the isUpload flag changes and content stays as it was.
     */
    public void updateMessageUploadState(String loginUserId, String toUserId, int msgId, boolean isUpload, String url) {
        ContentValues values = new ContentValues();
        values.put("isUpload", isUpload ? 1 : 0);
        if (isUpload) {
            values.put("content", url);
        }
        SQLiteHelper.getInstance().getWritableDatabase().update("chat_message", values,
                "ownerId=? and friendId=? and _id=?", new String[]{loginUserId, toUserId, String.valueOf(msgId)});
    }

    /**
     * Matched by packetId rather than _id, so the state can be applied when only the packet id is
     * known; every row of this conversation with that packetId is updated.
     */
    public void updateMessageSendState(String loginUserId, String toUserId, String packetId, int state) {
        ContentValues values = new ContentValues();
        values.put("messageState", state);
        SQLiteHelper.getInstance().getWritableDatabase().update("chat_message", values,
                "ownerId=? and friendId=? and packetId=?", new String[]{loginUserId, toUserId, packetId});
    }

    /** 与好友的全部消息，按时间先后 */
    public List<ChatMessage> getSingleChatMessages(String loginUserId, String toUserId) {
        List<ChatMessage> messages = new ArrayList<>();
        // Rows come back in _id order, which is the order they were saved; this matches send time
        // only if messages were saved in that order.
        Cursor cursor = SQLiteHelper.getInstance().getReadableDatabase().rawQuery(
                "select _id,packetId,type,content,filePath,fromUserId,fromUserName,timeSend,fileSize,timeLen,isMySend,isUpload,messageState"
                        + " from chat_message where ownerId=? and friendId=? order by _id", new String[]{loginUserId, toUserId});
        // The cursor is closed in finally, so an exception from a getter does not leave it open.
        try {
            while (cursor.moveToNext()) {
                ChatMessage message = new ChatMessage();
                message.set_id(cursor.getInt(0));
                message.setPacketId(cursor.getString(1));
                message.setType(cursor.getInt(2));
                message.setContent(cursor.getString(3));
                message.setFilePath(cursor.getString(4));
                message.setFromUserId(cursor.getString(5));
                message.setFromUserName(cursor.getString(6));
                message.setTimeSend(cursor.getInt(7));
                message.setFileSize(cursor.getLong(8));
                message.setTimeLen(cursor.getInt(9));
                // A stored 1 reads back as true, and any other value reads back as false.
                message.setMySend(cursor.getInt(10) == 1);
                message.setUpload(cursor.getInt(11) == 1);
                message.setMessageState(cursor.getInt(12));
                messages.add(message);
            }
        } finally {
            cursor.close();
        }
        return messages;
    }
}
