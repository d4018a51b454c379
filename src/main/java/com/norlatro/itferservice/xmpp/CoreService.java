/*
 * Keeps one XMPP connection for the logged-in IM user, doing all connection work on one background
 * thread. onCreate, and onStartCommand when the user id has changed, queue a login. login builds
 * the connection and registers receive for chat stanzas. receive stores friend-type messages and
 * updates local friends, or else saves the chat and posts MessageEventChat. send queues each
 * outgoing message on the same thread, records its state and posts a success or failure event.
 * Since only one thread runs these tasks, login, disconnect and send run in the order they were
 * queued.
 */
package com.norlatro.itferservice.xmpp;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.adapter.MessageEventChat;
import com.norlatro.itferservice.adapter.MessageEventsendMsgfail;
import com.norlatro.itferservice.bean.MessageEventVoicemeetresult;
import com.norlatro.itferservice.bean.Friend;
import com.norlatro.itferservice.bean.User;
import com.norlatro.itferservice.bean.message.ChatMessage;
import com.norlatro.itferservice.bean.message.NewFriendMessage;
import com.norlatro.itferservice.broadcast.CardcastUiUpdateUtil;
import com.norlatro.itferservice.db.dao.ChatMessageDao;
import com.norlatro.itferservice.db.dao.FriendDao;
import com.norlatro.itferservice.db.dao.NewFriendDao;
import com.norlatro.itferservice.helper.FriendHelper;
import com.norlatro.itferservice.sp.UserSp;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.util.XmppStringUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import de.greenrobot.event.EventBus;

/**
 * IM 的 XMPP 连接：以登录的 IM 用户登录（用户名为 userId，密码为登录时的 MD5 密码），
 * 发送单聊和好友消息；收到的消息存入数据库并通过 EventBus 通知（MessageEventChat）。
 * 发送成功发 MessageEventVoicemeetresult，失败发 MessageEventsendMsgfail（都带 packetId）。
 */
public class CoreService extends Service {
    private static final String TAG = "CoreService";
    /**
     * Returned from onBind so that bound clients can call the send methods directly.
     */
    private final CoreServiceBinder mBinder = new CoreServiceBinder();
    /**
     * One thread runs connect, login, send and disconnect in turn, so a send queued after a login
     * runs only after that login attempt has finished.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Replaced on each login and null until the first login task runs. It is read by send and
     * onDestroy tasks on the same executor thread.
     */
    private XMPPTCPConnection mConnection;
    /**
     * Set on the calling thread before the login task is queued, so onStartCommand compares
     * against the user most recently scheduled, not the one actually logged in.
     */
    private String mLoginUserId;
    /**
     * Host part of the IM API URL. It serves as the XMPP service name, as the server to connect to
     * and as the domain of outgoing addresses.
     */
    private String mHost;

    public static Intent getIntent() {
        return new Intent(MyApplication.getContext(), CoreService.class);
    }

    public class CoreServiceBinder extends Binder {
        public CoreService getService() {
            return CoreService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final User user = MyApplication.getInstance().mLoginUser;
        mHost = Uri.parse(getString(R.string.im_api_url)).getHost();
        // With no logged-in user nothing is queued and mLoginUserId stays null. A later
        // onStartCommand with a user then sees different ids and logs in.
        if (user == null) {
            return;
        }
        mLoginUserId = user.getUserId();
        // The password is read here, before queueing, and captured by the task.
        final String password = UserSp.getInstance(this).getPassword();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                login(password);
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 换了登录用户（退出后重新登录）：断开原来的连接，以新用户登录
        User user = MyApplication.getInstance().mLoginUser;
        // If the id is unchanged a login is already scheduled, so repeated start commands for the
        // same user do nothing.
        if (user != null && !user.getUserId().equals(mLoginUserId)) {
            mLoginUserId = user.getUserId();
            final String password = UserSp.getInstance(this).getPassword();
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (mConnection != null) {
                        // The old connection is closed first so that its listener stops delivering
                        // messages for the previous user.
                        mConnection.disconnect();
                    }
                    login(password);
                }
            });
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service
        // until something starts it again.
        return START_NOT_STICKY;
    }

    private void login(String password) {
        // Connects to mHost on port 5222 with the user id as the name and resource "android"; the
        // security mode is set to disabled.
        XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                .setServiceName(mHost).setHost(mHost).setPort(5222)
                .setUsernameAndPassword(mLoginUserId, password).setResource("android")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build();
        mConnection = new XMPPTCPConnection(config);
        // The listener is added before connecting so that no chat stanzas arriving right after
        // login are missed. Asynchronous listeners run receive on Smack's threads, not on
        // mExecutor.
        mConnection.addAsyncStanzaListener(new StanzaListener() {
            @Override
            public void processPacket(Stanza packet) {
                receive((Message) packet);
            }
        }, MessageTypeFilter.CHAT);
        try {
            mConnection.connect();
            mConnection.login();
        } catch (Exception e) {
            // A failed connect or login is only logged. mConnection stays set but unauthenticated,
            // so later sends are marked failed until another login runs.
            Log.e(TAG, "XMPP 登录失败", e);
        }
    }

    /** 收到的消息：好友消息交给 ListenerManager，聊天消息存库后通知 */
    private void receive(Message message) {
        // Stanzas without a body are ignored.
        if (message.getBody() == null) {
            return;
        }
        // The sender id is the local part of the from address; for example "1001@host/android"
        // gives "1001".
        String fromUserId = XmppStringUtils.parseLocalpart(message.getFrom());
        ChatMessage chat;
        try {
            chat = JSON.parseObject(message.getBody(), ChatMessage.class);
        } catch (Exception e) {
            // A body that is not ChatMessage JSON is kept as raw content with type 1.
            chat = new ChatMessage();
            chat.setType(1);
            chat.setContent(message.getBody());
        }
        // Types of 500 and above are handled as friend messages and are never saved as chats.
        if (chat.getType() >= 500) {
            // The body is parsed again as NewFriendMessage. Owner and sender are then overwritten
            // with the local user and the stanza sender.
            NewFriendMessage friendMessage = JSON.parseObject(message.getBody(), NewFriendMessage.class);
            friendMessage.setOwnerId(mLoginUserId);
            friendMessage.setUserId(fromUserId);
            NewFriendDao.getInstance().createOrUpdateNewFriend(friendMessage);
            // 对方直接加我为好友（508）或删除了我（505）：本地好友随之变化
            if (chat.getType() == 508) {
                Friend friend = new Friend();
                friend.setOwnerId(mLoginUserId);
                friend.setUserId(fromUserId);
                friend.setNickName(friendMessage.getFromUserName());
                friend.setStatus(2);
                FriendDao.getInstance().createOrUpdateFriend(friend);
            } else if (chat.getType() == 505) {
                FriendHelper.removeAttentionOrFriend(mLoginUserId, fromUserId);
            }
            // The UI broadcast goes out before the listeners are told, for every friend message,
            // not only types 508 and 505.
            CardcastUiUpdateUtil.broadcastUpdateUi(this);
            ListenerManager.getInstance().notifyNewFriend(mLoginUserId, friendMessage, false);
            return;
        }
        // Incoming chats are marked as sent by someone else, already uploaded and successful
        // before they are stored.
        chat.setFromUserId(fromUserId);
        chat.setMySend(false);
        chat.setUpload(true);
        chat.setMessageState(ChatMessage.STATE_SUCCESS);
        ChatMessageDao.getInstance().saveNewSingleChatMessageForme(mLoginUserId, fromUserId, chat);
        // The event is posted after the database write, so subscribers that reload from the
        // database see the new message.
        EventBus.getDefault().post(new MessageEventChat(chat, fromUserId));
    }

    public void sendChatMessage(String toUserId, ChatMessage message) {
        send(toUserId, message);
    }

    /**
     * A NewFriendMessage goes through the same send path, which takes a ChatMessage, so it is a
     * ChatMessage subtype.
     */
    public void sendNewFriendMessage(String toUserId, NewFriendMessage message) {
        send(toUserId, message);
    }

    private void send(final String toUserId, final ChatMessage message) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The state starts as failed and becomes success only after sendStanza returns on
                // an authenticated connection.
                int state = ChatMessage.STATE_FAILED;
                try {
                    if (mConnection != null && mConnection.isAuthenticated()) {
                        // Addressed as userId@host with no resource, so the server chooses the
                        // recipient's session.
                        Message stanza = new Message(toUserId + "@" + mHost, Message.Type.chat);
                        // The packet id becomes the stanza id, so the database update and both
                        // events refer to the same message.
                        stanza.setStanzaId(message.getPacketId());
                        stanza.setBody(message.toJsonString(false));
                        mConnection.sendStanza(stanza);
                        state = ChatMessage.STATE_SUCCESS;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "发送失败", e);
                }
                // The state is written to the object and the database before an event is posted,
                // so listeners see the final state.
                message.setMessageState(state);
                ChatMessageDao.getInstance().updateMessageSendState(mLoginUserId, toUserId, message.getPacketId(), state);
                if (state == ChatMessage.STATE_SUCCESS) {
                    EventBus.getDefault().post(new MessageEventVoicemeetresult(message.getPacketId()));
                } else {
                    EventBus.getDefault().post(new MessageEventsendMsgfail(message.getPacketId()));
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // The disconnect is queued behind tasks already waiting. shutdown then lets those queued
        // tasks finish but accepts no new ones, so sends after this point are rejected by the
        // executor.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (mConnection != null) {
                    mConnection.disconnect();
                }
            }
        });
        mExecutor.shutdown();
        super.onDestroy();
    }
}
