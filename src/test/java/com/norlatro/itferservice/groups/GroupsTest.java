/*
 * Robolectric tests for group rooms and friend handling, where the app talks to the HTTP test
 * server and to a local XMPP server started once for the class. A second Smack connection logged
 * in as 10002 plays the other user: it parses each chat message body it receives as JSON into a
 * queue, so tests can check the type each action sends, and it can send messages to the app. Tests
 * log in, start CoreService by hand through runCoreService, and open profile or contact screens.
 * They then check button texts, toasts, dialogs, FriendDao rows and server tables.
 */
package com.norlatro.itferservice.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.norlatro.itferservice.AppTestBase;
import com.norlatro.itferservice.MainActivity.View.MainActivity;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.db.dao.FriendDao;
import com.norlatro.itferservice.login.View.LoginActivity;
import com.norlatro.itferservice.ui.circle.BasicInfoActivity;
import com.norlatro.itferservice.ui.groupchat.SelectContactsActivity;
import com.norlatro.itferservice.ui.message.RoomInfoActivity;
import com.norlatro.itferservice.util.Md5Util;
import com.norlatro.itferservice.xmpp.CoreService;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import server.Prosody;

public class GroupsTest extends AppTestBase {

    @BeforeClass
    public static void startProsody() throws Exception {
        // BeforeClass runs once for the whole class, unlike the per-test server.reset below.
        Prosody.start();
    }

    @Before
    public void resetServer() throws Exception {
        server.reset();
    }

    /** 10002 (李四) on a second XMPP client; received message bodies go to the queue. */
    static XMPPTCPConnection lisi(LinkedBlockingQueue<JSONObject> inbox) throws Exception {
        // Connects in plain text on port 5222 with security disabled, using the MD5 of "W1002" as
        // the password, the same form Md5Util gives.
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName(Prosody.HOST).setHost(Prosody.HOST).setPort(5222).setResource("test")
                .setUsernameAndPassword("10002", Md5Util.toMD5("W1002"))
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        // The listener is added before connect and login, so chat messages that arrive right after
        // login are already queued.
        c.addAsyncStanzaListener(p -> inbox.add(JSON.parseObject(((Message) p).getBody())), MessageTypeFilter.CHAT);
        c.connect();
        c.login();
        return c;
    }

    /** Creates the CoreService the main screen starts and hands its binder to bindService, as Android does. */
    static void runCoreService() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records started services but does not run them, so this waits until the main
        // screen has asked for CoreService.
        waitFor(() -> {
            Intent started = shadowOf(app).peekNextStartedService();
            return started != null && CoreService.class.getName().equals(started.getComponent().getClassName());
        });
        CoreService service = Robolectric.buildService(CoreService.class).create().get();
        // Registering the service's binder makes every later bindService for CoreService connect
        // to this one instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class), service.onBind(null));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The names a list shows in the row view with the given text id. */
    static List<String> names(ListView list, int textId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // getView with a null convertView inflates a fresh row for each position, so rows off
            // screen are read too; textId 0 means the row itself is the TextView.
            names.add(((TextView) (textId == 0 ? row : row.findViewById(textId))).getText().toString());
        }
        return names;
    }

    @Test
    public void roomCreatedFromTheGroupsTabShowsItsMembersAndUnderMyRooms() {
        LoginActivity login = launchLogin();
        submitLogin(login, "zhangsan", "123456");
        // Same login path as in GrabWorkTest, but without setting a role first.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                waitForStarted(login, MainActivity.class)).setup();
        MainActivity main = controller.get();
        click(main, R.id.rb_tab_4);
        assertEquals("群组", text(main, R.id.tv_title));
        ListView myRooms = (ListView) main.findViewById(R.id.room_list);
        // Before anything is created, the groups tab lists one room, 维修一组.
        waitFor(() -> myRooms.getCount() == 1);
        assertEquals(Arrays.asList("维修一组"), names(myRooms, 0));

        click(main, R.id.iv_title_right);
        SelectContactsActivity select = Robolectric.buildActivity(SelectContactsActivity.class,
                waitForStarted(main, SelectContactsActivity.class)).setup().get();
        ListView contacts = (ListView) select.findViewById(R.id.contact_list);
        ((EditText) select.findViewById(R.id.room_name_edit)).setText("宿舍维修群");
        click(select, R.id.create_room_btn);
        // With no contact checked, creating a room only shows the 请选择联系人 toast.
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
        contacts.setItemChecked(0, true);
        contacts.setItemChecked(1, true);
        // With two contacts checked, creating the room opens RoomInfoActivity for it.
        click(select, R.id.create_room_btn);
        RoomInfoActivity info = Robolectric.buildActivity(RoomInfoActivity.class, waitForStarted(select, RoomInfoActivity.class)).setup().get();
        ListView members = (ListView) info.findViewById(R.id.room_member_list);
        waitFor(() -> members.getAdapter() != null);
        assertEquals("宿舍维修群", text(info, R.id.room_name_tv));
        // The members list shows three names: the two checked contacts and one more.
        assertEquals(Arrays.asList("张三", "王同学", "赵同学"), names(members, 0));

        controller.pause().resume();
        // After pause and resume, the my-rooms list holds two rooms, with the new room after 维修一组.
        waitFor(() -> myRooms.getCount() == 2);
        assertEquals(Arrays.asList("维修一组", "宿舍维修群"), names(myRooms, 0));
    }

    @Test
    public void strangerIsAddedRemarkedBlacklistedAndRestored() throws Exception {
        LinkedBlockingQueue<JSONObject> inbox = new LinkedBlockingQueue<>();
        // 10002 is connected before the app logs in, so it can receive what the app sends from its
        // first action.
        XMPPTCPConnection lisi = lisi(inbox);
        MainActivity main = loginAs("zhangsan", "123456");
        runCoreService();
        BasicInfoActivity profile = Robolectric.buildActivity(BasicInfoActivity.class,
                new Intent().putExtra("userId", "10002")).setup().get();
        Button button = (Button) profile.findViewById(R.id.next_step_btn);
        // The profile loads asynchronously, and the button text shows when loading has finished.
        waitFor(() -> button.getText().toString().equals("加为好友"));
        assertEquals("李四", text(profile, R.id.name_tv));
        assertEquals("四川 绵阳", text(profile, R.id.city_tv));

        button.performClick();
        waitFor(() -> !inbox.isEmpty());
        assertEquals(508, inbox.poll().getIntValue("type"));
        waitFor(() -> button.getText().toString().equals("发消息"));
        // Adding sends a type 508 message to 10002, turns the button into 发消息 and stores status 2
        // in FriendDao.
        assertEquals(2, FriendDao.getInstance().getFriend("10001", "10002").getStatus());
        SelectContactsActivity select = Robolectric.buildActivity(SelectContactsActivity.class).setup().get();
        // A contacts screen opened afterwards lists 李四, so the new friend is visible beyond the
        // profile.
        assertTrue(names((ListView) select.findViewById(R.id.contact_list), 0).contains("李四"));

        click(profile, R.id.more);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.set_remark_nameS).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("老李");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "老李".equals(FriendDao.getInstance().getFriend("10001", "10002").getRemarkName()));
        click(main, R.id.rb_tab_1);
        // The message list then shows the remark 老李 under nick_name_tv.
        assertTrue(names((ListView) main.findViewById(R.id.message_list), R.id.nick_name_tv).contains("老李"));

        click(profile, R.id.more);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.add_blacklist).performClick();
        waitFor(() -> !inbox.isEmpty());
        assertEquals(507, inbox.poll().getIntValue("type"));
        waitFor(() -> button.getText().toString().equals("移出黑名单"));
        // Blacklisting sends type 507, turns the button into 移出黑名单 and stores status -1.
        assertEquals(-1, FriendDao.getInstance().getFriend("10001", "10002").getStatus());

        button.performClick();
        waitFor(() -> !inbox.isEmpty());
        assertEquals(509, inbox.poll().getIntValue("type"));
        waitFor(() -> button.getText().toString().equals("发消息"));
        // Removing from the blacklist sends type 509 and brings the status back to 2 with the 发消息
        // button.
        assertEquals(2, FriendDao.getInstance().getFriend("10001", "10002").getStatus());
        lisi.disconnect();
    }

    @Test
    public void strangerWhoVerifiesFriendsGetsARequestAndAHello() throws Exception {
        // With friendsVerify set to 1 for 10002, adding becomes a request rather than an immediate
        // friendship.
        server.find("im_users", "userId", "10002").addProperty("friendsVerify", 1);
        LinkedBlockingQueue<JSONObject> inbox = new LinkedBlockingQueue<>();
        XMPPTCPConnection lisi = lisi(inbox);
        loginAs("zhangsan", "123456");
        runCoreService();
        BasicInfoActivity profile = Robolectric.buildActivity(BasicInfoActivity.class,
                new Intent().putExtra("userId", "10002")).setup().get();
        waitFor(() -> text(profile, R.id.next_step_btn).equals("加为好友"));
        click(profile, R.id.next_step_btn);
        // Two messages arrive, a type 500 request and then a greeting, and the server's friends
        // row is left at status 1 rather than the 2 of an immediate add.
        waitFor(() -> inbox.size() == 2);
        JSONObject request = inbox.poll();
        assertEquals(500, request.getIntValue("type"));
        assertEquals("你好，我想加你为好友", inbox.poll().getString("content"));
        assertEquals(1, server.find("friends", "toUserId", "10002").get("status").getAsInt());
        lisi.disconnect();
    }

    /** Opens the profile of userId once it shows the button text. */
    static BasicInfoActivity profile(String userId, String button) {
        BasicInfoActivity profile = Robolectric.buildActivity(BasicInfoActivity.class,
                new Intent().putExtra("userId", userId)).setup().get();
        waitFor(() -> text(profile, R.id.next_step_btn).equals(button));
        return profile;
    }

    /** Waits for the refusal's toast; the progress dialog is closed by then. */
    static void refused(String toast) {
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // The check relies on the progress dialog being the latest dialog shown, so no other
        // dialog may open between the click and the toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedAddUnblacklistAndDeleteCloseTheProgressDialog() throws Exception {
        // A friends row in which 10002 blacklists 10001 makes the add from 10001 fail with 添加好友失败.
        JsonObject lisiBlacklistsMe = new JsonObject();
        lisiBlacklistsMe.addProperty("userId", "10002");
        lisiBlacklistsMe.addProperty("toUserId", "10001");
        lisiBlacklistsMe.addProperty("status", 1);
        lisiBlacklistsMe.addProperty("blacklist", 1);
        server.table("friends").add(lisiBlacklistsMe);
        // Blacklisting 20001 makes that profile open with 移出黑名单.
        server.find("friends", "toUserId", "20001").addProperty("blacklist", 1);
        loginAs("zhangsan", "123456");
        runCoreService();

        click(profile("10002", "加为好友"), R.id.next_step_btn);
        refused("添加好友失败");

        // 王同学 was taken off the blacklist and 赵同学 ended the friendship elsewhere while their profiles were open.
        BasicInfoActivity blacklisted = profile("20001", "移出黑名单");
        // The server row changes only after the profile has loaded, so the button still offers the
        // removal, and the server refuses it with 不在黑名单中.
        server.find("friends", "toUserId", "20001").addProperty("blacklist", 0);
        click(blacklisted, R.id.next_step_btn);
        refused("不在黑名单中");

        BasicInfoActivity friend = profile("20002", "发消息");
        waitFor(() -> friend.findViewById(R.id.more).hasOnClickListeners());  // 发消息 is also the text before loading
        // The friendship row is removed after loading for the same reason, so deleting is refused
        // with 不是好友.
        server.table("friends").remove(server.find("friends", "toUserId", "20002"));
        click(friend, R.id.more);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.delete_tv).performClick();
        refused("不是好友");
    }

    @Test
    public void friendAddedByTheOtherSideJoinsTheContacts() throws Exception {
        XMPPTCPConnection lisi = lisi(new LinkedBlockingQueue<>());
        loginAs("zhangsan", "123456");
        runCoreService();
        Message added = new Message("10001@" + Prosody.HOST, Message.Type.chat);
        // The app receives a type 508 message from 10002 over XMPP and stores 10002 as a friend in
        // FriendDao.
        added.setBody("{\"type\":508,\"packetId\":\"p508\",\"fromUserId\":\"10002\",\"fromUserName\":\"李四\"}");
        lisi.sendStanza(added);
        waitFor(() -> FriendDao.getInstance().getFriend("10001", "10002") != null);
        SelectContactsActivity select = Robolectric.buildActivity(SelectContactsActivity.class).setup().get();
        // A contacts screen opened afterwards counts three rows, including the new friend.
        assertEquals(3, ((ListView) select.findViewById(R.id.contact_list)).getCount());
        lisi.disconnect();
    }
}
