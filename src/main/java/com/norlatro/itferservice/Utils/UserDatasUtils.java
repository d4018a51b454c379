/*
 * Keeps the signed-in user's profile, school, location, payment flags and cached lists in static
 * fields, exposed through static getters and setters. It also has lookups that turn order type
 * codes and order state codes into Chinese labels and back. Values last until the process ends or
 * a setter replaces them. Publisher-side and grabber-side state methods use different numbers for
 * the same label, so a code must be decoded by the method of the side that produced it.
 */
package com.norlatro.itferservice.Utils;

import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.norlatro.itferservice.DataUtils.SchoolRegionData;
import com.norlatro.itferservice.GrabWork.Main.Bean.GrabWorkTitle;
import com.norlatro.itferservice.MainActivity.Bean.ServiceItem;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.Square.Bean.AdData_Bean;
import com.norlatro.itferservice.Square.Bean.Square_User;
import com.norlatro.itferservice.login.Bean.LoginResultBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class UserDatasUtils {
    private static final String TAG = "UserDatasUtils>>>>>>..";

    /**
     * Held by reference: setters store the caller's object and getters hand the same object back,
     * so changes made through either side are shared.
     */
    private static Square_User curUser;
    private static List<SchoolRegionData> schoolRegionDatas;
    /**
     * School name and region start as empty strings and their numbers as 0 until a setter runs.
     */
    private static String userSchoolName = "";
    private static String userSchoolRegionName = "";
    private static int userSchoolNum = 0;
    private static int userSchoolRegionNum = 0;
    /**
     * These reference fields, like curUser, schoolRegionDatas and loginResultBean, read as null
     * until their setters run.
     */
    private static String userName;
    private static String userSex;
    private static String userICON;
    private static String UserPhone;
    private static LoginResultBean loginResultBean;
    // 用户的好评率和信誉值
    private static double FAVORABLERATE_REC;
    private static double FAVORABLERATE_PUB;
    private static int CREDITPOINTS_PUB;
    private static int CREDITPOINTS_REC;

    /**
     * Rates are doubles and credit points ints, all 0 until set.
     */
    public static double getFavorablerateRec() {
        return FAVORABLERATE_REC;
    }

    public static void setFavorablerateRec(double favorablerateRec) {
        FAVORABLERATE_REC = favorablerateRec;
    }

    public static double getFavorableratePub() {
        return FAVORABLERATE_PUB;
    }

    public static void setFavorableratePub(double favorableratePub) {
        FAVORABLERATE_PUB = favorableratePub;
    }

    public static int getCreditpointsPub() {
        return CREDITPOINTS_PUB;
    }

    public static void setCreditpointsPub(int creditpointsPub) {
        CREDITPOINTS_PUB = creditpointsPub;
    }

    public static int getCreditpointsRec() {
        return CREDITPOINTS_REC;
    }

    public static void setCreditpointsRec(int creditpointsRec) {
        CREDITPOINTS_REC = creditpointsRec;
    }

    /**
     * Passes the set built here to JPushInterface.setTags with the application instance; the
     * callback only logs the result code with each tag reported back. titleList must be non-null
     * because its size is read.
     */
    public static void setJpushTag(List<GrabWorkTitle> titleList) {
        Set<String> set = new HashSet<>();
        for (int i = 0; i < titleList.size(); i++) {
        }
        JPushInterface.setTags(MyApplication.getInstance(), set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                for (Iterator<String> it = set.iterator(); it.hasNext(); ) {
                    Log.e(TAG, "gotResult: >>>>>>>>>" + i + it.next());
                }
            }
        });
    }

    /**
     * Maps a four-digit order type code to its Chinese label and returns "" for any code not
     * listed; type must be non-null because equals is called on it.
     */
    public static String getWorkTypeString(String type) {
        if (type.equals("1102")) {
            return "拿快递";
        }
        if (type.equals("1101")) {
            return "带饭";
        }
        if (type.equals("3101")) {
            return "学习帮辅";
        }
        if (type.equals("2101")) {
            return "网络维修";
        }
        if (type.equals("2102")) {
            return "电脑维修";
        }
        if (type.equals("2103")) {
            return "后勤保修";
        }
        if (type.equals("4101")) {
            return "物品出租";
        }
        if (type.equals("8001")) {
            return "帮你买";
        }
        if (type.equals("9101")) {
            return "洗衣服";
        }
        if (type.equals("9109")) {
            return "你懂的";
        }
        return "";
    }

    /**
     * Publisher-side label to state code; an unlisted label falls back to 2, the same code as 待抢中,
     * so the two cannot be told apart afterwards.
     */
    public static int getWorkStateFromString(String s) {
        if (s.equals("待抢中")) {
            return 2;
        }
        if (s.equals("进行中")) {
            return 3;
        }
        if (s.equals("待付款")) {
            return 5;
        }
        if (s.equals("未评价")) {
            return 6;
        }
        if (s.equals("已评价")) {
            return 8;
        }
        // Here -3 means 待取消 and -4 means 取消中, the reverse of the grabber-side mapping.
        if (s.equals("待取消")) {
            return -3;
        }
        if (s.equals("取消中")) {
            return -4;
        }
        if (s.equals("已取消")) {
            return -2;
        }

        return 2;
    }

    /**
     * Grabber-side label to state code, defaulting to 1, which getWorkStateFromNum_Grab shows as
     * 无类别; for example "已评价" gives 7 here but 8 from getWorkStateFromString.
     */
    public static int getWorkStateFromString_Grab(String s) {
        if (s.equals("进行中")) {
            return 3;
        }
        if (s.equals("待收款")) {
            return 5;
        }
        if (s.equals("未评价")) {
            return 6;
        }
        if (s.equals("已评价")) {
            return 7;
        }
        if (s.equals("待取消")) {
            return -4;
        }
        if (s.equals("取消中")) {
            return -3;
        }
        if (s.equals("已取消")) {
            return -6;
        }

        return 1;
    }

    /**
     * Reverse of getWorkStateFromString_Grab: -5 and -6 both read 已取消, but 已取消 maps back to -6
     * only, and any other number gives 无类别.
     */
    public static String getWorkStateFromNum_Grab(int num) {
        if (num == 3) {
            return "进行中";
        }
        if (num == 5) {
            return "待收款";
        }
        if (num == 6) {
            return "未评价";
        }
        if (num == 7) {
            return "已评价";
        }
        if (num == -4) {
            return "待取消";
        }

        if (num == -3) {
            return "取消中";
        }

        if (num == -6) {
            return "已取消";
        }
        if (num == -5) {
            return "已取消";
        }
        if (num == -6) {
            return "已取消";
        }

        return "无类别";
    }

    /**
     * Reverse of getWorkStateFromString: -2, -5 and -6 all read 已取消 while the label maps back to
     * -2, and 1, 7 or any unlisted number give 无类别.
     */
    public static String getWorkStateFromNum(int num) {
        if (num == 5) {
            return "待付款";
        }
        if (num == 2) {
            return "待抢中";
        }
        if (num == 3) {
            return "进行中";
        }
        if (num == 6) {
            return "未评价";
        }
        if (num == 8) {
            return "已评价";
        }
        if (num == -3) {
            return "待取消";
        }

        if (num == -4) {
            return "取消中";
        }

        if (num == -2) {
            return "已取消";
        }
        if (num == -5) {
            return "已取消";
        }
        if (num == -6) {
            return "已取消";
        }

        return "无类别";
    }

    /**
     * Coordinates read 0.0 and the description "" until a setter stores a position.
     */
    private static double latitude;
    private static double longitude;
    private static String locationDescripe = "";

    public static Square_User getCurUser() {
        return curUser;
    }

    public static void setCurUser(Square_User curUser) {
        UserDatasUtils.curUser = curUser;
    }
    public static String getUserSchoolName() {
        return userSchoolName;
    }

    public static void setUserSchoolName(String userSchoolName) {
        UserDatasUtils.userSchoolName = userSchoolName;
    }

    public static String getUserSchoolRegionName() {
        return userSchoolRegionName;
    }

    public static void setUserSchoolRegionName(String userSchoolRegionName) {
        UserDatasUtils.userSchoolRegionName = userSchoolRegionName;
    }

    public static int getUserSchoolNum() {
        return userSchoolNum;
    }

    public static void setUserSchoolNum(int userSchoolNum) {
        UserDatasUtils.userSchoolNum = userSchoolNum;
    }

    public static int getUserSchoolRegionNum() {
        return userSchoolRegionNum;
    }

    public static void setUserSchoolRegionNum(int userSchoolRegionNum) {
        UserDatasUtils.userSchoolRegionNum = userSchoolRegionNum;
    }

    /**
     * grabWorkTitles and serviceItems start as empty lists, so their getters return null only
     * after a setter has been given null.
     */
    private static boolean isWeiXinSeccess = false;
    private static List<GrabWorkTitle> grabWorkTitles = new ArrayList<>();
    private static List<ServiceItem> serviceItems = new ArrayList<>();

    public static boolean isWeiXinSeccess() {
        return isWeiXinSeccess;
    }

    public static void setIsWeiXinSeccess(boolean isWeiXinSeccess) {
        UserDatasUtils.isWeiXinSeccess = isWeiXinSeccess;
    }

    public static List<GrabWorkTitle> getGrabWorkTitles() {
        return grabWorkTitles;
    }

    public static void setGrabWorkTitles(List<GrabWorkTitle> grabWorkTitles) {
        UserDatasUtils.grabWorkTitles = grabWorkTitles;
    }

    public static List<ServiceItem> getServiceItems() {
        return serviceItems;
    }

    public static void setServiceItems(List<ServiceItem> serviceItems) {
        UserDatasUtils.serviceItems = serviceItems;
    }

    public static String getUserPhone() {
        return UserPhone;
    }

    public static void setUserPhone(String userPhone) {
        UserPhone = userPhone;
    }

    public static LoginResultBean getLoginResultBean() {
        return loginResultBean;
    }

    public static void setLoginResultBean(LoginResultBean loginResultBean) {
        UserDatasUtils.loginResultBean = loginResultBean;
    }

    /**
     * Builds the avatar URL from the stored id: id "abc" gives BASE_URL() followed by
     * "files/pictures/abc/0/1", and a null or empty id gives "". The setter stores the raw id, so
     * a value read here cannot be passed back to it.
     */
    public static String getUserICON() {
        String headicon="";
        if (!TextUtils.isEmpty(UserDatasUtils.userICON))
          headicon=MyHttpHelper.getInstance().BASE_URL() +
                    "files/pictures/"+ UserDatasUtils.userICON + "/0/1";
        return headicon;
    }

    public static void setUserICON(String userICON) {
        UserDatasUtils.userICON = userICON;
    }
    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        UserDatasUtils.userName = userName;
    }

    public static String getUserSex() {
        return userSex;
    }

    public static void setUserSex(String userSex) {
        UserDatasUtils.userSex = userSex;
    }
    public static List<SchoolRegionData> getSchoolRegionDatas() {
        return schoolRegionDatas;
    }

    public static void setSchoolRegionDatas(List<SchoolRegionData> schoolRegionDatas) {
        UserDatasUtils.schoolRegionDatas = schoolRegionDatas;
    }

    public static boolean isWXfadan_isSeccess() {
        return WXfadan_isSeccess;
    }

    public static void setWXfadan_isSeccess(boolean WXfadan_isSeccess) {
        UserDatasUtils.WXfadan_isSeccess = WXfadan_isSeccess;
    }

    public static boolean isWXzhiding_isSeccess() {
        return WXzhiding_isSeccess;
    }

    public static void setWXzhiding_isSeccess(boolean WXzhiding_isSeccess) {
        UserDatasUtils.WXzhiding_isSeccess = WXzhiding_isSeccess;
    }

    public static boolean isWXzhongzhi_isSeccess() {
        return WXzhongzhi_isSeccess;
    }

    public static void setWXzhongzhi_isSeccess(boolean WXzhongzhi_isSeccess) {
        UserDatasUtils.WXzhongzhi_isSeccess = WXzhongzhi_isSeccess;
    }

    public static int getWXzhifu_type() {
        return WXzhifu_type;
    }

    public static void setWXzhifu_type(int WXzhifu_type) {
        UserDatasUtils.WXzhifu_type = WXzhifu_type;
    }

    /**
     * These payment flags start false and keep whatever a setter last stored; nothing in this
     * class resets them.
     */
    private static boolean WXfadan_isSeccess = false;//微信发单是否支付成功
    private static boolean WXzhiding_isSeccess = false;//微信置顶是否支付成功
    private static boolean WXzhongzhi_isSeccess = false;//微信重置是否支付成功
    private static int WXzhifu_type = 0;//用户微信支付类型

    /**
     * Null until setAdData_beanList runs.
     */
    private static List<AdData_Bean> adData_beanList;

    public static List<AdData_Bean> getAdData_beanList() {
        return adData_beanList;
    }

    public static void setAdData_beanList(List<AdData_Bean> adData_beanList) {
        UserDatasUtils.adData_beanList = adData_beanList;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static void setLongitude(double longitude) {
        UserDatasUtils.longitude = longitude;
    }

    public static double getLatitude() {
        return latitude;
    }

    public static void setLatitude(double latitude) {
        UserDatasUtils.latitude = latitude;
    }

    public static String getLocationDescripe() {
        return locationDescripe;
    }

    public static void setLocationDescripe(String locationDescripe) {
        UserDatasUtils.locationDescripe = locationDescripe;
    }
}
