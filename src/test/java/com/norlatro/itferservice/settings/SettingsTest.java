/*
 * Checks the personal-centre settings screens against the server: sending and listing feedback,
 * the service-centre question list, and the options screen's version label, update download and
 * notice list. Each test logs in through loginAs, builds the screen with Robolectric and polls
 * with waitFor until the server's data shows up, reading a view's text through WalletTest.text.
 * confirm presses the positive button of the latest AlertDialog and runs pending main-looper work;
 * tests use it after each send press.
 */
package com.norlatro.itferservice.settings;

import static com.norlatro.itferservice.settings.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.norlatro.itferservice.AppTestBase;
import com.norlatro.itferservice.PersonalCenter.Main.PersonalCenter_Fragment;
import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.View.PersonalCenter_Feedback;
import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.View.PersonalCenter_Feedback_Details;
import com.norlatro.itferservice.PersonalCenter.Setting.Main.PersonalCenter_Options;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.View.PersonalCenter_Options_ServiceCenter;
import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.View.ServiceCenter_Publish_ItemDetails;
import com.norlatro.itferservice.PersonalCenter.Setting.SystemNoti.View.PersonalCenter_SysNotice;
import com.norlatro.itferservice.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {

    /**
     * The cast requires the latest dialog to be the support-library AlertDialog; any other dialog
     * type throws ClassCastException.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs on a 1000dp-tall screen so the recycler list has room to lay out more rows for the text
     * checks.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void sentFeedbackWithItsMoodIsListed() {
        loginAs("zhangsan", "123456");
        PersonalCenter_Feedback feedback = Robolectric.buildActivity(PersonalCenter_Feedback.class).setup().get();
        View list = feedback.findViewById(R.id.personalcenter_feedback_recyclerview);
        // The account's existing feedback and its reply must both be listed before anything is
        // sent.
        waitFor(() -> text(list).contains("抢单列表刷新有点慢") && text(list).contains("已优化，感谢反馈"));

        click(feedback, R.id.personalcenter_feedback_send);
        confirm();
        // Sending an empty suggestion is refused with a toast after the confirm.
        assertTrue(ShadowToast.showedToast("反馈内容不能为空！"));

        // Selects the third mood button; the stored row is then expected to have LOOK 2.
        click(feedback, R.id.feedback_radiobutton3);
        ((EditText) feedback.findViewById(R.id.personalcenter_feedback_suggestion)).setText("接单提醒声音太小");
        click(feedback, R.id.personalcenter_feedback_send);
        confirm();
        waitFor(() -> text(list).contains("接单提醒声音太小"));
        JsonArray rows = server.table("feedbacks");
        // The newly sent feedback is the last row of the feedbacks table.
        assertEquals(2, rows.get(rows.size() - 1).getAsJsonObject().get("LOOK").getAsInt());

        ((View) ((TextView) list.findViewById(R.id.recyclerView_Empty_item)).getParent()).performClick();
        Intent all = waitForStarted(feedback, PersonalCenter_Feedback_Details.class);
        PersonalCenter_Feedback_Details details = Robolectric.buildActivity(PersonalCenter_Feedback_Details.class, all).setup().get();
        assertEquals("建议反馈", ((TextView) details.findViewById(R.id.mysquare_title)).getText().toString());
        waitFor(() -> text(details.findViewById(R.id.mywork_mysquare_recyclerview)).contains("抢单列表刷新有点慢"));
    }

    @Test
    public void feedbackScreenLeftRightAfterSendingTakesNoReply() throws Exception {
        loginAs("zhangsan", "123456");
        ActivityController<PersonalCenter_Feedback> feedback = Robolectric.buildActivity(PersonalCenter_Feedback.class).setup();
        ((EditText) feedback.get().findViewById(R.id.personalcenter_feedback_suggestion)).setText("夜里接单没有提醒");
        click(feedback.get(), R.id.personalcenter_feedback_send);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen closes right after the send, before its reply.
        new Handler(Looper.getMainLooper()).post(() -> feedback.pause().stop().destroy());
        // A real sleep gives the reply time to arrive; idle then runs any callbacks it queued.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // No success toast may appear for a screen that is already destroyed.
        assertFalse(ShadowToast.showedToast("提交成功，感谢您的反馈！"));
    }

    @Test
    public void serviceCentreQuestionOpensItsAnswer() {
        loginAs("zhangsan", "123456");
        PersonalCenter_Options_ServiceCenter centre = Robolectric.buildActivity(PersonalCenter_Options_ServiceCenter.class).setup().get();
        ListView hot = centre.findViewById(R.id.cainixiangshuo_listview);
        // Waits until the question list holds exactly five rows.
        waitFor(() -> hot.getAdapter().getCount() == 5);
        assertTrue(text(hot).startsWith("怎么抢单|提现多久到账"));
        // Row 1 is the second question, so its answer screen must show that question and its
        // answer.
        shadowOf(hot).performItemClick(1);
        Intent open = waitForStarted(centre, ServiceCenter_Publish_ItemDetails.class);
        ServiceCenter_Publish_ItemDetails answer = Robolectric.buildActivity(ServiceCenter_Publish_ItemDetails.class, open).setup().get();
        TextView content = answer.findViewById(R.id.ServiceCenter_itemdetails_answer);
        waitFor(() -> content.getText().toString().equals("提现申请提交后1到3个工作日到账。"));
        assertEquals("提现多久到账", ((TextView) answer.findViewById(R.id.ServiceCenter_itemdetails_question)).getText().toString());
    }

    @Test
    public void settingsFromThePersonalCentreShowVersionCheckUpdateAndOpenNotices() {
        loginAs("zhangsan", "123456");
        PersonalCenter_Fragment centre = Robolectric.buildActivity(PersonalCenter_Fragment.class).setup().get();
        click(centre, R.id.personalcenter_options);
        PersonalCenter_Options options = Robolectric.buildActivity(PersonalCenter_Options.class,
                waitForStarted(centre, PersonalCenter_Options.class)).setup().get();
        // The options screen must show the version label "1.0".
        assertEquals("1.0", ((TextView) options.findViewById(R.id.setting_version)).getText().toString());
        click(options, R.id.personalcenter_about);
        Intent[] download = new Intent[1];
        // Assigns inside the lambda to capture the next started intent, which is the download
        // request started by the update check.
        waitFor(() -> (download[0] = shadowOf(options).getNextStartedActivity()) != null);
        assertTrue(download[0].getDataString().endsWith("/files/downloadApk/TFService_2.apk"));
        click(options, R.id.personalcenter_sysnotice);
        Intent open = waitForStarted(options, PersonalCenter_SysNotice.class);
        PersonalCenter_SysNotice notices = Robolectric.buildActivity(PersonalCenter_SysNotice.class, open).setup().get();
        View list = notices.findViewById(R.id.mywork_mysquare_recyclerview);
        waitFor(() -> text(list).contains("新版本上线|2026-12-10 09:00:00|新版本已上线"));
        // The newer notice must come before the maintenance notice in the list.
        assertTrue(text(list).indexOf("新版本上线") < text(list).indexOf("系统维护通知"));
    }
}
