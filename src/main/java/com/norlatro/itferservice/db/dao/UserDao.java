/*
 * Saves the logged-in user's profile into the user table, keyed by userId, replacing any existing
 * row for that id.
 */
package com.norlatro.itferservice.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.norlatro.itferservice.bean.User;
import com.norlatro.itferservice.db.SQLiteHelper;

/**
 * 登录用户的资料
 */
public class UserDao {
    private static final UserDao instance = new UserDao();

    public static UserDao getInstance() {
        return instance;
    }

    /** 保存或更新用户资料 */
    public boolean updateByUser(User user) {
        // Returns false without touching the database when there is no userId to key the row by.
        if (user == null || user.getUserId() == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("userId", user.getUserId());
        values.put("nickName", user.getNickName());
        values.put("telephone", user.getTelephone());
        values.put("description", user.getDescription());
        values.put("companyId", user.getCompanyId());
        values.put("balance", user.getBalance());
        SQLiteDatabase db = SQLiteHelper.getInstance().getWritableDatabase();
        // insertWithOnConflict returns -1 on failure, so true means the row was written.
        return db.insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }
}
