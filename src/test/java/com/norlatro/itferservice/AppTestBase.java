package com.norlatro.itferservice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.norlatro.itferservice.MainActivity.View.MainActivity;
import com.norlatro.itferservice.login.View.LoginActivity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Runs the app's screens under Robolectric against the in-process stand-in server, reset per test class. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        server.reset();
    }

    /** Idles the main looper until the condition holds (replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The manifest's launcher activity, started the way the launcher starts it. */
    public static LoginActivity launchLogin() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.norlatro.itferservice");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent);
        return controller.setup().get();
    }

    /** Types the account and password and taps 登录. */
    public static void submitLogin(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.bt_login_go).performClick();
    }

    /** Logs in from the launcher as a seeded worker (role 1) and returns the main screen. */
    public static MainActivity loginAs(String account, String password) {
        LoginActivity login = launchLogin();
        submitLogin(login, account, password);
        return Robolectric.buildActivity(MainActivity.class, waitForStarted(login, MainActivity.class)).setup().get();
    }

    /** Waits until the activity starts another of the given class, and returns that intent. */
    public static Intent waitForStarted(Activity from, Class<?> target) {
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
