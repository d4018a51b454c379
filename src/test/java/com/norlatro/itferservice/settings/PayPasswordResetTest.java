package com.norlatro.itferservice.settings;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.norlatro.itferservice.AppTestBase;
import com.norlatro.itferservice.PersonalCenter.Wallet.View.Wallet_Forgot_PWD;
import com.norlatro.itferservice.PersonalCenter.Wallet.View.Wallet_Tixian;
import com.norlatro.itferservice.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Own class: the stand-in's data is fresh, so the reset password does not reach the other wallet tests. */
public class PayPasswordResetTest extends AppTestBase {

    @Test
    public void forgottenPayPasswordIsResetWithTheSmsCode() {
        loginAs("zhangsan", "123456");
        Wallet_Tixian tixian = Robolectric.buildActivity(Wallet_Tixian.class).setup().get();
        ((EditText) tixian.findViewById(R.id.wallet_tixian_account)).setText("a");
        ((EditText) tixian.findViewById(R.id.wallet_tixian_name)).setText("b");
        ((EditText) tixian.findViewById(R.id.wallet_tixian_fee)).setText("1");
        click(tixian, R.id.wallet_tixian_next);
        ShadowDialog.getLatestDialog().findViewById(R.id.Zhifu_Dialog_forgot_PWD).performClick();
        Wallet_Forgot_PWD reset = Robolectric.buildActivity(Wallet_Forgot_PWD.class,
                waitForStarted(tixian, Wallet_Forgot_PWD.class)).setup().get();

        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        ((EditText) reset.findViewById(R.id.wallet_forgot_pwd_phonenum)).setText("13800000001");
        click(reset, R.id.wallet_forgot_pwd_getsecnum);
        Matcher code = Pattern.compile("SMS code for 13800000001 \\(usage 3\\): (\\d{6})").matcher("");
        waitFor(() -> code.reset(log.toString()).find());
        System.setOut(out);

        ((EditText) reset.findViewById(R.id.wallet_forgot_pwd_secretcode)).setText(code.group(1));
        ((EditText) reset.findViewById(R.id.wallet_forgot_pwd_new_password)).setText("333333");
        ((EditText) reset.findViewById(R.id.wallet_forgot_pwd_renew_password)).setText("333333");
        click(reset, R.id.wallet_forgot_pwd_complete);
        waitFor(reset::isFinishing);
        assertEquals("333333", server.find("wallets", "USER_ID", "W1001").get("PAY_PASSWORD").getAsString());
    }
}
