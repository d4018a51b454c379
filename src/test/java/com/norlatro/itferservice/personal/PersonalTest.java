/*
 * Drives the personal centre screens reached from the 我的 tab of a logged-in worker with
 * Robolectric: nickname and signature, campus, ratings list, avatar, certification photos, phone
 * and password change, and log out. Each test checks both what the screens show and what the
 * server's workers record then holds. Camera, storage, contacts and location permissions are
 * granted before each test so the screens' permission checks pass. Screens are opened by clicking
 * an entry and building the started intent; pickPicture and shootPicture answer the gallery and
 * camera requests, press taps dialog buttons, and settle lets a late reply land after a screen has
 * been destroyed.
 */
package com.norlatro.itferservice.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norlatro.itferservice.AppTestBase;
import com.norlatro.itferservice.MainActivity.View.MainActivity;
import com.norlatro.itferservice.PersonalCenter.Certification.PersonalCenter_Certification;
import com.norlatro.itferservice.PersonalCenter.ChangeKey.PersonalCenter_Change_TEL;
import com.norlatro.itferservice.PersonalCenter.ChangeKey.Personalcenter_Change_PWD;
import com.norlatro.itferservice.PersonalCenter.Main.PersonalCenter_Fragment;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.View.Change_Qianming;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.View.PersonalCenter_PersonalInfo;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.SharedPreferencesUtils;
import com.norlatro.itferservice.login.View.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PersonalTest extends AppTestBase {

    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The screen is built from the intent that from started, so it receives the extras the app put
     * in.
     */
    private static <T extends Activity> T open(Activity from, int entry, Class<T> screen) {
        click(from, entry);
        return Robolectric.buildActivity(screen, waitForStarted(from, screen)).setup().get();
    }

    /** Logs in and opens 我的 -> 个人中心. */
    private static PersonalCenter_Fragment openCentre(String account, String password) {
        MainActivity main = loginAs(account, password);
        click(main, R.id.rb_tab_5);
        return open(main, R.id.me_personal_center, PersonalCenter_Fragment.class);
    }

    /** Opens a screen from an entry and keeps its controller, to leave the screen while a request runs. */
    private static <T extends Activity> ActivityController<T> controller(Activity from, int entry, Class<T> screen) {
        click(from, entry);
        // The controller is returned rather than the activity so the test can pause, stop and
        // destroy the screen itself.
        return Robolectric.buildActivity(screen, waitForStarted(from, screen)).setup();
    }

    /** Gives a reply still under way time to arrive, then runs what it posted to the main looper. */
    private static void settle() throws InterruptedException {
        // The pause is fixed: a reply taking longer than one second is not awaited.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks a worker record up by its id on the server, such as W1001 for the worker most tests
     * log in as.
     */
    private static JsonObject worker(String id) {
        return server.find("workers", "WORKER_ID", id);
    }

    /**
     * Depth-first search that checks the root before its children and returns the first view of
     * the type found, or null. It reaches views such as the nickname dialog's EditText and the
     * campus dialog's ListView, which are found by type rather than by id.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void toast(String text) {
        // Only the latest toast is compared, so an equal toast shown earlier still satisfies the
        // wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Answers the gallery request the screen made with a new picture file. */
    private static void pickPicture(Activity activity) throws Exception {
        // A real 40×30 PNG on disk, so the screen has an image it can decode and scale.
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The screen must have asked for a gallery pick; the reply is RESULT_OK with the file's
        // Uri as data, as a gallery app would send it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Answers the camera request the screen made: the shot is written through the content Uri it was given. */
    private static void shootPicture(Activity activity) throws Exception {
        Intent shoot = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        // The picture is written through the Uri the screen put in EXTRA_OUTPUT, and the result
        // carries no data, so the screen must read the shot from that Uri.
        try (OutputStream out = activity.getContentResolver().openOutputStream(shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(shoot, Activity.RESULT_OK, null);
    }

    private static AlertDialog dialog() {
        // The cast fails the test if the latest dialog is not a support AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a button of the dialog on top (its listener runs from the main looper). */
    private static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void meTabShowsUserAndCentreChecksForUpdate() {
        PersonalCenter_Fragment centre = openCentre("zhangsan", "123456");
        assertEquals("张三", ((TextView) centre.findViewById(R.id.personalcenter_user_name)).getText().toString());
        click(centre, R.id.personalcenter_about);
        Intent[] download = new Intent[1];
        // The update check answers asynchronously, so the poll waits for an activity start; it
        // must be ACTION_VIEW of the downloaded apk.
        waitFor(() -> (download[0] = shadowOf(centre).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, download[0].getAction());
        assertTrue(download[0].getDataString().endsWith("files/downloadApk/TFService_2.apk"));
    }

    @Test
    public void nicknameAndSignatureAreKeptForTheNextLogin() {
        PersonalCenter_PersonalInfo info = open(openCentre("zhangsan", "123456"), R.id.personalcemter_personalinfo, PersonalCenter_PersonalInfo.class);
        // The info page is left and shown again: its view is made anew and its requests still run.
        FragmentManager pages = info.getSupportFragmentManager();
        Fragment page = pages.getFragments().get(0);
        // commitNow detaches and reattaches the page at once, so its view is made anew before the
        // clicks that follow.
        pages.beginTransaction().detach(page).commitNow();
        pages.beginTransaction().attach(page).commitNow();
        click(info, R.id.personalinfo_nickname);
        // The nickname dialog has its EditText found by type in the dialog's view tree.
        find(dialog().getWindow().getDecorView(), EditText.class).setText("老张");
        press(DialogInterface.BUTTON_POSITIVE);
        toast("修改成功");
        assertEquals("老张", ((TextView) info.findViewById(R.id.personalcenter_personal_info_user_name)).getText().toString());

        Change_Qianming qianming = open(info, R.id.personalinfo_qianming, Change_Qianming.class);
        type(qianming, R.id.change_qianming_mess, "随叫随到");
        click(qianming, R.id.change_qianming_btn);
        toast("个性签名修改成功");
        assertEquals("随叫随到", worker("W1001").get("SIGNATURE").getAsString());

        // A fresh login must show the changed nickname on the 我的 tab, so the change was kept
        // beyond this session.
        MainActivity main = loginAs("zhangsan", "123456");
        click(main, R.id.rb_tab_5);
        assertEquals("老张", ((TextView) main.findViewById(R.id.me_nick_name)).getText().toString());
    }

    @Test
    public void campusPickIsSavedAndRatingsAreListed() {
        PersonalCenter_PersonalInfo info = open(openCentre("zhangsan", "123456"), R.id.personalcemter_personalinfo, PersonalCenter_PersonalInfo.class);
        RecyclerView ratings = (RecyclerView) info.findViewById(R.id.personalinfo_history_recyclerview);
        // One rating is seeded for this worker, and the seeded campus is 本部 of 西南科技大学.
        waitFor(() -> ratings.getAdapter().getItemCount() == 1);
        TextView region = info.findViewById(R.id.personalinfo_region);
        waitFor(() -> "本部".equals(region.getText().toString()));
        assertEquals("西南科技大学", ((TextView) info.findViewById(R.id.personalinfo_university)).getText().toString());
        click(info, R.id.personalinfo_region);
        ListView[] list = new ListView[1];
        waitFor(() -> (list[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)) != null);
        ListView campuses = list[0];
        // The campus dialog lists two campuses; picking position 1 stores AREA_ID 2 on the server
        // and shows 东区.
        assertEquals(2, campuses.getCount());
        shadowOf(campuses).performItemClick(1);
        toast("校区修改成功");
        assertEquals(2, worker("W1001").get("AREA_ID").getAsInt());
        assertEquals("东区", region.getText().toString());
    }

    @Test
    public void reusedRatingRowShowsNoWorkTypeForARatingWithoutOne() {
        // The live table on the server, so rows added here are served to the screen.
        JsonArray ratings = server.table("worker_comments");
        int seeded = ratings.size();
        // Nine copies of the first rating: the first eight with service item 2101, the last with
        // none, giving ten rows with the empty one at position 9.
        for (int i = 0; i < 9; i++) {
            JsonObject more = ratings.get(0).getAsJsonObject().deepCopy();
            more.addProperty("SERVICE_ITEMID", i < 8 ? "2101" : "");
            ratings.add(more);
        }
        try {
            PersonalCenter_PersonalInfo info = open(openCentre("zhangsan", "123456"), R.id.personalcemter_personalinfo, PersonalCenter_PersonalInfo.class);
            RecyclerView list = (RecyclerView) info.findViewById(R.id.personalinfo_history_recyclerview);
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            // Scrolls 50 pixels at a time until position 9 is bound; holders that scrolled off are
            // reused, so the last row can land in a view that showed 2101's work type, and its
            // type text must be cleared to "".
            while (list.findViewHolderForAdapterPosition(9) == null) {
                list.scrollBy(0, 50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            View last = list.findViewHolderForAdapterPosition(9).itemView;
            assertEquals("", ((TextView) last.findViewById(R.id.personalinfo_history_type)).getText().toString());
        } finally {
            while (ratings.size() > seeded) ratings.remove(seeded);
        }
    }

    @Test
    public void avatarPickedThenScreenLeftBeforeItIsScaledDoesNotCrash() throws Exception {
        ActivityController<PersonalCenter_PersonalInfo> info = controller(openCentre("zhangsan", "123456"),
                R.id.personalcemter_personalinfo, PersonalCenter_PersonalInfo.class);
        click(info.get(), R.id.personal_photo);
        // Avatar dialog item 0 is the gallery, as pickPicture's ACTION_PICK check confirms; item 1
        // is the camera.
        shadowOf(dialog().getListView()).performItemClick(0);
        pickPicture(info.get());
        // The screen is destroyed right after the pick, before the picture is scaled.
        info.pause().stop().destroy();
        // A crash on the main thread goes to its uncaught-exception handler (on a device, the app ends).
        Throwable[] crash = new Throwable[1];
        // A temporary handler on the main thread records any exception thrown while pending work
        // runs in settle, and the original handler is put back in finally.
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            settle();
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        assertNull(crash[0]);
    }

    @Test
    public void shotAvatarIsUploadedAndShownEverywhere() throws Exception {
        PersonalCenter_PersonalInfo info = open(openCentre("zhangsan", "123456"), R.id.personalcemter_personalinfo, PersonalCenter_PersonalInfo.class);
        click(info, R.id.personal_photo);
        shadowOf(dialog().getListView()).performItemClick(1);
        shootPicture(info);
        toast("头像修改成功");
        // The worker's ICON is the new picture's id, and that picture is stored with USAGE 0.
        String icon = worker("W1001").get("ICON").getAsString();
        assertEquals("0", server.find("pictures", "ID", icon).get("USAGE").getAsString());
        String url = SharedPreferencesUtils.getUserIcon();
        // The saved icon URL is built from the base path, the picture id and the usage 0.
        assertEquals("http://app.campus.example/itfer-hqbx/rest/files/pictures/" + icon + "/0/1", url);
        // The URL is fetched for real and must serve a JPEG with at least one byte.
        HttpURLConnection picture = (HttpURLConnection) new URL(url).openConnection();
        assertEquals("image/jpeg", picture.getContentType());
        assertTrue(picture.getInputStream().read() >= 0);
    }

    @Test
    public void certificationUploadsTwoPhotosAndShowsReview() throws Exception {
        PersonalCenter_Certification cert = open(openCentre("zhangsan", "123456"), R.id.personalcenter_certification, PersonalCenter_Certification.class);
        TextView send = (TextView) cert.findViewById(R.id.certification_send);
        // The button reads 提交 once the certification state has loaded, which must happen before
        // any photo is picked.
        waitFor(() -> "提交".equals(send.getText().toString()));
        // Each pass picks a photo and answers the dialog that follows, first with the negative and
        // then with the positive button; the two entries of ID_CARD_PICS show that both photos are
        // uploaded.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            click(cert, R.id.certification_polaroid);
            pickPicture(cert);
            press(button);
        }
        click(cert, R.id.certification_send);
        // The send needs confirming in a dialog; afterwards the button reads 正在审核.
        press(DialogInterface.BUTTON_POSITIVE);
        toast("提交认证信息成功！");
        waitFor(() -> "正在审核".equals(send.getText().toString()));
        assertEquals(2, worker("W1001").getAsJsonArray("ID_CARD_PICS").size());
    }

    @Test
    public void logOutClosesEveryScreenAndOpensLogin() {
        PersonalCenter_Fragment centre = openCentre("zhangsan", "123456");
        click(centre, R.id.personalcenter_exit);
        // Confirming log out finishes the centre and starts LoginActivity.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(centre.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void phoneChangeWithWrongCodeGetsServerMessage() {
        PersonalCenter_PersonalInfo info = open(openCentre("zhangsan", "123456"), R.id.personalcemter_personalinfo, PersonalCenter_PersonalInfo.class);
        PersonalCenter_Change_TEL tel = open(info, R.id.personalinfo_tel, PersonalCenter_Change_TEL.class);
        type(tel, R.id.change_tel_telnum, "13800000009");
        click(tel, R.id.change_tel_getsecnum);
        // The button text ends in " s" once a code has been requested.
        waitFor(() -> ((TextView) tel.findViewById(R.id.change_tel_getsecnum)).getText().toString().endsWith(" s"));
        type(tel, R.id.change_tel_secnum, "000000");
        type(tel, R.id.change_tel_pwd, "123456");
        click(tel, R.id.change_tel_next);
        toast("验证码错误");
        // With the wrong code the server keeps the old phone number.
        assertEquals("13800000001", worker("W1001").get("TEL").getAsString());
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        // The second worker is used, so the first worker's password stays as seeded for the other
        // tests.
        PersonalCenter_PersonalInfo info = open(openCentre("lisi", "654321"), R.id.personalcemter_personalinfo, PersonalCenter_PersonalInfo.class);
        Personalcenter_Change_PWD pwd = open(info, R.id.personalinfo_password_change, Personalcenter_Change_PWD.class);
        type(pwd, R.id.changepwd_old_password, "000000");
        type(pwd, R.id.changepwd_new_password, "112233");
        type(pwd, R.id.changepwd_renew_password, "112233");
        click(pwd, R.id.changepwd_save);
        // A wrong old password is refused by the server and the screen stays open; with the right
        // one it finishes.
        toast("原密码错误");
        type(pwd, R.id.changepwd_old_password, "654321");
        click(pwd, R.id.changepwd_save);
        toast("密码修改成功");
        assertTrue(pwd.isFinishing());
        // loginAs must reach the main screen with the new password.
        loginAs("lisi", "112233");
    }

    @Test
    public void passwordReplyAfterTheScreenIsLeftReachesNoScreen() throws Exception {
        PersonalCenter_PersonalInfo info = open(openCentre("zhangsan", "123456"), R.id.personalcemter_personalinfo, PersonalCenter_PersonalInfo.class);
        ActivityController<Personalcenter_Change_PWD> pwd = controller(info, R.id.personalinfo_password_change, Personalcenter_Change_PWD.class);
        type(pwd.get(), R.id.changepwd_old_password, "000000");
        type(pwd.get(), R.id.changepwd_new_password, "112233");
        type(pwd.get(), R.id.changepwd_renew_password, "112233");
        pwd.get().findViewById(R.id.changepwd_save).performClick();
        // The screen is destroyed before the reply arrives, so the reply's toast must never be
        // shown.
        pwd.pause().stop().destroy();
        settle();
        assertFalse(ShadowToast.showedToast("原密码错误"));
    }
}
