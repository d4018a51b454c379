/*
 * Wraps the private "login_user_info" preferences file for the logged-in IM user. Every write uses
 * commit, so it completes synchronously before the method returns.
 */
package com.norlatro.itferservice.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * IM 登录用户的本地信息
 */
public class UserSp {
    private static final String SP_NAME = "login_user_info";
    private static final String KEY_UPDATE = "update";
    private static UserSp instance;
    private final SharedPreferences mSp;
    private final Context mContext;

    private UserSp(Context context) {
        mContext = context.getApplicationContext();
        mSp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static UserSp getInstance(Context context) {
        // The cached instance is rebuilt whenever it belongs to a different application context.
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new UserSp(context);
        }
        return instance;
    }

    /** 登录后的数据是否已下载完 */
    public void setUpdate(boolean update) {
        mSp.edit().putBoolean(KEY_UPDATE, update).commit();
    }

    public void setUserInfo(String userId, String telephone, String password, String accessToken) {
        mSp.edit().putString("user_id", userId).putString("telephone", telephone)
                .putString("password", password).putString("access_token", accessToken).commit();
    }

    /** 登录时保存的 MD5 密码（XMPP 登录用） */
    public String getPassword() {
        // Returns an empty string when no password was saved.
        return mSp.getString("password", "");
    }

    public void clearUserInfo() {
        // Removes every key in the file, including the update flag.
        mSp.edit().clear().commit();
    }
}
