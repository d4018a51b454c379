/*
 * Checks the login screen on its own: the launcher opens it with the default role text and version
 * name, and it refuses an empty account or a five-character password with a toast before sending
 * anything.
 */
package com.norlatro.itferservice.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.norlatro.itferservice.AppTestBase;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.login.View.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginScreenTest extends AppTestBase {

    @Test
    public void launcherOpensLoginWithRoleAndVersion() {
        LoginActivity login = launchLogin();
        assertEquals("后勤报修", ((TextView) login.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals("1.0", ((TextView) login.findViewById(R.id.tv_version_name)).getText().toString());
    }

    @Test
    public void emptyAccountAndShortPasswordAreRefusedBeforeAnyRequest() {
        LoginActivity login = launchLogin();
        submitLogin(login, "", "123456");
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        submitLogin(login, "zhangsan", "12345");
        assertEquals("密码格式错误！", ShadowToast.getTextOfLatestToast());
        // Passes only when the server logged no request; otherwise the first logged request
        // appears in the failure message.
        assertNull(server.requests.isEmpty() ? null : server.requests.get(0));
    }
}
