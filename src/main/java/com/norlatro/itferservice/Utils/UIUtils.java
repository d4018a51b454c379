/*
 * Copies a view's current look into a new ImageView by way of the view's drawing cache.
 */
package com.norlatro.itferservice.Utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * 界面工具。
 */
public class UIUtils {

    /**
     * 复制一个视图的样子：返回显示其缓存图的 ImageView，视图还没画出时返回 null。
     */
    public static View getDrawingCacheView(View view) {
        // Dropping the old cache first makes getDrawingCache render the view as it looks now
        // rather than return an earlier bitmap.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = view.getDrawingCache();
        if (cache == null) {
            return null;
        }
        // The cache bitmap belongs to the view and is released when caching is turned off on the
        // next line, so it is copied first.
        Bitmap bitmap = Bitmap.createBitmap(cache);
        view.setDrawingCacheEnabled(false);
        ImageView imageView = new ImageView(view.getContext());
        imageView.setImageBitmap(bitmap);
        return imageView;
    }
}
