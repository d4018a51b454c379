/*
 * Opens the local IM database file at schema version 1 and creates its seven tables the first time
 * the file is made; the DAO classes reach it only through getInstance. The single instance is
 * rebuilt whenever the application context it was built with is no longer the current one. Tables
 * keyed by ownerId keep each logged-in user's rows apart inside one file.
 */
package com.norlatro.itferservice.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norlatro.itferservice.MyApplication;

/**
 * IM 数据的本地数据库
 */
public class SQLiteHelper extends SQLiteOpenHelper {
    private static SQLiteHelper instance;
    private final Context mContext;

    private SQLiteHelper(Context context) {
        super(context, "itfer_im.db", null, 1);
        mContext = context;
    }

    /** 跟随当前的 Application 实例 */
    public static synchronized SQLiteHelper getInstance() {
        // The contexts are compared by reference: a new Application object gets a fresh helper
        // bound to it, while repeated calls within the same process reuse one helper.
        if (instance == null || instance.mContext != MyApplication.getContext()) {
            instance = new SQLiteHelper(MyApplication.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created, and is not run again for an existing
        // file.
        db.execSQL("CREATE TABLE user (userId TEXT PRIMARY KEY, nickName TEXT, telephone TEXT, description TEXT,"
                + " companyId INTEGER, balance REAL)");
        // The composite key lets insertWithOnConflict with REPLACE keep a single row per owner and
        // friend, which the DAOs rely on.
        db.execSQL("CREATE TABLE friend (ownerId TEXT, userId TEXT, nickName TEXT, remarkName TEXT, status INTEGER,"
                + " roomFlag INTEGER, roomId TEXT, content TEXT, PRIMARY KEY (ownerId, userId))");
        db.execSQL("CREATE TABLE circle_message (ownerId TEXT, messageId TEXT, userId TEXT, nickname TEXT, text TEXT,"
                + " time INTEGER, PRIMARY KEY (ownerId, messageId))");
        // _id autoincrements, so it records the order in which chat messages were inserted.
        db.execSQL("CREATE TABLE chat_message (_id INTEGER PRIMARY KEY AUTOINCREMENT, ownerId TEXT, friendId TEXT,"
                + " packetId TEXT, type INTEGER, content TEXT, filePath TEXT, fromUserId TEXT, fromUserName TEXT,"
                + " timeSend INTEGER, fileSize INTEGER, timeLen INTEGER, isMySend INTEGER, isUpload INTEGER, messageState INTEGER)");
        // This table has no key, so duplicate rows are avoided only because RoomMemberDao deletes
        // a room's rows before reinserting them.
        db.execSQL("CREATE TABLE room_member (roomId TEXT, userId TEXT, nickName TEXT)");
        db.execSQL("CREATE TABLE new_friend (ownerId TEXT, userId TEXT, fromUserName TEXT, type INTEGER, content TEXT,"
                + " timeSend INTEGER, state INTEGER, PRIMARY KEY (ownerId, userId))");
        db.execSQL("CREATE TABLE my_photo (ownerId TEXT, photoId TEXT, url TEXT, PRIMARY KEY (ownerId, photoId))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
