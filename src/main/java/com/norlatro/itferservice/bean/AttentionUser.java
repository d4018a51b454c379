/*
 * Plain data holder for one relation between userId and toUserId, read and written only through
 * its accessors. The two block flags are separate fields, so each side's block is kept on its own
 * and both can be 1 at the same time. offlineNoPushMsg is a third, independent flag.
 */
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
    private int offlineNoPushMsg;
    private int isBeenBlack;
    private int blacklist;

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
    /** 1：不接收对方的离线推送 */
    public int getOfflineNoPushMsg() { return offlineNoPushMsg; }
    public void setOfflineNoPushMsg(int offlineNoPushMsg) { this.offlineNoPushMsg = offlineNoPushMsg; }
    /** 1：对方把我拉入了黑名单 */
    public int getIsBeenBlack() { return isBeenBlack; }
    public void setIsBeenBlack(int isBeenBlack) { this.isBeenBlack = isBeenBlack; }
    /** 1：我把对方拉入了黑名单 */
    public int getBlacklist() { return blacklist; }
    public void setBlacklist(int blacklist) { this.blacklist = blacklist; }
}
