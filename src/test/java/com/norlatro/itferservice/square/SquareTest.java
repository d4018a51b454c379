/*
 * Robolectric tests of the 广场 feed, its post detail screen and the full-screen picture viewer, run
 * against the seeded server. Each test logs in through the real login screen and opens the 广场 tab.
 * It then reads rows that the list adapter builds fresh, and checks both the shown texts and the
 * server's squares and square_messages data. An uncaught error on the main thread fails the test.
 * This lets the last two tests check that closing screens early, or losing the network, does not
 * crash the app and leaves the comments in place.
 */
package com.norlatro.itferservice.square;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norlatro.itferservice.AppTestBase;
import com.norlatro.itferservice.MainActivity.View.MainActivity;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Square.ImageActivity.Image_Activity;
import com.norlatro.itferservice.Square.Message_detailed.View.Message_detailed_Activity;
import com.norlatro.itferservice.Utils.Utils;
import com.norlatro.itferservice.login.View.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

public class SquareTest extends AppTestBase {
    /**
     * Kept so that tests can destroy the home screen while its requests are still under way.
     */
    private ActivityController<MainActivity> home;
    private MainActivity main;
    private ListView list;

    /** An error the app would die of on a device fails the test: RxJava hands those to the main thread's handler. */
    @Before
    public void failOnCrash() {
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("the app crashed", e);
        });
    }

    @After
    public void defaultCrashHandler() {
        // Passing null restores the default, so later tests in this thread don't inherit the
        // failing handler.
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    /** Logs in as 张三 (W1001); 广场 is not open yet. */
    private void logIn() {
        LoginActivity login = launchLogin();
        submitLogin(login, "zhangsan", "123456");
        // MainActivity is built from the Intent that the login screen started after a successful
        // login.
        home = Robolectric.buildActivity(MainActivity.class, waitForStarted(login, MainActivity.class)).setup();
        main = home.get();
    }

    /** Logs in, opens 广场 and waits for the six seeded posts. */
    private void openSquare() {
        logIn();
        click(main, R.id.rb_tab_2);
        list = (ListView) main.findViewById(R.id.circle_listView);
        // Polls until all six seeded posts have arrived from the server.
        waitFor(() -> list.getAdapter().getCount() == 6);
    }

    /** Points the app's requests at a closed port, as when the network is down. */
    private static void networkDown() {
        Utils.getInstance().baseUrl = "http://" + StandInServer.HOST + ":9/itfer-hqbx/rest/";
        MyHttpHelper.getInstance().retrofit = null;
    }

    /** Idles the main looper long enough for replies still on their way to arrive. */
    private static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Measures wall time, not Robolectric's clock, while waitFor keeps running the main
        // looper.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private View row(int position) {
        // With a null convertView the adapter builds a new row on each call. Each call therefore
        // shows the adapter's current data, and clicks on the row reach the listeners set up when
        // it was built.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Joins each comment's text with a trailing newline. An empty list gives "", and a child that
     * is not a TextView makes the cast fail.
     */
    private static String comments(View parent, int id) {
        StringBuilder all = new StringBuilder();
        ViewGroup commentList = (ViewGroup) parent.findViewById(id);
        for (int i = 0; i < commentList.getChildCount(); i++) {
            all.append(((TextView) commentList.getChildAt(i)).getText()).append('\n');
        }
        return all.toString();
    }

    /** Taps a row and opens the detail screen it starts, with its data loaded. */
    private ActivityController<Message_detailed_Activity> openDetail(int position) {
        row(position).performClick();
        Intent intent = waitForStarted(main, Message_detailed_Activity.class);
        ActivityController<Message_detailed_Activity> detail = Robolectric.buildActivity(Message_detailed_Activity.class, intent).setup();
        // The comment body becomes visible only once the detail has loaded, so later checks don't
        // see an empty screen.
        waitFor(() -> detail.get().findViewById(R.id.activity_detaile_digCommentBody).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void listShowsSeededPostsBannerAndPosterAndCategoryNarrowsIt() {
        openSquare();
        assertEquals("谁能帮我看看宿舍的台灯？一开就跳闸。", text(row(0), R.id.item_circle_content));
        waitFor(() -> ((ViewPager) main.findViewById(R.id.circle_ad_viewpager)).getAdapter() != null);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.circle_ad_viewpager)).getAdapter().getCount());
        // The latest dialog is taken before the tap, so the wait below can tell when a new dialog
        // (the poster's) appears.
        Dialog progress = ShadowDialog.getLatestDialog();
        row(0).findViewById(R.id.item_circle_head).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != progress);
        // Row 0 was posted by 李四, whose name is the title of the dialog opened from the avatar.
        assertEquals("李四", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alertTitle));

        click(main, R.id.circle_type_second);
        // Only one seeded post is in the 二手闲置 category.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("二手闲置", text(row(0), R.id.item_circle_type));
    }

    @Test
    public void likeThenUnlikeReturnsTheCount() {
        openSquare();
        assertEquals("点赞 1", text(row(1), R.id.item_circle_favor));
        row(1).findViewById(R.id.item_circle_favor).performClick();
        waitFor(() -> text(row(1), R.id.item_circle_favor).equals("已赞 2"));
        row(1).findViewById(R.id.item_circle_favor).performClick();
        waitFor(() -> text(row(1), R.id.item_circle_favor).equals("点赞 1"));
        // The count went 1 → 2 → 1. The one like left on S2 is the one seeded there, since 张三's
        // like was removed.
        assertEquals(1, server.find("squares", "ID", "S2").getAsJsonArray("likes").size());
    }

    @Test
    public void detailShowsOwnLikeUnlikesAndItsCommentShowsInList() {
        openSquare();
        ActivityController<Message_detailed_Activity> detail = openDetail(4);
        View favor = detail.get().findViewById(R.id.activity_detaile_favor);
        // 张三 had already liked post 4, so the detail opens showing 已赞.
        assertEquals("已赞", ((TextView) favor).getText().toString());
        favor.performClick();
        waitFor(() -> ((TextView) favor).getText().toString().equals("点赞"));

        click(detail.get(), R.id.activity_detaile_liuyan);
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) input.findViewById(R.id.custom)).getChildAt(0)).setText("我也觉得不错");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> comments(detail.get().getWindow().getDecorView(), R.id.activity_detaile_commentList).equals("张三: 我也觉得不错\n"));

        // Closing the detail brings the list back, which must show both the new comment and the
        // like count of 0 with 张三's like gone.
        detail.pause().stop().destroy();
        waitFor(() -> comments(row(4), R.id.item_circle_commentList).equals("张三: 我也觉得不错\n"));
        assertEquals("点赞 0", text(row(4), R.id.item_circle_favor));
    }

    @Test
    public void commentAddedInListIsDeletedAsOwnComment() {
        openSquare();
        // The comment button on a row opens the comment field of the main screen, not a dialog.
        row(3).findViewById(R.id.item_circle_comment).performClick();
        ((EditText) main.findViewById(R.id.circle_commentEdit)).setText("是我的，谢谢！");
        click(main, R.id.circle_sendComment);
        waitFor(() -> comments(row(3), R.id.item_circle_commentList).equals("张三: 是我的，谢谢！\n"));

        ((ViewGroup) row(3).findViewById(R.id.item_circle_commentList)).getChildAt(0).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.dialog_comment_delete).performClick();
        waitFor(() -> comments(row(3), R.id.item_circle_commentList).isEmpty());
        // find returns null when no row matches, so S4 has no comments left on the server.
        assertEquals(null, server.find("square_messages", "SQUARE_ID", "S4"));
    }

    @Test
    public void detailRepliesToOthersAndDeletesOwnComment() {
        openSquare();
        ActivityController<Message_detailed_Activity> detail = openDetail(0);
        ViewGroup commentList = (ViewGroup) detail.get().findViewById(R.id.activity_detaile_commentList);
        // Child 1 is 李四's reply. Tapping another user's comment offers a reply instead of a
        // delete.
        commentList.getChildAt(1).performClick();
        assertEquals("回复李四", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alertTitle));
        ShadowDialog.getLatestDialog().dismiss();

        commentList.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comment_delete).performClick();
        // Only 李四's reply to the deleted comment remains.
        waitFor(() -> comments(detail.get().getWindow().getDecorView(), R.id.activity_detaile_commentList).equals("李四 回复 张三: 好的，谢谢！\n"));
        assertEquals(null, server.find("square_messages", "ID", "M1"));
    }

    @Test
    public void tappedPictureOpensFullScreenAtIt() {
        openSquare();
        Message_detailed_Activity detail = openDetail(0).get();
        // The first child of multiImagView holds the pictures; child 1 is the second of two.
        ViewGroup pictures = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.multiImagView)).getChildAt(0);
        pictures.getChildAt(1).performClick();
        Image_Activity image = Robolectric.buildActivity(Image_Activity.class, waitForStarted(detail, Image_Activity.class)).setup().get();
        // The viewer opens at the tapped picture: index 1, shown one-based as 2/2.
        assertEquals(1, ((ViewPager) image.findViewById(R.id.image_viewpager)).getCurrentItem());
        assertEquals("2/2", text(image.getWindow().getDecorView(), R.id.image_indicator));
    }

    /** Taps the first comment of a comment list and 删除 in its dialog; on S1 (row 0) after a reset that is 张三's M1. */
    private static void deleteFirstComment(View parent, int id) {
        ((ViewGroup) parent.findViewById(id)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comment_delete).performClick();
    }

    @Test
    public void squareClosedBeforeBannerOrCommentDeleteRepliesDoesNotCrash() throws Exception {
        // Resets the server, since earlier tests may have changed S1's comments or likes.
        server.reset();
        logIn();
        main.findViewById(R.id.rb_tab_2).performClick();
        // Runs the tab switch now, so the 广场 fragment exists and sends its requests before the
        // screen is destroyed.
        main.getSupportFragmentManager().executePendingTransactions();
        home.pause().stop().destroy();
        // Lets the late replies arrive on a destroyed screen. Any crash they cause is thrown by
        // failOnCrash. With no assertion, the test passes when nothing is thrown.
        idleFor(1500);

        openSquare();
        // The delete request is left under way when home is destroyed.
        deleteFirstComment(row(0), R.id.item_circle_commentList);
        home.pause().stop().destroy();
        idleFor(1500);
    }

    @Test
    public void offlineBannerAndCommentDeletesShowTheFailure() throws Exception {
        server.reset();
        logIn();
        // Cut only after login, so the login itself succeeds.
        networkDown();
        click(main, R.id.rb_tab_2);
        waitFor(() -> ShadowToast.showedToast("网络连接失败，请稍后重试"));  // a late toast of the login may follow it
        // Gives the login's late toast time to show, so it is not counted below.
        idleFor(300);

        openSquare();
        View detail = openDetail(0).get().getWindow().getDecorView();
        // Cut again once the detail has loaded, so only the two deletes fail.
        networkDown();
        // Each failed delete must show one more toast than this count.
        int toasts = ShadowToast.shownToastCount();
        deleteFirstComment(detail, R.id.activity_detaile_commentList);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        deleteFirstComment(row(0), R.id.item_circle_commentList);
        waitFor(() -> ShadowToast.shownToastCount() > toasts + 1);
        // Both comments of S1 are still shown in the detail and in the list, so a failed delete
        // removes nothing.
        String both = "张三: 我下午有空，可以过去看看。\n李四 回复 张三: 好的，谢谢！\n";
        assertEquals(both, comments(detail, R.id.activity_detaile_commentList));
        assertEquals(both, comments(row(0), R.id.item_circle_commentList));
    }
}
