/*
 * Holds the process-wide list of friend-message listeners and fans each friend event out to them
 * on the main thread. Callers register and unregister through the one shared instance.
 * notifyNewFriend posts one task to the main looper, and that task walks a copy of the list, so a
 * listener that removes itself during its callback does not disturb the loop.
 */
package com.norlatro.itferservice.xmpp;

import android.os.Handler;
import android.os.Looper;

import com.norlatro.itferservice.bean.message.ChatMessage;
import com.norlatro.itferservice.bean.message.NewFriendMessage;
import com.norlatro.itferservice.xmpp.listener.NewFriendListener;

import java.util.ArrayList;
import java.util.List;

/**
 * XMPP 事件的监听者，回调在主线程
 */
public class ListenerManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ListenerManager instance = new ListenerManager();
    private final List<NewFriendListener> newFriendListeners = new ArrayList<>();

    public static ListenerManager getInstance() {
        return instance;
    }

    public void addNewFriendListener(NewFriendListener listener) {
        newFriendListeners.add(listener);
    }

    public void removeNewFriendListener(NewFriendListener listener) {
        newFriendListeners.remove(listener);
    }

    /** 收到（isSend 为 false）或已发出的好友消息 */
    public void notifyNewFriend(final String loginUserId, final NewFriendMessage message, final boolean isSend) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The copy is taken when the task runs, not when it is posted, so a listener added
                // in between still hears this event.
                for (NewFriendListener listener : new ArrayList<>(newFriendListeners)) {
                    if (isSend) {
                        listener.onNewFriendSendStateChange(message.getUserId(), message, ChatMessage.STATE_SUCCESS);
                    } else {
                        listener.onNewFriend(message);
                    }
                }
            }
        });
    }
}
