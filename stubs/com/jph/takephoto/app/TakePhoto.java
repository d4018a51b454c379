/*
 * Stand-in for the TakePhoto library (com.jph.takephoto 4.x), which Maven Central does not serve.
 * Only the members the app calls. It asks the system gallery (ACTION_PICK) or camera
 * (ACTION_IMAGE_CAPTURE into a FileProvider content Uri for the given file) for a picture and
 * hands the picture's file back through takeSuccess. It does no cropping.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhoto {
    public interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    static final int PICK = 1001;
    static final int CAPTURE = 1002;
    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;

    public TakePhoto(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    public void onPickFromGallery() {
        onPickFromGalleryWithCrop(null, null);
    }

    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK);
    }

    public void onPickFromCapture(Uri outPutUri) {
        onPickFromCaptureWithCrop(outPutUri, null);
    }

    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        // The camera gets a content Uri for the screen's file (the manifest's FileProvider) and writes the shot there.
        Uri shot = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(outPutUri.getPath()));
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, shot)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), CAPTURE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK && requestCode != CAPTURE) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri uri = requestCode == PICK && data != null ? data.getData() : outPutUri;
        String path = toFile(uri);
        if (path == null || !new File(path).isFile()) {
            listener.takeFail(new TResult(null), "图片获取失败");
        } else {
            listener.takeSuccess(new TResult(new TImage(path)));
        }
    }

    /** A file Uri gives its path; any other Uri is copied into the output Uri or the cache. */
    private String toFile(Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File out = outPutUri != null && "file".equals(outPutUri.getScheme()) ? new File(outPutUri.getPath())
                : new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
