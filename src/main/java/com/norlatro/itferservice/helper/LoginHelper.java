/*
 * Stores a successful IM login in three places: the user goes into the local user table, the
 * credentials and token into UserSp, and the user and token onto the application object. The
 * broadcast methods then let other screens react through ACTION_LOGIN or ACTION_LOGOUT.
 */
package com.norlatro.itferservice.helper;

import android.content.Context;
import android.content.Intent;

import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.bean.LoginRegisterResult;
import com.norlatro.itferservice.bean.User;
import com.norlatro.itferservice.db.dao.UserDao;
import com.norlatro.itferservice.sp.UserSp;
import com.norlatro.itferservice.volley.ObjectResult;

/**
 * IM 登录状态：保存登录用户并通知其它界面
 */
public class LoginHelper {
    public static final String ACTION_LOGIN = "com.norlatro.itferservice.action.login";
    public static final String ACTION_LOGOUT = "com.norlatro.itferservice.action.logout";

    /** 保存 IM 登录结果，成功返回 true */
    public static boolean setLoginUser(Context context, String account, String digestPwd, ObjectResult<LoginRegisterResult> result) {
        LoginRegisterResult data = result.getData();
        // A result without data or a user id fails before anything is saved.
        if (data == null || data.getUserId() == null) {
            return false;
        }
        User user = new User();
        user.setUserId(data.getUserId());
        user.setNickName(data.getNickName());
        user.setTelephone(account);
        user.setCompanyId(data.getCompanyId());
        // If the database write fails, the preferences and in-memory login state are left as they
        // were.
        if (!UserDao.getInstance().updateByUser(user)) {
            return false;
        }
        // account is saved under the telephone key and digestPwd under the password key.
        UserSp.getInstance(context).setUserInfo(data.getUserId(), account, digestPwd, data.getAccess_token());
        MyApplication.getInstance().mLoginUser = user;
        MyApplication.getInstance().mAccessToken = data.getAccess_token();
        return true;
    }

    public static void broadcastLogin(Context context) {
        context.sendBroadcast(new Intent(ACTION_LOGIN));
    }

    public static void broadcastLogout(Context context) {
        context.sendBroadcast(new Intent(ACTION_LOGOUT));
    }
}
