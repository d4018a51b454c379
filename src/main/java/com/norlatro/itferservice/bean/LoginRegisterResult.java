/*
 * Plain holder of the login reply. access_token and expires_in keep their underscored names, so
 * their accessors are getAccess_token and getExpires_in.
 */
package com.norlatro.itferservice.bean;

/**
 * IM 登录的返回数据
 */
public class LoginRegisterResult {
    private String userId;
    private String access_token;
    private String nickName;
    private int companyId;
    /**
     * expires_in is a long, unlike the int companyId.
     */
    private long expires_in;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getAccess_token() { return access_token; }
    public void setAccess_token(String access_token) { this.access_token = access_token; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public int getCompanyId() { return companyId; }
    public void setCompanyId(int companyId) { this.companyId = companyId; }
    public long getExpires_in() { return expires_in; }
    public void setExpires_in(long expires_in) { this.expires_in = expires_in; }
}
