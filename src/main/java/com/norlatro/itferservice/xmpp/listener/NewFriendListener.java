/*
 * Callbacks that ListenerManager invokes on the main thread, for received friend messages and for
 * send-state changes.
 */
package com.norlatro.itferservice.xmpp.listener;

import com.norlatro.itferservice.bean.message.NewFriendMessage;

/**
 * 好友消息的收到与发送状态
 */
public interface NewFriendListener {
    boolean onNewFriend(NewFriendMessage message);

    void onNewFriendSendStateChange(String toUserId, NewFriendMessage message, int state);
}
