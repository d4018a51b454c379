package com.norlatro.itferservice.bean.message;

/**
 * 加好友、删除、拉黑等好友消息（type 500 及以上），经 XMPP 发给对方
 */
public class NewFriendMessage extends ChatMessage {
    private String ownerId;
    private String userId;

    public String getOwnerId() { return ownerId; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
