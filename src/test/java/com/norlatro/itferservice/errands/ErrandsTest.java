/*
 * Drives errand flows through the app's screens against the seeded server data, which each test
 * resets first. Helpers log in, open the personal centre, follow one of its buttons to a list,
 * switch the pager to a tab and open a row's detail. Results are read back from the server's
 * errand table and wallets. copies pads a list with thirteen extra rows so that paging has a
 * second page, and moreThenRefresh checks that load-more appends it and refresh goes back to the
 * first.
 */
package com.norlatro.itferservice.errands;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlatro.itferservice.AppTestBase;
import com.norlatro.itferservice.MyWork.MyPublish.Bean.MyWork_MyPublish_Work_Data;
import com.norlatro.itferservice.MyWork.MyPublish.View.MyWork_MyPublish;
import com.norlatro.itferservice.MyWork.MyPublish.View.MyWork_MyPublish_Son;
import com.norlatro.itferservice.MyWork.WorkDetail.View.Activity_Pingjia;
import com.norlatro.itferservice.MyWork.WorkDetail.View.Activity_pingjia_detaile;
import com.norlatro.itferservice.MyWork.WorkDetail.View.MyWork_MyPublish_ItemDetails;
import com.norlatro.itferservice.PersonalCenter.Main.PersonalCenter_Fragment;
import com.norlatro.itferservice.PersonalCenter.mywork.View.MyWork_MyGrab;
import com.norlatro.itferservice.PersonalCenter.mywork.View.MyWork_MyGrab_Son_Fragment;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Release.View.FaBu_Activity;
import com.norlatro.itferservice.Release.View.GuZhangLeixing_Activity;
import com.norlatro.itferservice.ZhiFu.View.ZhiFu_Activity;
import com.norlatro.itferservice.grabwork.GrabWorkTest;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Errands: publish and pay, my published and taken errands, their actions and ratings. */
public class ErrandsTest extends AppTestBase {

    /** Each test starts from the seeded wallets and errands. */
    @Before
    public void resetServer() throws Exception {
        // Tests change wallets and errand rows, so each one starts from the seeded state instead
        // of relying on the per-class reset in AppTestBase.
        server.reset();
    }

    /**
     * Waits until from starts target, then builds and fully sets up that activity from the started
     * intent.
     */
    static <T extends Activity> T next(Activity from, Class<T> target) {
        return Robolectric.buildActivity(target, waitForStarted(from, target)).setup().get();
    }

    /** Logs in and opens one of the personal centre's errand lists (on the given tab, for the tabbed ones). */
    static Activity errands(String account, String password, int entry, Class<? extends Activity> list, int pager, int tab) {
        // Each call logs in again. The personal centre is built as an activity, and the entry
        // button decides which list opens.
        loginAs(account, password);
        PersonalCenter_Fragment centre = Robolectric.buildActivity(PersonalCenter_Fragment.class).setup().get();
        click(centre, entry);
        Activity screen = next(centre, list);
        // A pager id of 0 means the list has no tabs. Otherwise the tab is selected and the looper
        // idled so that its fragment gets created.
        if (pager != 0) {
            ((ViewPager) screen.findViewById(pager)).setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    static Fragment tab(Activity list, int pager) {
        ViewPager viewPager = (ViewPager) list.findViewById(pager);
        // Callers use the returned fragment's view and cast it to the list's listener, so the
        // adapter's getItem must give back the fragment already shown at the current position.
        return ((FragmentPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
    }

    static View page(Activity list, int pager) {
        return tab(list, pager).getView();
    }

    /** Thirteen copies of E1001 in this state, older than it: its list gets a second page (10 rows a page). */
    static void copies(int status) {
        // Each copy takes its id from the table size at that moment. With the 8 seeded rows the
        // first is E2008, then E2009 and so on; a following copies call starts at E2021. Every
        // copy is inserted at index 0.
        for (int i = 0; i < 13; i++) {
            JsonObject copy = errand("E1001").deepCopy();
            copy.addProperty("ID", "E" + (2000 + server.table("errands").size()));
            copy.addProperty("STATUS", status);
            server.table("errands").asList().add(0, copy);
        }
    }

    /** Loads a list's second page (14 rows), then pulls it to refresh: its first 10 rows again. */
    static void moreThenRefresh(PullLoadMoreRecyclerView.PullLoadMoreListener screen, View list) {
        RecyclerView rows = GrabWorkTest.list(list);
        // The counts assume 14 matching rows, 13 copies plus the original. The first page shows
        // 10, onLoadMore appends the other 4, and onRefresh must replace rather than add, going
        // back to 10.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        screen.onLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() == 14);
        screen.onRefresh();
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
    }

    static TextView findText(View view, String text) {
        // Depth-first search that returns the first TextView whose text contains the substring, or
        // null; hidden views are searched too.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the list row showing the text on the current page and opens its detail. */
    static MyWork_MyPublish_ItemDetails open(Activity list, View page, String text) {
        waitFor(() -> findText(page, text) != null);
        View row = findText(page, text);
        // Climbs from the matched text to the ancestor tagged with the row's data, which is the
        // row view that handles the click.
        while (!(row.getTag() instanceof MyWork_MyPublish_Work_Data)) {
            row = (View) row.getParent();
        }
        row.performClick();
        return next(list, MyWork_MyPublish_ItemDetails.class);
    }

    /** Taps a detail action and confirms its dialog. */
    static void confirm(Activity detail, int button) {
        click(detail, button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static JsonObject errand(String id) {
        return server.find("errands", "ID", id);
    }

    static double balance(String worker) {
        // Reads the BALANCE of the wallet row whose USER_ID matches, as currently stored in the
        // server's data.
        return server.find("wallets", "USER_ID", worker).get("BALANCE").getAsDouble();
    }

    /** From 我发的单: 发布 with two fault types, the description, address and price, then the payment screen. */
    static ZhiFu_Activity release() {
        MyWork_MyPublish mine = (MyWork_MyPublish) errands("zhangsan", "123456", R.id.personalcenter_mypublish,
                MyWork_MyPublish.class, R.id.mypublish_viewpager, 0);
        click(mine, R.id.mywork_mypublish_fabu);
        ActivityController<FaBu_Activity> form = Robolectric.buildActivity(FaBu_Activity.class,
                waitForStarted(mine, FaBu_Activity.class)).setup();
        click(form.get(), R.id.FaBu_guzhang);
        GuZhangLeixing_Activity types = next(form.get(), GuZhangLeixing_Activity.class);
        ListView items = (ListView) types.findViewById(R.id.GuzhangLeixing_listview);
        // Waits until all six fault types are rendered as list children. Items 1 and 3 are ticked,
        // and the form then shows them as the two names asserted below.
        waitFor(() -> items.getChildCount() == 6);
        ((CheckBox) items.getChildAt(1).findViewById(R.id.GuZhangLeixing_item_cb)).setChecked(true);
        ((CheckBox) items.getChildAt(3).findViewById(R.id.GuZhangLeixing_item_cb)).setChecked(true);
        click(types, R.id.Guzhangleixing_tijiao);
        // The chosen types show on the form only after it is resumed, as when returning from the
        // types screen.
        form.pause().resume();
        assertEquals("[水管漏水, 电脑蓝屏]", ((TextView) form.get().findViewById(R.id.FaBu_guzhang)).getText().toString());
        ((EditText) form.get().findViewById(R.id.FaBu_content)).setText("厕所水管");
        ((EditText) form.get().findViewById(R.id.FaBu_address)).setText("9栋101");
        ((EditText) form.get().findViewById(R.id.FaBu_price)).setText("18");
        click(form.get(), R.id.FaBu_tijiao);
        // Submitting the form opens the payment screen, which this helper returns.
        return next(form.get(), ZhiFu_Activity.class);
    }

    @Test
    public void closingFaultTypesWhileTheyLoadTakesTheLoadingDialogAlong() {
        loginAs("zhangsan", "123456");
        // The types screen is taken only to resume, while its loading dialog is still up, and then
        // torn down; the dialog must go with it.
        ActivityController<GuZhangLeixing_Activity> types = Robolectric.buildActivity(GuZhangLeixing_Activity.class).create().start().resume();
        Dialog loading = ShadowDialog.getLatestDialog();
        types.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }

    @Test
    public void publishAndPayFromWalletShowsUnderWaiting() {
        ZhiFu_Activity pay = release();
        // The price 18 typed in the form shows on the payment screen as 18.0.
        assertEquals("18.0", ((TextView) pay.findViewById(R.id.zhifu_money_number)).getText().toString());
        click(pay, R.id.ZhiFu_button_queren);
        // The keyboard belongs to the payment password dialog; each digit key is found by its tag.
        View keyboard = ShadowDialog.getLatestDialog().findViewById(R.id.keyboard);
        // Six zeros are refused with a wrong-password toast. After confirm is tapped again, the
        // same keyboard view takes the correct digits.
        for (int key : new int[]{0, 0, 0, 0, 0, 0}) {
            keyboard.findViewWithTag(key).performClick();
        }
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        click(pay, R.id.ZhiFu_button_queren);
        for (int key : new int[]{0, 1, 2, 3, 4, 5}) {
            keyboard.findViewWithTag(key).performClick();
        }
        waitFor(pay::isFinishing);
        assertEquals("支付成功，订单已发布", ShadowToast.getTextOfLatestToast());
        // The wallet drops from 100 to 82 after paying 18, and the errand table grows from 8
        // seeded rows to 9.
        assertEquals(82.0, balance("W1001"), 0.001);
        assertEquals(9, server.table("errands").size());
        MyWork_MyPublish mine = (MyWork_MyPublish) errands("zhangsan", "123456", R.id.personalcenter_mypublish,
                MyWork_MyPublish.class, R.id.mypublish_viewpager, 1);
        MyWork_MyPublish_ItemDetails detail = open(mine, page(mine, R.id.mypublish_viewpager), "厕所水管");
        assertEquals("待抢中", ((TextView) detail.findViewById(R.id.mywork_mypublish_itemdetails_state)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mywork_detaile_publish_quxiaodingdan).getVisibility());
    }

    @Test
    public void payingWithWeChatLeavesTheErrandUnpublished() {
        ZhiFu_Activity pay = release();
        // Choosing the weixin option and confirming does not pay. The new last errand row keeps
        // STATUS 1, the wallet stays at 100 and the payment screen stays open.
        click(pay, R.id.zhifu_button_weixin);
        assertTrue(pay.findViewById(R.id.zhifu_icon_weixin).isSelected());
        click(pay, R.id.ZhiFu_button_queren);
        waitFor(() -> "微信支付未完成，订单未发布".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray errands = server.table("errands");
        assertEquals(1, errands.get(errands.size() - 1).getAsJsonObject().get("STATUS").getAsInt());
        assertEquals(100.0, balance("W1001"), 0.001);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void takerCompletesPublisherConfirmsRatesAndReadsTheRating() {
        // Thirteen copies in status 3 and thirteen in status 5 make each list below 14 rows long,
        // so each is paged before E1001 is opened from it.
        copies(3);
        copies(5);
        Activity taken = errands("zhangsan", "123456", R.id.personalcenter_mygrab, MyWork_MyGrab.class,
                R.id.acitivity_mywork_mygrab_viewpager, 1);
        moreThenRefresh((MyWork_MyGrab_Son_Fragment) tab(taken, R.id.acitivity_mywork_mygrab_viewpager),
                page(taken, R.id.acitivity_mywork_mygrab_viewpager));
        MyWork_MyPublish_ItemDetails detail = open(taken, page(taken, R.id.acitivity_mywork_mygrab_viewpager), "开机就蓝屏");
        // The taker marks the errand complete; the detail then closes and E1001 moves to status 5.
        confirm(detail, R.id.mywork_detaile_grab_jinxingzhong_caozuo_wancheng);
        waitFor(detail::isFinishing);
        assertEquals(5, errand("E1001").get("STATUS").getAsInt());

        // The publisher's account opens a list without tabs, found directly in the activity, and
        // confirms payment from its detail.
        Activity mine = errands("lisi", "654321", R.id.personalcenter_mypublish_daifukuan, MyWork_MyPublish_Son.class, 0, 0);
        moreThenRefresh((MyWork_MyPublish_Son) mine, mine.findViewById(R.id.mywork_mysquare_recyclerview));
        detail = open(mine, mine.findViewById(R.id.mywork_mysquare_recyclerview), "开机就蓝屏");
        confirm(detail, R.id.mywork_detaile_grab_daishoukuan_fukuan);
        Activity_Pingjia rate = next(detail, Activity_Pingjia.class);
        assertEquals(6, errand("E1001").get("STATUS").getAsInt());
        // Confirming payment sets status 6 and opens the rating screen; the taker's wallet rises
        // from 100 to 115.
        assertEquals(115.0, balance("W1001"), 0.001);
        // Four stars and one tag checkbox are submitted; the server stores publisherRank 4.
        click(rate, R.id.mywork_pingjia_xingyong_four);
        ((CheckBox) rate.findViewById(R.id.pingjia_checkbox_4)).setChecked(true);
        click(rate, R.id.mywork_pingjia_tijiao);
        waitFor(rate::isFinishing);
        assertEquals(4, errand("E1001").get("publisherRank").getAsInt());

        // Tab 5 of the published list holds the rated errand; its view-rating button shows the
        // stored comment.
        mine = errands("lisi", "654321", R.id.personalcenter_mypublish, MyWork_MyPublish.class, R.id.mypublish_viewpager, 5);
        detail = open(mine, page(mine, R.id.mypublish_viewpager), "开机就蓝屏");
        click(detail, R.id.mywork_detaile_publish_yipingjia_kanpingjia);
        Activity_pingjia_detaile read = next(detail, Activity_pingjia_detaile.class);
        waitFor(() -> "好评+1".equals(((TextView) read.findViewById(R.id.mywork_fadan_pingjia_detaile_comment)).getText().toString()));
    }

    /** A load-more that fails or finds no more rows gives its page back: each row is added once. */
    @Test
    public void loadMoreAfterAFailureOrTheLastPageAddsEachRowOnce() {
        copies(5);
        // In status 5 this list holds 13 rows: a first page of 10, then 3 more.
        MyWork_MyPublish_Son mine = (MyWork_MyPublish_Son) errands("lisi", "654321",
                R.id.personalcenter_mypublish_daifukuan, MyWork_MyPublish_Son.class, 0, 0);
        PullLoadMoreRecyclerView pull = mine.findViewById(R.id.mywork_mysquare_recyclerview);
        RecyclerView rows = GrabWorkTest.list(pull);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // The removed table is kept, so the retry below runs against the same rows.
        JsonElement errands = server.data.remove("errands");
        server.data.addProperty("errands", "");  // the server fails the next request
        // Setting the list to refreshing lets the wait below tell when the failed load has
        // finished, because that clears the flag.
        pull.setRefreshing(true);
        mine.onLoadMore();
        waitFor(() -> !pull.isRefresh());
        server.data.add("errands", errands);
        // The retry must ask for the same second page again, bringing the count to 13 without
        // skipping or repeating rows.
        mine.onLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() == 13);
        mine.onLoadMore();
        waitFor(() -> "没有更多数据了！".equals(ShadowToast.getTextOfLatestToast()));
        int toasts = ShadowToast.shownToastCount();
        mine.onLoadMore();
        // The wait ends on a new toast or on any count change, so a repeated append fails the
        // assert below instead of timing out.
        waitFor(() -> ShadowToast.shownToastCount() > toasts || rows.getAdapter().getItemCount() != 13);
        assertEquals(13, rows.getAdapter().getItemCount());
    }

    @Test
    public void aRowReusedAfterACancelledErrandShowsItsOwnStateIcon() {
        Activity mine = errands("zhangsan", "123456", R.id.personalcenter_mypublish, MyWork_MyPublish.class,
                R.id.mypublish_viewpager, 0);
        RecyclerView rows = GrabWorkTest.list(page(mine, R.id.mypublish_viewpager));
        // Row 0 holds a cancelled errand and row 1 one waiting to be taken; both must be bound
        // before the holder is reused.
        waitFor(() -> rows.getAdapter().getItemCount() == 5 && rows.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder cancelled = rows.findViewHolderForAdapterPosition(0);
        rows.getAdapter().bindViewHolder(cancelled, 1);  // as scrolling reuses a row for another errand
        ImageView state = cancelled.itemView.findViewById(R.id.mywork_mypublish_state);
        // Binding position 1 into row 0's holder must show the waiting icon, not the cancelled
        // one.
        assertEquals(R.mipmap.mywork_mypublish_waitrob, shadowOf(state.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void takenListAsksAgainForAFailedPageAddsNothingPastTheLastAndClosesAfterARotation() {
        copies(3);
        loginAs("zhangsan", "123456");
        PersonalCenter_Fragment centre = Robolectric.buildActivity(PersonalCenter_Fragment.class).setup().get();
        click(centre, R.id.personalcenter_mygrab);
        ActivityController<MyWork_MyGrab> taken = Robolectric.buildActivity(MyWork_MyGrab.class,
                waitForStarted(centre, MyWork_MyGrab.class)).setup();
        ViewPager pager = (ViewPager) taken.get().findViewById(R.id.acitivity_mywork_mygrab_viewpager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        MyWork_MyGrab_Son_Fragment list = (MyWork_MyGrab_Son_Fragment) tab(taken.get(), R.id.acitivity_mywork_mygrab_viewpager);
        PullLoadMoreRecyclerView pull = (PullLoadMoreRecyclerView) list.getView().findViewById(R.id.mywork_mygrab_public_recyclerview);
        RecyclerView rows = GrabWorkTest.list(pull);
        // With 13 copies plus E1001 in this tab, the list shows 10 rows, then 14 after the second
        // page.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // A row without a state makes the server fail the second page once.
        JsonObject broken = new JsonObject();
        broken.add("supplierId", errand("E1001").get("supplierId"));
        server.table("errands").add(broken);
        // As in the published list, the refreshing flag marks when the failed attempt ends.
        pull.setRefreshing(true);
        list.onLoadMore();
        waitFor(() -> !pull.isRefresh());
        // Removing the broken row before the retry lets the same page load.
        server.table("errands").remove(broken);
        list.onLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() == 14);
        // Past the last page, another load-more adds nothing.
        list.onLoadMore();
        waitFor(() -> "没有更多数据了！".equals(ShadowToast.getTextOfLatestToast()));
        int toasts = ShadowToast.shownToastCount();
        list.onLoadMore();
        waitFor(() -> ShadowToast.shownToastCount() > toasts || rows.getAdapter().getItemCount() != 14);
        assertEquals(14, rows.getAdapter().getItemCount());

        // Rotated on the last tab after a middle one: the middle pages come back detached, are never
        // resumed, and close with the screen.
        for (int far : new int[]{4, 7}) {
            pager.setCurrentItem(far, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // recreate rebuilds the screen as a rotation does; the pause, stop and destroy after it
        // must complete with the restored pages present.
        taken.recreate();
        taken.pause().stop().destroy();
    }

    @Test
    public void refusedCancelKeepsTheStateAndTheOtherSideCanBeCalled() {
        Activity mine = errands("zhangsan", "123456", R.id.personalcenter_mypublish, MyWork_MyPublish.class,
                R.id.mypublish_viewpager, 6);
        // Tab 6 holds E1002. Refusing its cancel leaves STATUS at -3, keeps the detail open and
        // shows the appeal button.
        MyWork_MyPublish_ItemDetails detail = open(mine, page(mine, R.id.mypublish_viewpager), "网络不通");
        confirm(detail, R.id.mywork_detaile_publish_quxiaozhong_jujue);
        waitFor(() -> "已拒绝取消，如有纠纷请申诉".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-3, errand("E1002").get("STATUS").getAsInt());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mywork_detaile_grab_daishoukuan_shensu).getVisibility());
        assertFalse(detail.isFinishing());
        // With CALL_PHONE granted, the phone button must start an ACTION_DIAL intent for the other
        // side's number.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail, R.id.mywork_mypublish_itemdetails_Phone);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }
}
