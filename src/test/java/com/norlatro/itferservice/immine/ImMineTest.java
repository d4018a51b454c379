/*
 * Drives the 我的 tab screens of a logged-in worker with Robolectric against the test server and a
 * Prosody XMPP server started once for the class. It covers the skin choice, the wallet balance,
 * top-up and withdrawal, company creation and IM account registration. Each test logs in with
 * loginAs, opens a screen by clicking its entry and building the intent that was started (fromMe),
 * or from a default intent (open), then polls with waitFor until replies arrive. System.out is
 * swapped for an in-memory log around each test, so printed can pull the picture and SMS codes the
 * server prints; sendCode and register chain these steps into the registration flow.
 */
package com.norlatro.itferservice.immine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.norlatro.itferservice.AppTestBase;
import com.norlatro.itferservice.MainActivity.View.MainActivity;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.bean.LoginRegisterResult;
import com.norlatro.itferservice.login.View.LoginActivity;
import com.norlatro.itferservice.ui.account.RegisterActivity;
import com.norlatro.itferservice.ui.account.RegisterPasswordActivity;
import com.norlatro.itferservice.ui.company.CreateCompany;
import com.norlatro.itferservice.ui.company.ManagerCompany;
import com.norlatro.itferservice.ui.me.SkinStore;
import com.norlatro.itferservice.ui.me.redpacket.MyConsumeRecord;
import com.norlatro.itferservice.ui.me.redpacket.MyMoneyActivity;
import com.norlatro.itferservice.ui.me.redpacket.QuXianActivity;
import com.norlatro.itferservice.ui.me.redpacket.WxPayAdd;
import com.norlatro.itferservice.ui.me.redpacket.WxPayBlance;
import com.norlatro.itferservice.util.Md5Util;
import com.norlatro.itferservice.volley.ObjectResult;
import com.norlatro.itferservice.volley.StringJsonObjectRequest;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Prosody;

public class ImMineTest extends AppTestBase {
    /**
     * The real standard output is kept so restoreOut can put it back after each test; otherwise
     * everything printed later would keep going into this log.
     */
    private final PrintStream out = System.out;
    /**
     * Everything printed while a test runs goes here; printed scans it, and sendCode resets it so
     * that a code from an earlier request is not matched.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    /**
     * Runs once before any test of the class, because registeredImAccountLogsInToIm connects to
     * Prosody.HOST on port 5222 and needs the server already up.
     */
    @BeforeClass
    public static void startProsody() throws Exception {
        Prosody.start();
    }

    /**
     * The replacement stream autoflushes, so a line the server prints is in log as soon as println
     * returns and a waiting printed call can see it.
     */
    @Before
    public void readServerLog() {
        System.setOut(new PrintStream(log, true));
    }

    @After
    public void restoreOut() {
        System.setOut(out);
    }

    /** Waits for the stand-in to print a code matching the pattern and returns its last one. */
    private String printed(String pattern) {
        Pattern p = Pattern.compile(pattern);
        // A one-element array because the lambda passed to waitFor can only capture effectively
        // final locals, yet it must hand the match back out.
        final String[] code = new String[1];
        // Each poll rescans the whole log and keeps group 1 of the last match. If a code was
        // printed twice, the newer one wins: for "SMS to \\+8613700000009: (\\d{6})", a log
        // holding two such lines yields the six digits of the second.
        waitFor(() -> {
            Matcher m = p.matcher(log.toString());
            while (m.find()) {
                code[0] = m.group(1);
            }
            // code[0] is never cleared between polls, so once any match is found the wait ends and
            // later passes only overwrite it with a later match.
            return code[0] != null;
        });
        return code[0];
    }

    /** Types the phone, loads the picture code, types it and taps 发送. */
    private void sendCode(RegisterActivity register, String phone) {
        ((EditText) register.findViewById(R.id.phone_numer_edit)).setText(phone);
        // Cleared before the refresh tap so the picture code read next can only come from this
        // request, not from one left in the log by an earlier sendCode.
        log.reset();
        // The refresh makes the app request a new picture code, which the server prints; the
        // pattern escapes the + of +86 and captures the digits that follow the phone number.
        click(register, R.id.image_iv_refresh);
        ((EditText) register.findViewById(R.id.image_tv)).setText(printed("picture code for \\+86" + phone + ": (\\d+)"));
        // The outcome is not checked here: callers wait for a toast or for the SMS line, because
        // the send can be refused for a phone that is already registered.
        click(register, R.id.send_again_btn);
    }

    /**
     * setup runs the screen through create, start and resume from a default intent, so this only
     * suits screens that need no extras from the caller.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Opens an entry of the 我的 tab. */
    private static <T extends Activity> T fromMe(MainActivity main, int entry, Class<T> type) {
        // The tab is switched first so that the entry view is on screen when it is clicked.
        click(main, R.id.rb_tab_5);
        click(main, entry);
        // The screen is built from the intent main actually started, as returned by
        // waitForStarted, so it gets whatever extras the app put in.
        return Robolectric.buildActivity(type, waitForStarted(main, type)).setup().get();
    }

    /**
     * The cast to TextView also covers EditText and Button ids, since both extend it.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenSkinLogsOutAndColoursTheActionBarAfterLogin() {
        // Choosing a skin must log out, finishing the main screen and starting LoginActivity, yet
        // the choice has to outlive that logout: after a fresh login the action bar shows
        // app_skin_blue, the colour expected for list position 1.
        MainActivity main = loginAs("zhangsan", "123456");
        SkinStore store = fromMe(main, R.id.me_skin, SkinStore.class);
        shadowOf((ListView) store.findViewById(R.id.lg_lv)).performItemClick(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // Runs what the dialog's confirm button posted to the main looper, so the finish and the
        // LoginActivity start have happened before they are asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        SkinStore again = fromMe(loginAs("zhangsan", "123456"), R.id.me_skin, SkinStore.class);
        // The container's background sits in the private field mBackground and is read by
        // reflection; if the skin had set anything other than a ColorDrawable, the cast fails the
        // test.
        ColorDrawable bar = ReflectionHelpers.getField(again.findViewById(android.support.v7.appcompat.R.id.action_bar_container), "mBackground");
        assertEquals(again.getResources().getColor(R.color.app_skin_blue), bar.getColor());
    }

    @Test
    public void walletShowsSeededBalanceAndWeChatNeitherCreditsNorPaysOut() {
        WxPayBlance wallet = fromMe(loginAs("zhangsan", "123456"), R.id.me_wallet, WxPayBlance.class);
        // 88.50 is the balance seeded for this worker; the text is polled because it is filled in
        // only after the balance request answers.
        waitFor(() -> text(wallet, R.id.myblance).equals("￥88.50"));

        click(wallet, R.id.chongzhi);
        WxPayAdd add = Robolectric.buildActivity(WxPayAdd.class, waitForStarted(wallet, WxPayAdd.class)).setup().get();
        click(add, R.id.money100);
        click(add, R.id.chongzhi);
        // Only the prefix of the toast is checked, and String.valueOf turns a missing toast into
        // "null" so the poll keeps going instead of throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("您未安装最新版本微信"));
        WxPayBlance reopened = open(WxPayBlance.class);
        // A freshly opened wallet still shows 88.50, so the 100 top-up that did not reach payment
        // credited nothing.
        waitFor(() -> text(reopened, R.id.myblance).equals("￥88.50"));

        click(reopened, R.id.iv_title_right);
        MyConsumeRecord records = Robolectric.buildActivity(MyConsumeRecord.class,
                waitForStarted(reopened, MyConsumeRecord.class)).setup().get();
        ListView list = records.findViewById(R.id.lg_lv);
        // The record list must hold exactly two rows, and the first is the 100.00 top-up marked
        // 待支付, so the attempt is recorded yet left unpaid.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(list.getAdapter().getItem(0).toString().contains("充值 ￥100.00  待支付"));

        click(reopened, R.id.quxian);
        QuXianActivity withdraw = Robolectric.buildActivity(QuXianActivity.class,
                waitForStarted(reopened, QuXianActivity.class)).setup().get();
        ((EditText) withdraw.findViewById(R.id.tixianmoney)).setText("10");
        click(withdraw, R.id.tixian);
        // Asserted straight after the tap with no wait, so the withdrawal is refused on the click
        // itself, before any reply could arrive.
        assertEquals("未登录微信，无法提现到微信", ShadowToast.getTextOfLatestToast());
        // The balance held in memory is unchanged after both attempts; the delta 0.001 absorbs
        // double rounding.
        assertEquals(88.5, MyApplication.getInstance().mLoginUser.getBalance(), 0.001);
    }

    @Test
    public void walletReadsBalancesInACommaLocaleRefusesOver500AndSurvivesAnExpiredToken() {
        MainActivity main = loginAs("zhangsan", "123456");
        Locale locale = Locale.getDefault();
        // Germany uses a comma as decimal separator, so the balance 88.5 written with two decimals
        // reads "88,50"; the screens must format with the default locale and still read the
        // balance they were given.
        Locale.setDefault(Locale.GERMANY);
        try {
            WxPayBlance wallet = fromMe(main, R.id.me_wallet, WxPayBlance.class);
            waitFor(() -> text(wallet, R.id.myblance).equals("￥88,50"));
            click(wallet, R.id.myblance);
            MyMoneyActivity money = Robolectric.buildActivity(MyMoneyActivity.class,
                    waitForStarted(wallet, MyMoneyActivity.class)).setup().get();
            waitFor(() -> text(money, R.id.textview_show_recharge).equals("88,50"));

            ((EditText) money.findViewById(R.id.edit_recharge)).setText("600");
            // 600 is over the single top-up limit of 500, so the refusal toast shows on the tap,
            // with no waiting for a reply.
            click(money, R.id.recharge_btn);
            assertEquals("单次充值不能超过500元", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restored in finally so a failing assertion does not leave the German locale in place
            // for later tests.
            Locale.setDefault(locale);
        }

        // Removing the session's access token from the server's token set makes every later
        // request with it invalid; both the wallet and the money screen must then show the
        // server's "access_token 无效" and keep the cached balance of 88.5.
        server.tokens.remove(MyApplication.getInstance().mAccessToken);
        open(WxPayBlance.class);
        waitFor(() -> "access_token 无效".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the second wait cannot be met by the toast the wallet screen already showed.
        ShadowToast.reset();
        open(MyMoneyActivity.class);
        waitFor(() -> "access_token 无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(88.5, MyApplication.getInstance().mLoginUser.getBalance(), 0.001);
    }

    @Test
    public void createdCompanyIsListedAndItsNameIsNotTakenTwice() {
        CreateCompany create = fromMe(loginAs("zhangsan", "123456"), R.id.me_create_company, CreateCompany.class);
        click(create, R.id.create_company_btn);
        // An empty name is refused at once with a toast, before any request.
        assertEquals("公司名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.company_edit)).setText(" 张三维修部 ");
        click(create, R.id.create_company_btn);
        // A successful creation starts ManagerCompany, whose list must then hold only this one
        // company.
        ManagerCompany manager = Robolectric.buildActivity(ManagerCompany.class, waitForStarted(create, ManagerCompany.class)).setup().get();
        ListView list = manager.findViewById(R.id.lg_lv);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("张三维修部", list.getAdapter().getItem(0));

        CreateCompany second = open(CreateCompany.class);
        ((EditText) second.findViewById(R.id.company_edit)).setText("张三维修部");
        click(second, R.id.create_company_btn);
        // The same name a second time is refused by the server, and the screen stays open so the
        // user can change it.
        waitFor(() -> "公司名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
    }

    /** Types the SMS code, taps 下一步, sets the password and taps 注册; returns the password screen. */
    private static RegisterPasswordActivity register(RegisterActivity register, String smsCode) {
        ((EditText) register.findViewById(R.id.auth_code_edit)).setText(smsCode);
        click(register, R.id.next_step_btn);
        // Typing the SMS code and tapping 下一步 must open the password screen before any check
        // against the server, since a wrong code is only reported after 注册.
        RegisterPasswordActivity password = Robolectric.buildActivity(RegisterPasswordActivity.class,
                waitForStarted(register, RegisterPasswordActivity.class)).setup().get();
        ((EditText) password.findViewById(R.id.password_edit)).setText("secret1");
        ((EditText) password.findViewById(R.id.confirm_password_edit)).setText("secret1");
        // The result is left to the caller, who tells success from failure by whether this screen
        // finishes or shows a toast.
        click(password, R.id.register_btn);
        return password;
    }

    @Test
    public void registeredImAccountLogsInToIm() throws Exception {
        RegisterActivity register = fromMe(loginAs("zhangsan", "123456"), R.id.me_im_register, RegisterActivity.class);
        // 13800000001 is a phone that is already registered, so the send is refused with 该手机号已注册
        // and no screen is started.
        sendCode(register, "13800000001");
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).getNextStartedActivity());

        // An unregistered phone gets its SMS code and stays here; only the code the server sent registers it.
        sendCode(register, "13700000009");
        // The six-digit SMS code the server prints for the unregistered phone, read back from the
        // log.
        String sms = printed("SMS to \\+8613700000009: (\\d{6})");
        // The send button becomes disabled once the code has gone out, which marks the send as
        // accepted.
        waitFor(() -> !register.findViewById(R.id.send_again_btn).isEnabled());
        assertNull(shadowOf(register).getNextStartedActivity());
        // A code that surely differs from the real one: 111111 when the SMS was 000000, otherwise
        // 000000.
        RegisterPasswordActivity wrong = register(register, sms.equals("000000") ? "111111" : "000000");
        waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        // After the wrong code no IM user with this phone exists on the server.
        assertNull(server.find("im_users", "telephone", "13700000009"));

        // A new registration screen gets the phone typed but no new code requested, so the code
        // printed earlier must still be accepted.
        RegisterActivity again = open(RegisterActivity.class);
        ((EditText) again.findViewById(R.id.phone_numer_edit)).setText("13700000009");
        RegisterPasswordActivity password = register(again, sms);
        // The password screen finishes once registration succeeds.
        waitFor(password::isFinishing);

        // Logs in directly with the MD5 of phone and password and area code 86, to check that the
        // stored credentials match what was typed.
        Map<String, String> params = new HashMap<>();
        params.put("telephone", Md5Util.toMD5("13700000009"));
        params.put("areaCode", "86");
        params.put("password", Md5Util.toMD5("secret1"));
        final ObjectResult<?>[] login = new ObjectResult<?>[1];
        // The callback stores the reply in login[0], which the next line polls.
        MyApplication.getInstance().getFastVolley().addDefaultRequest("test", new StringJsonObjectRequest<>(
                MyApplication.getInstance().getConfig().USER_LOGIN, null, r -> login[0] = r, LoginRegisterResult.class, params));
        waitFor(() -> login[0] != null);
        // Result code 1 marks a successful login, and its userId must equal the one the server
        // stored for the new phone.
        assertEquals(1, login[0].getResultCode());
        JsonElement user = server.find("im_users", "telephone", "13700000009").get("userId");
        assertEquals(user.getAsString(), ((LoginRegisterResult) login[0].getData()).getUserId());
        // The new IM user must also exist on Prosody: login uses the userId as name and the MD5 of
        // the password, with TLS off. connect or login throws if the server refuses, which fails
        // the test.
        XMPPTCPConnection xmpp = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName(Prosody.HOST).setHost(Prosody.HOST).setPort(5222).setResource("test")
                .setUsernameAndPassword(user.getAsString(), Md5Util.toMD5("secret1"))
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        xmpp.connect();
        xmpp.login();
        xmpp.disconnect();
    }
}
