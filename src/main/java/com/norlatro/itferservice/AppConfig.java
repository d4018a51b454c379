/*
 * Builds every IM server endpoint once, in the constructor, by appending a fixed path to the root
 * read from the im_api_url string resource. MyApplication creates one instance in onCreate and
 * hands it out through getConfig. The fields are public and not final, so any holder of the
 * instance can overwrite them.
 */
package com.norlatro.itferservice;

import android.content.Context;

/**
 * IM 服务器的接口地址，根地址取自字符串资源 im_api_url。
 */
public class AppConfig {
    public String USER_LOGIN;
    public String USER_LOGOUT;
    public String USER_GET_URL;
    public String USER_PHOTO_LIST;
    public String USER_GETCODE_IMAGE;
    public String SEND_AUTH_CODE;
    public String VERIFY_TELEPHONE;
    public String DOWNLOAD_CIRCLE_MESSAGE;
    public String FRIENDS_ATTENTION_LIST;
    public String FRIENDS_ATTENTION_ADD;
    public String FRIENDS_BLACKLIST_ADD;
    public String FRIENDS_BLACKLIST_DELETE;
    public String FRIENDS_DELETE;
    public String FRIENDS_NOPULL_MSG;
    public String FRIENDS_REMARK;
    public String ROOM_LIST_HIS;
    public String ROOM_LIST;
    public String ROOM_ADD;
    public String ROOM_GET;
    public String CREATE_COMPANY;
    public String RECHARGE_GET;
    public String RECHARGE_ADD;
    public String UPLOAD_URL;
    public String USER_REGISTER;
    public String COMPANY_LIST;
    public String CONSUMERECORD_GET;

    public AppConfig(Context context) {
        // Paths are appended with no separator, so the resource value must end with a slash. For
        // example, a root ending in /api/ gives /api/user/login, while a root ending in /api would
        // give /apiuser/login.
        String api = context.getString(R.string.im_api_url);
        USER_LOGIN = api + "user/login";
        USER_LOGOUT = api + "user/logout";
        USER_GET_URL = api + "user/get";
        USER_PHOTO_LIST = api + "user/photo/list";
        USER_GETCODE_IMAGE = api + "getImgCode";
        // Sending the SMS code and verifying the telephone use separate paths under the same root.
        SEND_AUTH_CODE = api + "basic/randcode/sendSms";
        VERIFY_TELEPHONE = api + "verify/telephone";
        DOWNLOAD_CIRCLE_MESSAGE = api + "b/circle/msg/ids";
        FRIENDS_ATTENTION_LIST = api + "friends/attention/list";
        FRIENDS_ATTENTION_ADD = api + "friends/attention/add";
        FRIENDS_BLACKLIST_ADD = api + "friends/blacklist/add";
        FRIENDS_BLACKLIST_DELETE = api + "friends/blacklist/delete";
        FRIENDS_DELETE = api + "friends/delete";
        FRIENDS_NOPULL_MSG = api + "friends/update/OfflineNoPushMsg";
        FRIENDS_REMARK = api + "friends/remark";
        ROOM_LIST_HIS = api + "room/list/his";
        ROOM_LIST = api + "room/list";
        ROOM_ADD = api + "room/add";
        ROOM_GET = api + "room/get";
        CREATE_COMPANY = api + "org/company/create";
        RECHARGE_GET = api + "user/Recharge/get";
        RECHARGE_ADD = api + "user/Recharge/add";
        // Uploads go to a servlet path under the same root rather than to a separate host.
        UPLOAD_URL = api + "upload/UploadServlet";
        USER_REGISTER = api + "user/register";
        COMPANY_LIST = api + "org/company/list";
        CONSUMERECORD_GET = api + "user/consumeRecord/list";
    }
}
