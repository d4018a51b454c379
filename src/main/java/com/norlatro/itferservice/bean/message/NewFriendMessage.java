/*
 * Builds friend messages sent by the logged-in user. Both public factories reduce their target, a
 * User or a Friend, to a user ID and pass it to the private create. create fills in the sender,
 * type, content, send time and a fresh packet ID, and adds ownerId and userId on top of the
 * ChatMessage fields.
 */
package com.norlatro.itferservice.bean.message;

import com.norlatro.itferservice.bean.Friend;
import com.norlatro.itferservice.bean.User;
import com.norlatro.itferservice.util.TimeUtils;

import java.util.UUID;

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

    /** 登录用户发给 toUserId 的好友消息（ownerId 为自己，userId 为对方） */
    private static NewFriendMessage create(User loginUser, int type, String content, String toUserId) {
        // messageState is left at its default 0, STATE_SENDING.
        NewFriendMessage message = new NewFriendMessage();
        message.setOwnerId(loginUser.getUserId());
        message.setUserId(toUserId);
        message.setFromUserId(loginUser.getUserId());
        message.setFromUserName(loginUser.getNickName());
        message.setType(type);
        message.setContent(content);
        message.setMySend(true);
        // The send time comes from TimeUtils.sk_time_current_time and is stored as an int, as
        // setTimeSend takes.
        message.setTimeSend(TimeUtils.sk_time_current_time());
        // A random UUID with its four hyphens removed leaves a 32-character hex string, so each
        // message gets its own packet ID.
        message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        return message;
    }

    public static NewFriendMessage createWillSendMessage(User loginUser, int type, String content, User toUser) {
        return create(loginUser, type, content, toUser.getUserId());
    }

    public static NewFriendMessage createWillSendMessage(User loginUser, int type, String content, Friend toFriend) {
        return create(loginUser, type, content, toFriend.getUserId());
    }
}
