package com.norlatro.itferservice.bean;

/**
 * 好友关系：userId 关注了 toUserId
 */
public class AttentionUser {
    private String userId;
    private String toUserId;
    private String toNickName;
    private String remarkName;
    private int status;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getToUserId() { return toUserId; }
    public void setToUserId(String toUserId) { this.toUserId = toUserId; }
    public String getToNickName() { return toNickName; }
    public void setToNickName(String toNickName) { this.toNickName = toNickName; }
    public String getRemarkName() { return remarkName; }
    public void setRemarkName(String remarkName) { this.remarkName = remarkName; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
