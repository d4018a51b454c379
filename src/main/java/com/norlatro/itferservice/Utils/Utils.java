/*
 * App-wide helpers: a singleton made when the class loads, holding mutable ids and flags, a toast
 * helper that reuses one Toast, and helpers that place timestamped media files under the app's
 * external cache directory.
 */
package com.norlatro.itferservice.Utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {
    private static Toast toast;
    public int type;
    /**
     * Returns the instance built when the class loads, even though the field is declared further
     * down.
     */
    public static Utils getInstance() {
        return sInstance;
    }
    public String userId;
    // 单例模式
    private static Utils sInstance = new Utils();
    public static String TEST_USER_ID = "YOUR_TEST_USER_ID";
    public String baseUrl;
    public static String APP_KEY = "YOUR_APP_KEY";
    public static boolean modify = false;
    public static boolean modify_all = false;
    public static boolean modify_receive = false;
    public static boolean modify_finish = false;
    public static boolean modify_cancel = false;
    public static boolean modify_apply = false;
    /**
     * The first call's context builds the Toast; later calls only change its text, so a new
     * message replaces the one on screen instead of stacking another toast.
     */
    public static void showShortToast(Context context, String content) {
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        try {
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static Uri getMediaFileCacheUri(Context context) {
        File cacheFile = new File(getCachePath(context), "media");

        // Returns null when the media directory is missing and cannot be created.
        if (!cacheFile.exists() && !cacheFile.mkdirs()) {
            return null;
        }
        // Names follow MEDIA_yyyyMMdd_HHmmss.jpg, so two calls in the same second return the same
        // Uri.
        return Uri.fromFile(new File(cacheFile.getPath() + File.separator
                + "MEDIA_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
                + ".jpg"));
    }
    public static String getCachePath(Context context) {
        File f = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable; the fallback builds
        // the Android/data/<package> path by hand.
        if (f == null) {
            f = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + context.getPackageName());
        }
        return f.getPath();
    }
}
