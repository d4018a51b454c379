/*
 * Mirrors each room's member list in room_member, a table with no key. Saving clears the room's
 * rows and inserts the new list in one transaction. Reading returns each member's userId and
 * nickname for a room, in table order.
 */
package com.norlatro.itferservice.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlatro.itferservice.bean.RoomMember;
import com.norlatro.itferservice.db.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组成员（room_member 表，按群组 id 存）
 */
public class RoomMemberDao {
    private static final RoomMemberDao instance = new RoomMemberDao();

    public static RoomMemberDao getInstance() {
        return instance;
    }

    /** 以服务器返回的成员替换该群组的成员 */
    public void saveRoomMembers(String roomId, List<RoomMember> members) {
        SQLiteDatabase db = SQLiteHelper.getInstance().getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting first stops repeated saves from duplicating members. Because the delete is
            // in the same transaction, a failing insert or a null members list rolls it back and
            // the old member list stays.
            db.delete("room_member", "roomId=?", new String[]{roomId});
            for (RoomMember member : members) {
                ContentValues values = new ContentValues();
                values.put("roomId", roomId);
                values.put("userId", member.getUserId());
                values.put("nickName", member.getNickName());
                db.insert("room_member", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * An unknown roomId gives an empty list, not null.
     */
    public List<RoomMember> getRoomMember(String roomId) {
        List<RoomMember> members = new ArrayList<>();
        Cursor cursor = SQLiteHelper.getInstance().getReadableDatabase().rawQuery(
                "select userId,nickName from room_member where roomId=?", new String[]{roomId});
        try {
            while (cursor.moveToNext()) {
                RoomMember member = new RoomMember();
                member.setUserId(cursor.getString(0));
                member.setNickName(cursor.getString(1));
                members.add(member);
            }
        } finally {
            cursor.close();
        }
        return members;
    }
}
