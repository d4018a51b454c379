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
}
