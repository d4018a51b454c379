/*
 * Robolectric tests of the wallet screens against the server held in AppTestBase's server field.
 * Each test logs in, builds every screen by hand from the Intent the screen before it started,
 * drives the screen through its views, and checks toasts, shown values and the server's wallets
 * rows. withdraw() is the shared path through the withdraw form and the pay-password keypad
 * dialog, and balance() reads the stored balance back. Checks that follow a request go through
 * waitFor, while checks of the form's own validation read the latest toast at once.
 */
package com.norlatro.itferservice.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlatro.itferservice.AppTestBase;
import com.norlatro.itferservice.PersonalCenter.Main.PersonalCenter_Fragment;
import com.norlatro.itferservice.PersonalCenter.Wallet.View.PersonalCenter_Wallet;
import com.norlatro.itferservice.PersonalCenter.Wallet.View.Wallet_Changepassword;
import com.norlatro.itferservice.PersonalCenter.Wallet.View.Wallet_Tixian;
import com.norlatro.itferservice.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTestBase {

    /**
     * Reads BALANCE straight from the wallets row on the server, so it checks what was stored
     * rather than what a screen shows.
     */
    static double balance(String userId) {
        return server.find("wallets", "USER_ID", userId).get("BALANCE").getAsDouble();
    }

    /** Fills the withdraw form, taps 下一步 and types the pay password on the dialog's keypad. */
    static Wallet_Tixian withdraw(String fee, String password) {
        // Built without an Intent, so the form relies only on the logged-in user.
        Wallet_Tixian tixian = Robolectric.buildActivity(Wallet_Tixian.class).setup().get();
        ((EditText) tixian.findViewById(R.id.wallet_tixian_account)).setText("zhangsan@example.com");
        ((EditText) tixian.findViewById(R.id.wallet_tixian_name)).setText("张三");
        ((EditText) tixian.findViewById(R.id.wallet_tixian_fee)).setText(fee);
        click(tixian, R.id.wallet_tixian_next);
        // The 下一步 tap must have opened the pay-password dialog; it is the latest dialog
        // Robolectric saw.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup keyboard = dialog.findViewById(R.id.keyboard);
        for (char c : password.toCharArray()) {
            // Maps a digit to a keypad index laid out in rows of three: '1' gives 0 (row 0, column
            // 0), '9' gives 8 (row 2, column 2) and '0' gives 10 (row 3, column 1).
            int key = c == '0' ? 10 : c - '1';
            ((ViewGroup) keyboard.getChildAt(key / 3)).getChildAt(key % 3).performClick();
        }
        // The dialog closes once six digits are typed, whether or not the password is right; the
        // outcome is told only by a later toast.
        assertFalse(dialog.isShowing());
        return tixian;
    }

    @Test
    public void withdrawLowersBalanceAndAddsRecordOnlyWithRightPayPassword() {
        loginAs("zhangsan", "123456");
        PersonalCenter_Fragment centre = Robolectric.buildActivity(PersonalCenter_Fragment.class).setup().get();
        click(centre, R.id.personalcenter_wallet);
        // The wallet screen is built from the Intent the centre screen started when its wallet
        // entry was tapped.
        PersonalCenter_Wallet wallet = Robolectric.buildActivity(PersonalCenter_Wallet.class,
                waitForStarted(centre, PersonalCenter_Wallet.class)).setup().get();
        TextView money = wallet.findViewById(R.id.money);
        ListView records = wallet.findViewById(R.id.PersonalCenter_Wallet_list);
        // Polls until the stored balance of 100.0 and the one seeded record have both arrived from
        // the server.
        waitFor(() -> money.getText().toString().equals("100.0") && records.getAdapter().getCount() == 1);

        Wallet_Tixian wrong = withdraw("10.5", "111111");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong pay password leaves the form open and the stored balance unchanged.
        assertFalse(wrong.isFinishing());
        assertEquals(100.0, balance("W1001"), 0);

        Wallet_Tixian right = withdraw("10.5", "123456");
        waitFor(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(right.isFinishing());
        // 100.0 − 10.5 = 89.5. The delta 0 asks for an exact match, which holds because both
        // values are exact in binary.
        assertEquals(89.5, balance("W1001"), 0);

        // After a successful withdrawal the form starts the wallet screen again; that Intent is
        // used to build a fresh one.
        PersonalCenter_Wallet back = Robolectric.buildActivity(PersonalCenter_Wallet.class, waitForStarted(right, PersonalCenter_Wallet.class)).setup().get();
        ListView list = back.findViewById(R.id.PersonalCenter_Wallet_list);
        waitFor(() -> ((TextView) back.findViewById(R.id.money)).getText().toString().equals("89.5") && list.getAdapter().getCount() == 2);
        // Row 0 holds the new withdrawal, so the newest record is listed first.
        assertTrue(text(list.getAdapter().getView(0, null, list)).contains("提现"));
    }

    @Test
    public void withdrawFormRefusesMissingFieldsZeroAndBadAmounts() {
        loginAs("zhangsan", "123456");
        Wallet_Tixian tixian = Robolectric.buildActivity(Wallet_Tixian.class).setup().get();
        EditText fee = tixian.findViewById(R.id.wallet_tixian_fee);
        // With every field empty, the completeness check answers before the amount is looked at.
        click(tixian, R.id.wallet_tixian_next);
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        ((EditText) tixian.findViewById(R.id.wallet_tixian_account)).setText("a");
        ((EditText) tixian.findViewById(R.id.wallet_tixian_name)).setText("b");
        fee.setText("0.00");
        click(tixian, R.id.wallet_tixian_next);
        assertEquals("请输入正确的金额！", ShadowToast.getTextOfLatestToast());
        // Each value is rejected by the fee field itself: the text set is dropped as a whole and
        // the field stays empty. The bad value is the assertion message.
        for (String bad : new String[]{".", "01", "1.234", "123456"}) {
            fee.setText(bad);
            assertEquals(bad, "", fee.getText().toString());
        }
    }

    @Test
    public void changedPayPasswordIsTheOneWithdrawTakes() {
        loginAs("lisi", "654321");
        PersonalCenter_Wallet wallet = Robolectric.buildActivity(PersonalCenter_Wallet.class).setup().get();
        // Lisi has no records, which the wallet screen reports with a toast.
        waitFor(() -> "当前无消费记录！".equals(ShadowToast.getTextOfLatestToast()));
        click(wallet, R.id.wallet_changepassword);
        Wallet_Changepassword change = Robolectric.buildActivity(Wallet_Changepassword.class,
                waitForStarted(wallet, Wallet_Changepassword.class)).setup().get();
        EditText old = change.findViewById(R.id.wallet_change_oldpassword);
        EditText next = change.findViewById(R.id.wallet_change_newpassword);
        EditText repeat = change.findViewById(R.id.wallet_change_repeatpassword);
        // Each row holds the old, new and repeated password and the toast expected. The screen
        // checks these before any request is sent, so the toast is read right away.
        String[][] local = {{"65432", "222222", "222222", "旧密码个数有误！请检查重试！"},
                {"654321", "22222", "22222", "新密码个数有误！请检查重试！"},
                {"654321", "654321", "654321", "新密码与旧密码不能相同！"},
                {"654321", "222222", "333333", "新密码与重复密码不同"}};
        for (String[] c : local) {
            old.setText(c[0]);
            next.setText(c[1]);
            repeat.setText(c[2]);
            click(change, R.id.wallet_change_next);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        old.setText("111111");
        next.setText("222222");
        repeat.setText("222222");
        click(change, R.id.wallet_change_next);
        // A well-formed change with a wrong old password reaches the server and leaves the screen
        // open.
        waitFor(() -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        // A server error is told too (a wallet without its pay password makes the server fail).
        JsonObject row = server.find("wallets", "USER_ID", "W1002");
        JsonElement pay = row.remove("PAY_PASSWORD");
        click(change, R.id.wallet_change_next);
        waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        row.add("PAY_PASSWORD", pay);
        // Only the old password changes; the new and repeated ones are still 222222 from the
        // attempt above.
        old.setText("654321");
        click(change, R.id.wallet_change_next);
        waitFor(change::isFinishing);

        // The old pay password no longer works, and the new one does. The 45.0 below shows that
        // only one of the two 5 withdrawals went through.
        withdraw("5", "654321");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        withdraw("5", "222222");
        waitFor(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(45.0, balance("W1002"), 0);
    }

    /** The texts of the visible views under view, in layout order, each followed by '|'. */
    static String text(android.view.View view) {
        // A hidden view adds nothing, but its parent still appends the '|' after it.
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return "";
        }
        // Buttons and EditTexts are TextViews too, so their text is taken and their children, if
        // any, are not searched.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        // Example: a row holding TextViews "A" and "B" and a hidden third child gives "A|B||". A
        // visible view that is neither a TextView nor a group gives "".
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i))).append('|');
            }
        }
        return all.toString();
    }
}
