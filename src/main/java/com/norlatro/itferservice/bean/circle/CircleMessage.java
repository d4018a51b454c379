/*
 * Plain holder of one post: its ID, its author's ID and nickname, its text and a long time value.
 */
package com.norlatro.itferservice.bean.circle;

/**
 * 朋友圈的一条消息
 */
public class CircleMessage {
    private String messageId;
    private String userId;
    /**
     * Spelled with a lower-case n, so its accessors are getNickname/setNickname, unlike
     * getNickName in User.
     */
    private String nickname;
    private String text;
    private long time;

    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
