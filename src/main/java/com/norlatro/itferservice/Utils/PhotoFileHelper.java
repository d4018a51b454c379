/*
 * Reads only the image bounds first, picks a power-of-two sample size, decodes the down-sampled
 * bitmap and writes it at quality 80 to a cache file named after the source.
 */
package com.norlatro.itferservice.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norlatro.itferservice.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片：长边缩到 1280 像素以内，存成 JPEG。
 */
public class PhotoFileHelper {
    private static final int MAX_SIDE = 1280;

    public static File scal(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles until the long side fits, e.g. 4000x3000 goes 4000, 2000, then 1000 at sample 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File out = new File(MyApplication.getContext().getCacheDir(), "scal_" + new File(path).getName() + ".jpg");
        if (bitmap == null) {
            // When decoding fails the cache file path is returned without writing to it.
            return out;
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;
    }
}
