/*
 * Plain holder of one member's user ID and nickname; MucRoom keeps a list of these.
 */
package com.norlatro.itferservice.bean;

/**
 * 群组成员
 */
public class RoomMember {
    private String userId;
    private String nickName;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
}
