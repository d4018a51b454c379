/*
 * Caches the user's photo list in my_photo, replacing any row with the same owner and photoId, and
 * then posts the optional completion listener to the handler.
 */
package com.norlatro.itferservice.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.norlatro.itferservice.bean.MyPhoto;
import com.norlatro.itferservice.db.SQLiteHelper;

import java.util.List;

/**
 * 用户相册
 */
public class MyPhotoDao {
    private static final MyPhotoDao instance = new MyPhotoDao();

    public static MyPhotoDao getInstance() {
        return instance;
    }

    public void addPhotos(Handler handler, String loginUserId, List<MyPhoto> photos, OnCompleteListener listener) {
        SQLiteDatabase db = SQLiteHelper.getInstance().getWritableDatabase();
        // No transaction wraps this loop, so each insert commits on its own. A null list writes
        // nothing but still notifies the listener.
        if (photos != null) {
            for (MyPhoto photo : photos) {
                ContentValues values = new ContentValues();
                values.put("ownerId", loginUserId);
                values.put("photoId", photo.getPhotoId());
                values.put("url", photo.getUrl());
                db.insertWithOnConflict("my_photo", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
        FriendDao.post(handler, listener);
    }
}
