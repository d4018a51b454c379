/*
 * End-to-end chat tests. A seeded worker logs in through the launcher, the core XMPP service is
 * created by hand and bound, and a second Smack client logged in as account 20001 plays the other
 * side, collecting each chat body it receives as parsed JSON in a queue. Tests drive the chat
 * screen and check both what that client received and what the message list shows. The XMPP server
 * must be up for each test; the one test that stops it starts it again in finally.
 */
package com.norlatro.itferservice.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norlatro.itferservice.AppTestBase;
import com.norlatro.itferservice.GrabWork.OrderDetail.View.OrderDetaileActivity;
import com.norlatro.itferservice.MainActivity.View.MainActivity;
import com.norlatro.itferservice.MyWork.MyPublish.Bean.MyWork_MyPublish_Work_Data;
import com.norlatro.itferservice.MyWork.WorkDetail.View.MyWork_MyPublish_ItemDetails;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.View.PersonalCenter_Options_ServiceCenter;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Square.Bean.Square_TieZi;
import com.norlatro.itferservice.Square.Message_detailed.View.Message_detailed_Activity;
import com.norlatro.itferservice.bean.Friend;
import com.norlatro.itferservice.contact.HistoryOrder.HistoryOrder_Activity;
import com.norlatro.itferservice.db.dao.FriendDao;
import com.norlatro.itferservice.bean.message.ChatMessage;
import com.norlatro.itferservice.ui.message.ChatActivity;
import com.norlatro.itferservice.video.GpuPicActivity;
import com.norlatro.itferservice.xmpp.CoreService;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.LinkedBlockingQueue;

import server.Prosody;

public class ChatTest extends AppTestBase {

    /**
     * JUnit runs this after AppTestBase's own class setup, so both servers are up before any test
     * here.
     */
    @BeforeClass
    public static void startProsody() throws Exception {
        Prosody.start();
    }

    /** Does what Android does for the CoreService the main screen starts: creates it and hands its binder to bindService. */
    static void runCoreService() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records the startService call but never runs the service. The code therefore
        // first waits until the app has asked for CoreService, then builds and creates one, and
        // registers its binder so later bindService calls for that component connect to it. Call
        // it only after loginAs, whose main screen issues the start request.
        waitFor(() -> {
            Intent started = shadowOf(app).peekNextStartedService();
            return started != null && CoreService.class.getName().equals(started.getComponent().getClassName());
        });
        CoreService service = Robolectric.buildService(CoreService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class), service.onBind(null));
    }

    /** The reporter 20001 on a second XMPP client; received message bodies go to the queue. */
    static XMPPTCPConnection reporter(LinkedBlockingQueue<JSONObject> inbox) throws Exception {
        // Plain connection on port 5222 with security disabled; the password sent is the MD5
        // digest from md5 below, not the plain text.
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName(Prosody.HOST).setHost(Prosody.HOST).setPort(5222).setResource("test")
                .setUsernameAndPassword("20001", md5("S2001"))
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        // The listener is added before connect and login, so no message that arrives just after
        // login is missed. It runs on Smack's thread and parses each chat body as a JSON object.
        c.addAsyncStanzaListener(p -> inbox.add(JSON.parseObject(((Message) p).getBody())), MessageTypeFilter.CHAT);
        c.connect();
        c.login();
        return c;
    }

    static String md5(String s) {
        return com.norlatro.itferservice.util.Md5Util.toMD5(s);
    }

    /** The next message body the reporter got (idling the main looper meanwhile, where upload replies arrive). */
    static JSONObject next(LinkedBlockingQueue<JSONObject> inbox) {
        // Waiting goes through waitFor, which idles the main looper between checks, so upload
        // replies delivered there keep being handled; it fails once waitFor's time limit passes.
        waitFor(() -> !inbox.isEmpty());
        // poll removes the oldest body, so successive calls read messages in arrival order.
        return inbox.poll();
    }

    static ListView rows(Activity chat) {
        return (ListView) chat.findViewById(R.id.chat_list);
    }

    static ChatMessage row(Activity chat, int i) {
        // Reads the adapter's item rather than a rendered row, so state checks do not depend on
        // the list having been laid out.
        return (ChatMessage) rows(chat).getAdapter().getItem(i);
    }

    @Test
    public void orderDetailChatSendsTextAndPictureToReporterAndShowsReply() throws Exception {
        LinkedBlockingQueue<JSONObject> inbox = new LinkedBlockingQueue<>();
        // The other side connects first, so it is online before anything is sent to it.
        XMPPTCPConnection student = reporter(inbox);
        loginAs("zhangsan", "123456");
        // Must follow loginAs: the main screen opened there is what asks for CoreService.
        runCoreService();
        OrderDetaileActivity detail = Robolectric.buildActivity(OrderDetaileActivity.class,
                new Intent().putExtra("id", "R1004")).setup().get();
        // The chat button is tapped only after the order owner's name has loaded into the detail
        // screen.
        waitFor(() -> ((TextView) detail.findViewById(R.id.OrderDetail_usrName)).length() > 0);
        click(detail, R.id.mywork_mypublish_itemdetails_talk);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, waitForStarted(detail, ChatActivity.class)).setup();
        ChatActivity chat = controller.get();

        ((EditText) chat.findViewById(R.id.chat_edit)).setText("师傅马上到");
        click(chat, R.id.chat_send);
        JSONObject got = next(inbox);
        assertEquals("师傅马上到", got.getString("content"));
        // 10001 is the IM account the logged-in worker sends as; the reply below is addressed to
        // it.
        assertEquals("10001", got.getString("fromUserId"));
        // Row 0 is the sent text; its state changes to success only after the send completes.
        waitFor(() -> row(chat, 0).getMessageState() == ChatMessage.STATE_SUCCESS);

        // The reply uses the same JSON body shape the app sends: a type of 1 and a content string.
        Message reply = new Message("10001@" + Prosody.HOST, Message.Type.chat);
        reply.setBody("{\"type\":1,\"content\":\"好的，谢谢\"}");
        student.sendStanza(reply);
        // The reply shows up as row 1 once CoreService receives it and the main looper is idled.
        waitFor(() -> rows(chat).getCount() == 2);
        assertEquals("好的，谢谢", row(chat, 1).getContent());

        // A second chat screen for the same partner is opened and its row count recorded, to check
        // later that sending from the first screen adds no rows to it.
        click(detail, R.id.mywork_mypublish_itemdetails_talk);
        ActivityController<ChatActivity> second = Robolectric.buildActivity(ChatActivity.class, waitForStarted(detail, ChatActivity.class)).setup();
        int shown = rows(second.get()).getCount();
        File picked = File.createTempFile("pick", ".jpg");
        // A few arbitrary bytes stand as the picked file; the uploaded copy is later compared with
        // them byte for byte.
        Files.write(picked.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        click(chat, R.id.chat_image);
        // The image button starts a picker for a result. The result is fed back by hand with a
        // file URI, and that leads to the confirmation screen.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        GpuPicActivity confirm = Robolectric.buildActivity(GpuPicActivity.class, waitForStarted(chat, GpuPicActivity.class)).setup().get();
        // Confirming on that screen is what sends the picture.
        click(confirm, R.id.queren);
        assertEquals(shown, rows(second.get()).getCount());
        got = next(inbox);
        // A picture arrives as type 2 with the upload URL as content; fetching that URL must
        // return exactly the picked bytes.
        assertEquals(2, got.getIntValue("type"));
        String url = got.getString("content");
        assertTrue(url, url.startsWith("http://app.campus.example/im/upload/files/"));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(picked.toPath()), in.readAllBytes()));
        }
        // The sent picture becomes row 2 of the first screen, with the same URL as its content.
        waitFor(() -> rows(chat).getCount() == 3 && url.equals(row(chat, 2).getContent()));

        // createTempFile would add random characters to the name, so a fresh temp directory is
        // made to let the file carry exactly this name.
        File doc = new File(Files.createTempDirectory("pick").toFile(), "水电验收单.pdf");
        Files.write(doc.toPath(), new byte[]{'%', 'P', 'D', 'F'});
        // Any content-resolver query for this URI gets this cursor. The cursor always has a first
        // row, and each of its string columns holds the file's name.
        shadowOf(chat.getContentResolver()).setCursor(Uri.fromFile(doc), new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return doc.getName();
            }

            @Override
            public void close() {
            }
        });
        click(chat, R.id.chat_file);
        pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        got = next(inbox);
        // A file arrives as type 9 with its upload URL as content; the download must match the
        // written bytes.
        assertEquals(9, got.getIntValue("type"));
        try (java.io.InputStream in = new java.net.URL(got.getString("content")).openStream()) {
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(doc.toPath()), in.readAllBytes()));
        }
        // Both chat screens are destroyed and the second client is disconnected, so neither keeps
        // receiving during later tests.
        second.destroy();
        controller.destroy();
        student.disconnect();
    }

    @Test
    public void messagesTabListsTheReporterAndOpensTheChat() {
        MainActivity main = loginAs("zhangsan", "123456");
        // After the tab is tapped, each row is rendered to read its nickname; if several rows
        // match, the loop keeps the last one.
        click(main, R.id.rb_tab_1);
        ListView list = (ListView) main.findViewById(R.id.message_list);
        waitFor(() -> list.getCount() > 0);
        int row = -1;
        for (int i = 0; i < list.getCount(); i++) {
            list.getAdapter().getView(i, null, list);
            if ("王同学".equals(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.nick_name_tv)).getText().toString())) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        shadowOf(list).performItemClick(row);
        Intent chat = waitForStarted(main, ChatActivity.class);
        // Tapping the row must open ChatActivity with the matched partner as its friend extra.
        assertEquals("20001", ((Friend) chat.getSerializableExtra("friend")).getUserId());
    }

    @Test
    public void sendWhileTheXmppServerIsDownShowsFailed() throws Exception {
        // The XMPP server is stopped before login, so CoreService cannot connect. The finally
        // block restarts it for the tests that follow.
        Prosody.stop();
        try {
            loginAs("zhangsan", "123456");
            runCoreService();
            ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, new Intent()
                    .putExtra("friend", FriendDao.getInstance().getFriend("10001", "20001"))).setup();
            ChatActivity chat = controller.get();
            ((EditText) chat.findViewById(R.id.chat_edit)).setText("在吗");
            click(chat, R.id.chat_send);
            // With no connection the send ends in the failed state, which the rendered row shows
            // as text.
            waitFor(() -> row(chat, 0).getMessageState() == ChatMessage.STATE_FAILED);
            TextView state = (TextView) rows(chat).getAdapter().getView(0, null, rows(chat)).findViewById(R.id.chat_row_state);
            assertEquals("发送失败", state.getText().toString());
            controller.destroy();
        } finally {
            Prosody.start();
        }
    }

    /**
     * Waits for the next ChatActivity started from the given screen and returns the partner's user
     * id from its friend extra.
     */
    static String chatPartner(Activity from) {
        return ((Friend) waitForStarted(from, ChatActivity.class).getSerializableExtra("friend")).getUserId();
    }

    @Test
    public void postErrandAndServiceCentreChatButtonsOpenTheChat() {
        loginAs("zhangsan", "123456");
        PersonalCenter_Options_ServiceCenter centre = Robolectric.buildActivity(PersonalCenter_Options_ServiceCenter.class).setup().get();
        click(centre, R.id.PersonalCenter_Options_ServiceCenter_ask);
        // The service centre's ask button opens a chat with account 30001.
        assertEquals("30001", chatPartner(centre));

        // The post carries only its id and author; the detail screen loads the rest, and the wait
        // below holds until its comment area is shown.
        Square_TieZi post = new Square_TieZi();
        post.setID("S1");
        post.setUSERID("W1002");
        Message_detailed_Activity detail = Robolectric.buildActivity(Message_detailed_Activity.class, new Intent().putExtra("tiezi", post)).setup().get();
        waitFor(() -> detail.findViewById(R.id.activity_detaile_digCommentBody).getVisibility() == android.view.View.VISIBLE);
        click(detail, R.id.activity_detaile_chant);
        assertEquals("10002", chatPartner(detail));

        // The seeded errand is copied and given a demander with IM account 10002, so the chat
        // opened from its detail must go to that account.
        JSONObject errand = JSON.parseObject(server.find("errands", "ID", "E1001").toString());
        errand.put("demanderId", "W1002");
        errand.put("demanderName", "李四");
        errand.put("demanderIMAccount", "10002");
        MyWork_MyPublish_ItemDetails item = Robolectric.buildActivity(MyWork_MyPublish_ItemDetails.class, new Intent()
                .putExtra("message", errand.toJavaObject(MyWork_MyPublish_Work_Data.class)).putExtra("worktype", "grab")).setup().get();
        click(item, R.id.mywork_mypublish_itemdetails_talk);
        assertEquals("10002", chatPartner(item));
    }

    /**
     * Builds a chat screen from a Friend with only the id and nickname set.
     */
    static ChatActivity chatWith(String userId, String name) {
        Friend friend = new Friend();
        friend.setUserId(userId);
        friend.setNickName(name);
        return Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("friend", friend)).setup().get();
    }

    @Test
    public void chatWithAStudentShowsTheirInfoAndRepairHistoryButNotWithAWorker() {
        loginAs("zhangsan", "123456");
        runCoreService();
        ChatActivity worker = chatWith("10002", "李四");
        // Waits until the student lookup for 10002 has reached the server, then idles once more so
        // its reply is handled before the history button is checked.
        waitFor(() -> server.requests.contains("GET /itfer-hqbx/rest/worker/getStudentInfoByImAccount/10002"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 10002 is not a student, so the history button stays hidden.
        assertEquals(android.view.View.GONE, worker.findViewById(R.id.chat_history).getVisibility());

        ChatActivity chat = chatWith("20001", "王同学");
        // For 20001 the same lookup succeeds and shows the button.
        waitFor(() -> chat.findViewById(R.id.chat_history).getVisibility() == android.view.View.VISIBLE);
        click(chat, R.id.chat_history);
        HistoryOrder_Activity history = Robolectric.buildActivity(HistoryOrder_Activity.class, waitForStarted(chat, HistoryOrder_Activity.class)).setup().get();
        assertTrue(((TextView) history.findViewById(R.id.history_student)).getText().toString().startsWith("王同学  13900000001"));
        RecyclerView list = (RecyclerView) history.findViewById(R.id.history_list);
        // Six orders load. The list is then measured and laid out by hand so that child 0 exists
        // and can be clicked.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.getChildAt(0).performClick();
        Intent order = waitForStarted(history, OrderDetaileActivity.class);
        // The order detail is opened with from set to history.
        assertEquals("history", order.getStringExtra("from"));
    }
}
