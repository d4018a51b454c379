/*
 * Robolectric tests that drive the work-order screens from login to finished order. Each test logs
 * in with a role, waits for lists filled from the test server to reach an expected size, then
 * clicks rows, buttons and dialogs. It checks both what the screens show and the STATUS the server
 * stored for the order. The static helpers build on one another: login yields the main screen,
 * hall and myOrders find the lists, clickRow and detail open an order, confirm accepts its dialog,
 * and status reads the stored result. Every test starts from a reset server with both hall filters
 * set back to 0.
 */
package com.norlatro.itferservice.grabwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.norlatro.itferservice.AppTestBase;
import com.norlatro.itferservice.GrabWork.Adapter.ChannelAdapter;
import com.norlatro.itferservice.GrabWork.EditTab.EditTab_Activity;
import com.norlatro.itferservice.GrabWork.Main.View.GrabWork_Fragment;
import com.norlatro.itferservice.GrabWork.OrderDetail.View.OrderDetaileActivity;
import com.norlatro.itferservice.GrabWork.type.building.BuildingActivity;
import com.norlatro.itferservice.GrabWork.type.building.building_details.BuildingDetailsActivity;
import com.norlatro.itferservice.GrabWork.type.service_type.ServiceTypeActivity;
import com.norlatro.itferservice.GrabWork.Content.Bean.GrabWork_Item_Bean;
import com.norlatro.itferservice.MainActivity.View.MainActivity;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyWork.Main.MyWork_Fragment;
import com.norlatro.itferservice.MyWork.Main.receive_order_fragment.AllReceiveFragment;
import com.norlatro.itferservice.MyWork.Main.receive_order_fragment.History_Receive_Adapter;
import com.norlatro.itferservice.MyWork.Main.receive_order_fragment.OverFragment;
import com.norlatro.itferservice.MyWork.Main.receive_order_fragment.ReceiveFragment;
import com.norlatro.itferservice.MyWork.Main.receive_order_fragment.applyFragment;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Square.ImageActivity.Image_Activity;
import com.norlatro.itferservice.Utils.SharedPreferencesUtils;
import com.norlatro.itferservice.Utils.Utils;
import com.norlatro.itferservice.login.View.LoginActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import server.StandInServer;

/**
 * server, launchLogin, submitLogin, waitFor and waitForStarted are not declared or statically
 * imported here, so they are inherited through AppTestBase.
 */
public class GrabWorkTest extends AppTestBase {

    @Before
    public void freshOrders() throws Exception {
        server.reset();
        // GrabWork_Fragment keeps the chosen building and type in static fields, which outlive a
        // single test; without this reset a filter picked in one test would still narrow the hall
        // in the next.
        GrabWork_Fragment.building_id = 0;
        GrabWork_Fragment.bxlx = 0;
    }

    /** Logs in with the role picked on the login screen and keeps the main screen's controller. */
    static ActivityController<MainActivity> login(int role) {
        // The role is written to preferences before the login screen is launched, so that login
        // reads it; the tests log in as role 1 or role 2, and each role sees different orders.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "choose-user-type", role);
        LoginActivity login = launchLogin();
        submitLogin(login, "zhangsan", "123456");
        // waitForStarted returns the Intent the login screen sent to MainActivity; setup on the
        // activity built from it runs create, start and resume, and the controller is returned so
        // callers can pause and resume the main screen later.
        return Robolectric.buildActivity(MainActivity.class, waitForStarted(login, MainActivity.class)).setup();
    }

    /**
     * Depth-first search that returns the first RecyclerView at or below root, or null if there is
     * none; screens wrap their list in other views, such as PullLoadMoreRecyclerView, and this
     * reaches the inner list. The loop condition tests instanceof before casting, so a leaf view
     * ends the loop at once.
     */
    public static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the first fragment in fm that is an instance of type, searching each fragment's
     * child manager before moving to its next sibling, so fragments nested inside other fragments
     * are found too; null if none match.
     */
    static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
            Fragment found = find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens 我的订单 and the tab with this radio button, and returns that tab's list. */
    static RecyclerView myOrders(MainActivity main, int radio, Class<?> tab) {
        ((ViewPager) main.findViewById(R.id.work_vp)).setCurrentItem(1);
        // The page and its radio buttons come into being only after setCurrentItem, so the button
        // is waited for before it is clicked, and the tab fragment is waited for again after the
        // click.
        waitFor(() -> main.findViewById(radio) != null);
        main.findViewById(radio).performClick();
        waitFor(() -> find(main.getSupportFragmentManager(), tab) != null);
        // The tab's list is the first RecyclerView found inside that fragment's view.
        return list(find(main.getSupportFragmentManager(), tab).getView());
    }

    static RecyclerView hall(MainActivity main) {
        return list(main.findViewById(R.id.grabwork_fragment_recyclerView));
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        // The Intent that from actually started is used to build the new screen, so every extra it
        // carries reaches the activity under test.
        return Robolectric.buildActivity(type, waitForStarted(from, type)).setup().get();
    }

    static void clickRow(RecyclerView list, int position) {
        // Rows are bound only after layout passes, so findViewHolderForAdapterPosition returns
        // null for a while after the adapter changes; clicking before then would throw a
        // NullPointerException.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Only a support AlertDialog works here; if the latest dialog is of another class the cast
     * throws, which is why the hall row's own dialog is accepted through ShadowAlertDialog
     * instead.
     */
    static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static int status(String id) {
        // Reads STATUS from the hq_orders record whose REQUIRMENT_ID matches, so a test checks
        // what the server stored rather than what the screen shows.
        return server.find("hq_orders", "REQUIRMENT_ID", id).get("STATUS").getAsInt();
    }

    /** Opens a row's detail screen and waits until the order and the reporter's profile are shown. */
    static OrderDetaileActivity detail(Activity main, RecyclerView list, int position, String button) {
        clickRow(list, position);
        OrderDetaileActivity detail = open(main, OrderDetaileActivity.class);
        TextView action = detail.findViewById(R.id.OrderDetail_Button_QiangDan);
        // The action button's text comes from the order's state and the role, for example 立即接单 for
        // an open order, 完成 for role 2's taken order and 申请完成 for role 1's; once it matches,
        // loading has finished and the button acts on the loaded order.
        waitFor(() -> button.equals(action.getText().toString()));
        return detail;
    }

    @Test
    public void hallListsOpenOrdersOfTheRoleAndFiltersByBuildingAndType() {
        MainActivity main = login(1).get();
        RecyclerView hall = hall(main);
        // Role 1's hall starts with three open orders from the server data.
        waitFor(() -> hall.getAdapter().getItemCount() == 3);

        main.findViewById(R.id.grabwork_building).performClick();
        BuildingActivity regions = open(main, BuildingActivity.class);
        RecyclerView regionList = list(regions.findViewById(R.id.pull_load));
        waitFor(() -> regionList.getAdapter().getItemCount() == 3);
        // Region row 2 has exactly one building, and picking that building narrows the hall from 3
        // orders to 1.
        clickRow(regionList, 2);
        BuildingDetailsActivity buildings = open(regions, BuildingDetailsActivity.class);
        RecyclerView buildingList = list(buildings.findViewById(R.id.pull_load));
        waitFor(() -> buildingList.getAdapter().getItemCount() == 1);
        clickRow(buildingList, 0);
        waitFor(() -> hall.getAdapter().getItemCount() == 1);
        assertEquals("西区1栋", ((TextView) main.findViewById(R.id.grabwork_building)).getText().toString());
        // Picking a building closes the region list as well, so both pickers return straight to
        // the hall.
        assertTrue(regions.isFinishing());

        main.findViewById(R.id.grabwork_type).performClick();
        ServiceTypeActivity types = open(main, ServiceTypeActivity.class);
        RecyclerView typeList = list(types.findViewById(R.id.pull_load));
        waitFor(() -> typeList.getAdapter().getItemCount() == 5);
        // Type row 2 (电器) is applied on top of the building filter, and none of the one remaining
        // order matches it, so the hall drops to 0.
        clickRow(typeList, 2);
        waitFor(() -> hall.getAdapter().getItemCount() == 0);
        assertEquals("电器", ((TextView) main.findViewById(R.id.grabwork_type)).getText().toString());
    }

    @Test
    public void editedTabsReturnToTheHall() {
        MainActivity main = login(1).get();
        RecyclerView tags = main.findViewById(R.id.grabwork_tags);
        waitFor(() -> tags.getAdapter().getItemCount() == 4);
        // The fourth tag is selected before the edit screen opens.
        clickRow(tags, 3);
        main.findViewById(R.id.grabwork_edit_tab).performClick();
        Intent started = waitForStarted(main, EditTab_Activity.class);
        // The edit screen receives the four current tabs in the "toptabs" extra.
        assertEquals(4, started.getStringArrayListExtra("toptabs").size());
        EditTab_Activity edit = Robolectric.buildActivity(EditTab_Activity.class, started).setup().get();
        GridView top = edit.findViewById(R.id.EditTab_gridview_top);
        shadowOf(top).performItemClick(3);
        shadowOf(top).performItemClick(0); // before the first tab has started to move: dropped
        // The main looper is idled for a second so the first move finishes: the top grid goes from
        // 4 to 3 tabs, and the moved tab, 其他, is the only one in the bottom grid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> top.getAdapter().getCount() == 3);
        assertEquals("[其他]", ((ChannelAdapter) ((GridView) edit.findViewById(R.id.EditTab_gridview_bottom)).getAdapter()).mDatas.toString());
        edit.findViewById(R.id.Edit_toolbar_back).performClick();
        // Robolectric does not deliver activity results by itself, so the result the edit screen
        // set on going back is handed to main with the original request Intent.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(() -> tags.getAdapter().getItemCount() == 3);
        clickRow(tags, 0);
        // With three tabs left, the first one sets the hall's type label to 水电.
        assertEquals("水电", ((TextView) main.findViewById(R.id.grabwork_type)).getText().toString());
    }

    @Test
    public void typeListStopsRefreshingWhenTheServerCannotBeReached() {
        MainActivity main = login(1).get();
        main.findViewById(R.id.grabwork_type).performClick();
        ServiceTypeActivity types = open(main, ServiceTypeActivity.class);
        PullLoadMoreRecyclerView pull = types.findViewById(R.id.pull_load);
        waitFor(() -> list(pull).getAdapter().getItemCount() == 5);
        String baseUrl = Utils.getInstance().baseUrl;
        // Only the base URL's port changes; retrofit is cleared with it and again when the URL is
        // restored.
        Utils.getInstance().baseUrl = "http://" + StandInServer.HOST + ":1/"; // nothing listens there
        MyHttpHelper.getInstance().retrofit = null;
        // The refresh is started the way a pull gesture would start it; the test passes only if
        // the failed request both clears the refreshing flag and shows the 网络错误 toast.
        pull.setRefreshing(true);
        types.onRefresh();
        waitFor(() -> !pull.isRefresh());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        // The URL is put back because Utils.getInstance() is shared by later tests; this runs only
        // if the assertions above pass.
        Utils.getInstance().baseUrl = baseUrl;
        MyHttpHelper.getInstance().retrofit = null;
    }

    /** The detail's loading ends on a missing order or reporter; a detail closed while loading ignores its late reply. */
    @Test
    public void detailLoadingEndsWhenTheOrderOrItsReporterIsMissing() {
        MainActivity main = login(1).get();
        // Giving R1002 reporter 29999 sets up the missing-reporter case, while R9999 below is the
        // missing-order case.
        server.find("hq_orders", "REQUIRMENT_ID", "R1002").addProperty("STU_IM", "29999");
        // Closed while the stand-in holds its reply, so the request is in flight when the screen goes.
        synchronized (server) {
            ActivityController<OrderDetaileActivity> closed = Robolectric.buildActivity(OrderDetaileActivity.class,
                    new Intent(main, OrderDetaileActivity.class).putExtra("id", "R1001")).create().start().resume();
            // Seeing the request path in server.requests proves the request left before the screen
            // is destroyed.
            waitFor(() -> server.requests.contains("GET /itfer-hqbx/rest/hqRepair/getOrderInfoByDdh/R1001"));
            closed.pause().stop().destroy();
        }
        for (String id : new String[]{"R9999", "R1002"}) {
            Robolectric.buildActivity(OrderDetaileActivity.class, new Intent(main, OrderDetaileActivity.class).putExtra("id", id)).setup();
            // Right after setup, the latest dialog is the detail's loading dialog, and the wait
            // passes only if it is dismissed even though the lookup fails.
            Dialog loading = ShadowDialog.getLatestDialog();
            waitFor(() -> !loading.isShowing());
        }
    }

    @Test
    public void takingFromTheDetailOrTheRowMovesTheOrderToTaken() {
        ActivityController<MainActivity> controller = login(1);
        MainActivity main = controller.get();
        RecyclerView hall = hall(main);
        waitFor(() -> hall.getAdapter().getItemCount() == 3);
        OrderDetaileActivity detail = detail(main, hall, 0, "立即接单");
        assertEquals("东区1栋301", ((TextView) detail.findViewById(R.id.OrderDetail_OrderDiZhi)).getText().toString());
        // With CALL_PHONE granted, tapping OrderDetail_Im starts an ACTION_CALL to the reporter's
        // number from the server data.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.OrderDetail_Im).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
        ViewGroup pictures = detail.findViewById(R.id.multiImagView);
        ((ViewGroup) pictures.getChildAt(0)).getChildAt(0).performClick();
        // getNextStartedActivity removes each Intent it returns, so the call is read before the
        // picture viewer, in the order they were started.
        assertEquals(Image_Activity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.OrderDetail_Button_QiangDan).performClick();
        confirm();
        // Confirming the take lowers the hall from 3 to 2, stores STATUS 1 for R1001 and closes
        // the detail.
        waitFor(() -> hall.getAdapter().getItemCount() == 2);
        assertEquals(1, status("R1001"));
        assertTrue(detail.isFinishing());
        waitFor(() -> hall.findViewHolderForAdapterPosition(0) != null);
        // The row's own receive button takes R1002 without opening its detail; its confirmation is
        // a framework AlertDialog.
        hall.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.receive).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> hall.getAdapter().getItemCount() == 1);
        assertEquals(1, status("R1002"));

        controller.pause().resume();
        RecyclerView taken = myOrders(main, R.id.rb_receive, ReceiveFragment.class);
        // The taken tab lists three orders: R1001 and R1002 taken just now plus the one role 1
        // already holds, which is the single row roleOneAppliesForCompletion starts from.
        waitFor(() -> taken.getAdapter().getItemCount() == 3);
    }

    @Test
    public void finishingMovesTheOrderToFinished() {
        ActivityController<MainActivity> controller = login(2);
        MainActivity main = controller.get();
        RecyclerView taken = myOrders(main, R.id.rb_receive, ReceiveFragment.class);
        waitFor(() -> taken.getAdapter().getItemCount() == 1);
        // Role 2's only taken order shows 完成 as its action.
        OrderDetaileActivity detail = detail(main, taken, 0, "完成");
        detail.findViewById(R.id.OrderDetail_Button_QiangDan).performClick();
        confirm();
        waitFor(detail::isFinishing);
        assertEquals(2, status("R2002"));
        // Finishing stores STATUS 2 for R2002 and removes it from the taken tab, which drops from
        // 1 row to 0.
        waitFor(() -> taken.getAdapter().getItemCount() == 0);

        controller.pause().resume();
        RecyclerView finished = myOrders(main, R.id.rb_gong, OverFragment.class);
        waitFor(() -> finished.getAdapter().getItemCount() == 1);
    }

    @Test
    public void roleOneAppliesForCompletion() {
        ActivityController<MainActivity> controller = login(1);
        MainActivity main = controller.get();
        RecyclerView taken = myOrders(main, R.id.rb_receive, ReceiveFragment.class);
        waitFor(() -> taken.getAdapter().getItemCount() == 1);
        OrderDetaileActivity detail = detail(main, taken, 0, "申请完成");
        detail.findViewById(R.id.OrderDetail_Button_QiangDan).performClick();
        confirm();
        TextView state = detail.findViewById(R.id.OrderDetail_OrderState);
        // Unlike taking or finishing, applying keeps the detail open: its state label changes to
        // 已申请, and STATUS becomes 4.
        waitFor(() -> "已申请".equals(state.getText().toString()));
        assertEquals(4, status("R1004"));

        controller.pause().resume();
        RecyclerView applied = myOrders(main, R.id.rb_apply, applyFragment.class);
        waitFor(() -> applied.getAdapter().getItemCount() == 1);
    }

    @Test
    public void myOrderTabsAndTheirRowsShowEachOrdersOwnState() {
        // Giving open order R1001 worker W1001 puts an open order into this login's all-orders
        // tab, next to taken ones, for four rows in all.
        server.find("hq_orders", "REQUIRMENT_ID", "R1001").addProperty("WORKER_ID", "W1001");
        MainActivity main = login(1).get();
        RecyclerView all = myOrders(main, R.id.rb_all_order, AllReceiveFragment.class);
        waitFor(() -> all.getAdapter().getItemCount() == 4 && all.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = all.findViewHolderForAdapterPosition(0);
        all.getAdapter().bindViewHolder(row, 1);  // as scrolling reuses the open order's row for a taken one
        all.getAdapter().bindViewHolder(row, 0);  // and then for the open one again
        // Binding has to reset the status view to INVISIBLE for an open order, not just set it for
        // taken orders; otherwise the row reused after a taken order would keep showing its
        // status.
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.status).getVisibility());

        // getInstance hands out a single shared adapter, so the test clears the row it added to
        // keep that state out of other tests.
        History_Receive_Adapter shared = History_Receive_Adapter.getInstance();
        shared.addData(Collections.singletonList(new GrabWork_Item_Bean()));
        assertEquals(1, shared.getItemCount());
        shared.clearData();

        Fragment tabs = MyWork_Fragment.newInstance("", "");
        // commitNow attaches the fragment at once, so its view exists for the check that it
        // inflates the rb_all_order button.
        main.getSupportFragmentManager().beginTransaction().add(tabs, "tabs").commitNow();
        assertNotNull(tabs.getView().findViewById(R.id.rb_all_order));
    }
}
