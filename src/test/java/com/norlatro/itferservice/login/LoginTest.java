/*
 * Logs in through LoginActivity against the seeded server and checks what a login leaves behind:
 * the current worker, the role type in MyHttpHelper, the IM user and access token, and the saved
 * session. Worker login and IM login are separate requests, answered in that order. The tests
 * change an IM record to make only the second fail, hold the server's lock to close the screen
 * between the two, and pick another role so the worker login goes to a different base path.
 */
package com.norlatro.itferservice.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlatro.itferservice.AppTestBase;
import com.norlatro.itferservice.MainActivity.View.MainActivity;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.SharedPreferencesUtils;
import com.norlatro.itferservice.Utils.UserDatasUtils;
import com.norlatro.itferservice.login.View.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @Test
    public void seededWorkerReachesMainScreenWithUserAndRole() {
        MainActivity main = loginAs("zhangsan", "123456");
        assertNotNull(main.findViewById(R.id.rb_tab_3));
        assertEquals("W1001", UserDatasUtils.getCurUser().getUserID());
        // Type 1 belongs to the default role 后勤报修; picking 网维报修 gives 2.
        assertEquals(1, MyHttpHelper.type);
        assertEquals("10001", MyApplication.getInstance().mLoginUser.getUserId());
        assertNotNull(MyApplication.getInstance().mAccessToken);
        // The saved session stays the worker login's token, not the IM access token.
        assertEquals(server.find("workers", "USERNAME", "zhangsan").get("SESSION_TOKEN").getAsString(),
                SharedPreferencesUtils.getParam(main, "session", ""));
    }

    @Test
    public void refusedImLoginCanBeRetriedOnTheSameScreen() {
        // A changed IM password makes the IM login fail after the worker login succeeded; by then
        // the worker already has MOBILE_TOKEN, which the wait uses to know the first attempt has
        // run to its end.
        JsonObject im = server.find("im_users", "account", "W1002");
        JsonObject worker = server.find("workers", "USERNAME", "lisi");
        im.addProperty("password", "W1002-old");
        LoginActivity login = launchLogin();
        submitLogin(login, "lisi", "654321");
        waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()) && worker.has("MOBILE_TOKEN"));
        // MOBILE_TOKEN is removed so the final wait can only pass if the retry sends the push
        // token again.
        worker.remove("MOBILE_TOKEN");
        im.addProperty("password", "W1002");
        submitLogin(login, "lisi", "654321");
        waitForStarted(login, MainActivity.class);
        // The retry runs the whole worker login step again, up to sending the push token.
        waitFor(() -> worker.has("MOBILE_TOKEN"));
    }

    @Test
    public void loginClosedWhileImLoginIsPendingIgnoresItsReply() throws InterruptedException {
        // The controller is kept so the screen can be paused, stopped and destroyed while a
        // request is still pending.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        JsonObject worker = server.find("workers", "USERNAME", "zhangsan");
        // The JsonElement itself is kept: the loop below compares by identity and ends once the
        // worker login has stored a new token element.
        JsonElement token = worker.get("SESSION_TOKEN");
        submitLogin(controller.get(), "zhangsan", "123456");
        // The stand-in answers under its lock: once the worker login is answered, the IM login waits
        // until the screen has closed.
        synchronized (server) {
            while (worker.get("SESSION_TOKEN") == token) {
                // wait releases the server's lock for up to 5 ms per pass, letting the worker
                // login be answered; once it has been, the lock is kept so the IM login request,
                // already logged, is not answered until the screen is destroyed.
                server.wait(5);
            }
            waitFor(() -> server.requests.contains("POST /im/user/login"));
            controller.pause().stop().destroy();
        }
        // After the lock is released the IM reply goes to a destroyed screen; waitFor serves as a
        // one-second pause for it, and the test fails only if handling it throws.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void wrongPasswordStaysOnLoginWithServerMessage() {
        LoginActivity login = launchLogin();
        submitLogin(login, "zhangsan", "999999");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog may be left showing after the failed login.
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void pickedRoleNetLogsInOnItsBasePath() {
        LoginActivity login = launchLogin();
        // The role picker opens as a dialog; position 1 of its wheel is 网维报修, as the hint text
        // then confirms.
        login.findViewById(R.id.tv_change_hint).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView wheel = (ListView) picker.findViewById(R.id.options1);
        shadowOf(wheel).performItemClick(1);
        picker.findViewById(R.id.select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网维报修", ((TextView) login.findViewById(R.id.tv_hint)).getText().toString());
        submitLogin(login, "zhangsan", "123456");
        waitForStarted(login, MainActivity.class);
        // The worker login goes to the path of the picked role.
        assertTrue(server.requests.contains("POST /itfer-wwbx/rest/worker/login"));
        assertEquals(2, MyHttpHelper.type);
    }
}
