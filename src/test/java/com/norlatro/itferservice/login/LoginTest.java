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

import com.norlatro.itferservice.AppTestBase;
import com.norlatro.itferservice.MainActivity.View.MainActivity;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.UserDatasUtils;
import com.norlatro.itferservice.login.View.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @Test
    public void seededWorkerReachesMainScreenWithUserAndRole() {
        MainActivity main = loginAs("zhangsan", "123456");
        assertNotNull(main.findViewById(R.id.rb_tab_3));
        assertEquals("W1001", UserDatasUtils.getCurUser().getUserID());
        assertEquals(1, MyHttpHelper.type);
        assertEquals("10001", MyApplication.getInstance().mLoginUser.getUserId());
        assertNotNull(MyApplication.getInstance().mAccessToken);
    }

    @Test
    public void wrongPasswordStaysOnLoginWithServerMessage() {
        LoginActivity login = launchLogin();
        submitLogin(login, "zhangsan", "999999");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void pickedRoleNetLogsInOnItsBasePath() {
        LoginActivity login = launchLogin();
        login.findViewById(R.id.tv_change_hint).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView wheel = (ListView) picker.findViewById(R.id.options1);
        shadowOf(wheel).performItemClick(1);
        picker.findViewById(R.id.select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网维报修", ((TextView) login.findViewById(R.id.tv_hint)).getText().toString());
        submitLogin(login, "zhangsan", "123456");
        waitForStarted(login, MainActivity.class);
        assertTrue(server.requests.contains("POST /itfer-wwbx/rest/worker/login"));
        assertEquals(2, MyHttpHelper.type);
    }
}
