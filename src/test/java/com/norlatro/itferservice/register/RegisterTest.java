/*
 * Drives registration, SMS-code checks, login-password reset and wallet pay-password reset through
 * Robolectric screens, starting from the login screen and checking results in the views and in the
 * server's tables. Before each test, standard output is redirected into an in-memory buffer, and
 * it is restored afterwards, so requestCode can scan what the server prints for the six-digit
 * code. openFromLogin and controllerFromLogin tap a login entry, wait for the started intent and
 * build that screen; type and click fill fields and press views; pick opens a list dialog and taps
 * a row. Two tests synchronize on the server so a request is still pending while a dialog is
 * cancelled or a screen is destroyed.
 */
package com.norlatro.itferservice.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norlatro.itferservice.AboutPassWord.View.ForgotPassword;
import com.norlatro.itferservice.AboutPassWord.View.ResetPassword;
import com.norlatro.itferservice.AppTestBase;
import com.norlatro.itferservice.MainActivity.View.MainActivity;
import com.norlatro.itferservice.PersonalCenter.Wallet.View.PersonalCenter_Wallet;
import com.norlatro.itferservice.PersonalCenter.Wallet.View.Wallet_Forgot_PWD;
import com.norlatro.itferservice.PersonalCenter.Wallet.View.Wallet_Tixian;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Register.View.CustomScanActivity;
import com.norlatro.itferservice.Register.View.RegisterActivity;
import com.norlatro.itferservice.Register.View.RegisterInfo;
import com.norlatro.itferservice.login.View.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterTest extends AppTestBase {
    /**
     * Keeps the real System.out so restoreOut can put it back; without that, later tests would
     * keep printing into this instance's buffer.
     */
    private final PrintStream out = System.out;
    /**
     * Collects everything printed while a test runs; requestCode scans it, and the wallet flow
     * clears it before asking for a second code for the same phone.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @Before
    public void readServerLog() {
        // Autoflush is on, so each printed line reaches the buffer at once and a polling waitFor
        // can see it without waiting for a flush.
        System.setOut(new PrintStream(log, true));
    }

    @After
    public void restoreOut() {
        System.setOut(out);
    }

    /** Taps an entry of the login screen and opens the screen it starts. */
    private static <T extends Activity> T openFromLogin(int entry, Class<T> screen) {
        return controllerFromLogin(entry, screen).get();
    }

    /**
     * Uses a fresh login screen each time, and builds the target from the intent that login
     * actually started, so the target sees the same extras. setup() creates, starts and resumes
     * it, and returning the controller lets tests drive pause, stop and destroy later.
     */
    private static <T extends Activity> ActivityController<T> controllerFromLogin(int entry, Class<T> screen) {
        LoginActivity login = launchLogin();
        click(login, entry);
        return Robolectric.buildActivity(screen, waitForStarted(login, screen)).setup();
    }

    /**
     * The cast assumes the id names an EditText; any other view type throws ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the get-code view and returns the code the stand-in prints to its log. */
    private String requestCode(Activity screen, int phoneId, int buttonId, String phone) {
        type(screen, phoneId, phone);
        click(screen, buttonId);
        // The phone is inserted unquoted, which works because it is only digits. A printed line
        // "SMS code for 13800000009 (usage 1): 123456" yields "123456"; the usage count must be a
        // single digit.
        Pattern p = Pattern.compile("SMS code for " + phone + " \\(usage \\d\\): (\\d{6})");
        final String[] code = new String[1];
        waitFor(() -> {
            Matcher m = p.matcher(log.toString());
            // Keeps the last match, so when several codes were printed for the same phone the
            // newest one wins.
            while (m.find()) {
                code[0] = m.group(1);
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** Picks a row of the school or campus list dialog. */
    private static void pick(Activity screen, int id, int position) {
        // Remembers the dialog that was showing before the click so the wait below only accepts a
        // newly shown dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(screen, id);
        final ListView[] list = new ListView[1];
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Searches the new dialog's decor view depth-first and takes the first ListView found.
            list[0] = d != before && d.isShowing() ? find(d.getWindow().getDecorView(), ListView.class) : null;
            return list[0] != null;
        });
        // Position is the zero-based row index in the dialog's list.
        shadowOf(list[0]).performItemClick(position);
    }

    /**
     * Depth-first search that returns the view itself when it matches, else the first match among
     * its descendants, else null. A non-group view fails the loop condition at once.
     */
    private static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Passes only once the login screen has started MainActivity for these credentials.
     */
    private static void loginReachesMain(String account, String password) {
        LoginActivity login = launchLogin();
        submitLogin(login, account, password);
        waitForStarted(login, MainActivity.class);
    }

    @Test
    public void newWorkerRegistersWithSmsCodeSchoolAndCampusThenLogsInAndSetsPayPassword() {
        RegisterActivity register = openFromLogin(R.id.tv_login_register, RegisterActivity.class);
        String code = requestCode(register, R.id.Register_phone_number, R.id.Register_get_captcha, "13800000009");
        // The code button turns disabled once the countdown starts; the test waits for that before
        // typing the code.
        waitFor(() -> !register.findViewById(R.id.Register_get_captcha).isEnabled());
        type(register, R.id.Register_captcha, code);
        register.findViewById(R.id.tiaokuanzhengce).performClick();
        click(register, R.id.Register_next_step);
        Intent next = waitForStarted(register, RegisterInfo.class);

        RegisterInfo info = Robolectric.buildActivity(RegisterInfo.class, next).setup().get();
        type(info, R.id.RegisterInfo_user_name, "王师傅");
        type(info, R.id.RegisterInfo_password, "abc123");
        // Row 1 of the school list is stored as UNIVERSITY_ID 2 and resets the campus text, as
        // checked next; campus row 1 is stored as AREA_ID 4, as checked further down.
        pick(info, R.id.RegisterInfo_university, 1);
        assertEquals("本部", ((TextView) info.findViewById(R.id.RegisterInfo_region)).getText().toString());
        pick(info, R.id.RegisterInfo_region, 1);
        assertEquals("犀浦校区", ((TextView) info.findViewById(R.id.RegisterInfo_region)).getText().toString());
        click(info, R.id.RegisterInfo_qtcode);
        waitForStarted(info, CustomScanActivity.class);
        click(info, R.id.RegisterInfo_startrun);
        // The info screen finishes once registration has been accepted, so the worker row is
        // checked only after that.
        waitFor(info::isFinishing);

        JsonObject worker = server.find("workers", "TEL", "13800000009");
        assertEquals("王师傅", worker.get("NAME").getAsString());
        assertEquals(2, worker.get("UNIVERSITY_ID").getAsInt());
        assertEquals(4, worker.get("AREA_ID").getAsInt());
        loginReachesMain("13800000009", "abc123");

        // The new worker's wallet: balance 0, its pay password set through 忘记支付密码 by SMS code.
        PersonalCenter_Wallet wallet = Robolectric.buildActivity(PersonalCenter_Wallet.class).setup().get();
        // A new worker's wallet balance appears as "0.0" once the wallet screen has loaded it.
        waitFor(() -> "0.0".equals(((TextView) wallet.findViewById(R.id.money)).getText().toString()));
        Wallet_Tixian tixian = Robolectric.buildActivity(Wallet_Tixian.class).setup().get();
        // The account, name and fee only need values so the next-step press gets as far as the
        // pay-password dialog.
        type(tixian, R.id.wallet_tixian_account, "a");
        type(tixian, R.id.wallet_tixian_name, "b");
        type(tixian, R.id.wallet_tixian_fee, "1");
        click(tixian, R.id.wallet_tixian_next);
        ShadowDialog.getLatestDialog().findViewById(R.id.Zhifu_Dialog_forgot_PWD).performClick();
        Wallet_Forgot_PWD reset = Robolectric.buildActivity(Wallet_Forgot_PWD.class, waitForStarted(tixian, Wallet_Forgot_PWD.class)).setup().get();
        // Clears the registration code from the buffer; otherwise requestCode could return that
        // old code for the same phone.
        log.reset();
        type(reset, R.id.wallet_forgot_pwd_secretcode, requestCode(reset, R.id.wallet_forgot_pwd_phonenum, R.id.wallet_forgot_pwd_getsecnum, "13800000009"));
        type(reset, R.id.wallet_forgot_pwd_new_password, "333333");
        type(reset, R.id.wallet_forgot_pwd_renew_password, "333333");
        click(reset, R.id.wallet_forgot_pwd_complete);
        waitFor(reset::isFinishing);
        // The wallet row is keyed by the worker's WORKER_ID stored under USER_ID, and its
        // PAY_PASSWORD must hold the new value.
        assertEquals("333333", server.find("wallets", "USER_ID", worker.get("WORKER_ID").getAsString()).get("PAY_PASSWORD").getAsString());
    }

    @Test
    public void wrongSmsCodeIsRefusedWithServerMessage() {
        RegisterActivity register = openFromLogin(R.id.tv_login_register, RegisterActivity.class);
        String code = requestCode(register, R.id.Register_phone_number, R.id.Register_get_captcha, "13800000008");
        // Chooses a code that always differs from the real one: "111111" if the real one is
        // "000000", otherwise "000000".
        type(register, R.id.Register_captcha, code.equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.tiaokuanzhengce).performClick();
        click(register, R.id.Register_next_step);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        // The screen stays open and starts no next screen.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void cancelledLoadingLeavesCodeButtonAndLaterRequestsWorking() {
        RegisterActivity register = openFromLogin(R.id.tv_login_register, RegisterActivity.class);
        TextView getCode = register.findViewById(R.id.Register_get_captcha);
        type(register, R.id.Register_phone_number, "13800000007");
        // Cancelled while the stand-in holds its reply, so the request is cut off in flight.
        synchronized (server) {
            getCode.performClick();
            // Waits until the server has recorded the code request, so the cancel below hits a
            // request that is in flight.
            waitFor(() -> server.requests.contains("GET /itfer-hqbx/rest/user/sendValidate/13800000007/1"));
            ShadowDialog.getLatestDialog().cancel();
            // Runs the main-thread work queued by the cancel while the reply is still held back.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once the lock is released, a fresh request must still go through and start the
        // countdown.
        click(register, R.id.Register_get_captcha);
        waitFor(() -> !getCode.isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Backing out of the code check while the countdown runs leaves a working get-code button.
        type(register, R.id.Register_captcha, "123456");
        register.findViewById(R.id.tiaokuanzhengce).performClick();
        register.findViewById(R.id.Register_next_step).performClick();
        // Cancels the dialog shown by the code check while the countdown is running.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // The button must be enabled again with its original label, although the countdown had
        // been running.
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    @Test
    public void closingInfoScreenWhileRegistrationIsSentIgnoresTheReply() {
        // Opens the register screen from login first; the info screen is then built directly with
        // secret and phone extras, skipping the code check.
        click(launchLogin(), R.id.tv_login_register);
        Intent verified = new Intent().putExtra("secret", "s1").putExtra("phone", "13800000006");
        ActivityController<RegisterInfo> info = Robolectric.buildActivity(RegisterInfo.class, verified).setup();
        type(info.get(), R.id.RegisterInfo_user_name, "赵师傅");
        type(info.get(), R.id.RegisterInfo_password, "abc123");
        // The stand-in answers under its lock, so the reply comes after the screen has closed.
        synchronized (server) {
            info.get().findViewById(R.id.RegisterInfo_startrun).performClick();
            // Waits until a request ending in worker/register has reached the server, so the
            // screen is destroyed while that request is pending.
            waitFor(() -> server.requests.stream().anyMatch(r -> r.endsWith("worker/register")));
            info.pause().stop().destroy();
        }
        // What the main thread throws ends the app on a device.
        Throwable[] crash = new Throwable[1];
        // Records anything thrown on this thread instead of letting it end the test run, so the
        // assertion below can report it.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        long end = System.currentTimeMillis() + 1000;
        // Keeps polling for one second so the held reply has time to arrive after the screen is
        // gone.
        waitFor(() -> System.currentTimeMillis() > end);
        // Removes the handler so later tests run on this thread without it.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertNull(crash[0]);
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        ForgotPassword forgot = openFromLogin(R.id.tv_login_forget, ForgotPassword.class);
        String code = requestCode(forgot, R.id.ForgotPassword_phone_number, R.id.ForgotPassword_get_captcha, "13800000002");
        type(forgot, R.id.ForgotPassword_captcha, code);
        click(forgot, R.id.ForgotPassword_next_step);
        ResetPassword reset = Robolectric.buildActivity(ResetPassword.class, waitForStarted(forgot, ResetPassword.class)).setup().get();
        type(reset, R.id.resetpwd_new_password, "new999");
        type(reset, R.id.resetpwd_renew_password, "new999");
        click(reset, R.id.resetpwd_send);
        waitFor(reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        // The old password 654321 must now be refused with a login error toast.
        submitLogin(launchLogin(), "lisi", "654321");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        loginReachesMain("lisi", "new999");
    }

    @Test
    public void forgotPasswordShowsRefusedCodeAndItsCountdownEndsWithTheScreen() {
        ActivityController<ForgotPassword> forgot = controllerFromLogin(R.id.tv_login_forget, ForgotPassword.class);
        String code = requestCode(forgot.get(), R.id.ForgotPassword_phone_number, R.id.ForgotPassword_get_captcha, "13800000001");
        // Same choice as in the registration test: a code that always differs from the real one.
        type(forgot.get(), R.id.ForgotPassword_captcha, code.equals("000000") ? "111111" : "000000");
        click(forgot.get(), R.id.ForgotPassword_next_step);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        TextView getCode = forgot.get().findViewById(R.id.ForgotPassword_get_captcha);
        // Pauses and resumes first, then destroys; the countdown must stay stopped after that full
        // cycle.
        forgot.pause().resume();
        forgot.pause().stop().destroy();
        String shown = getCode.getText().toString();
        // Advances the main looper three seconds; an unchanged label shows the countdown no longer
        // updates the destroyed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, getCode.getText().toString());
    }
}
