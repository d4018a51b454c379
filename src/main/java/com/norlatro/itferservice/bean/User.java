/*
 * Plain holder of an IM user's profile, balance, relation to the logged-in user and last login
 * position, with the position in the nested LoginLog. Every field is read and written through
 * plain accessors with no checks.
 */
package com.norlatro.itferservice.bean;

/**
 * IM 用户
 */
public class User {
    private String userId;
    private String nickName;
    private String telephone;
    private String description;
    private int companyId;
    private double balance;
    /**
     * A single AttentionUser, not a list, despite the plural name.
     */
    private AttentionUser friends;
    private int sex;
    /**
     * Held in seconds, so multiply by 1000 for the milliseconds that java.util.Date and Calendar
     * expect.
     */
    private long birthday;
    /**
     * provinceId and cityId are the keys that Area.getProvinceCityString takes to build the place
     * text.
     */
    private int provinceId;
    private int cityId;
    /**
     * Stays null until set, so callers check it before reading the coordinates.
     */
    private LoginLog loginLog;

    /** 最近一次登录的位置 */
    public static class LoginLog {
        private double latitude;
        private double longitude;

        public double getLatitude() { return latitude; }
        public void setLatitude(double latitude) { this.latitude = latitude; }
        public double getLongitude() { return longitude; }
        public void setLongitude(double longitude) { this.longitude = longitude; }
    }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getTelephone() { return telephone; }
    public void setTelephone(String telephone) { this.telephone = telephone; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public int getCompanyId() { return companyId; }
    public void setCompanyId(int companyId) { this.companyId = companyId; }
    public double getBalance() { return balance; }
    public void setBalance(double balance) { this.balance = balance; }
    /** 登录用户与此用户的关系，没有关系时为 null */
    public AttentionUser getFriends() { return friends; }
    public void setFriends(AttentionUser friends) { this.friends = friends; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    /** 生日，单位秒 */
    public long getBirthday() { return birthday; }
    public void setBirthday(long birthday) { this.birthday = birthday; }
    public int getProvinceId() { return provinceId; }
    public void setProvinceId(int provinceId) { this.provinceId = provinceId; }
    public int getCityId() { return cityId; }
    public void setCityId(int cityId) { this.cityId = cityId; }
    public LoginLog getLoginLog() { return loginLog; }
    public void setLoginLog(LoginLog loginLog) { this.loginLog = loginLog; }
}
