/*
 * Builds IM avatar URLs from the im_api_url string resource and loads them into image views with
 * Glide, using the user_logo drawable while loading and on error. updateAvatar marks a user in the
 * shared static map sUpdated. The next displayAvatar for that user consumes the mark and loads
 * without the memory or disk cache, and later calls use the caches again.
 */
package com.norlatro.itferservice.helper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.R;

import java.util.HashMap;
import java.util.Map;

/**
 * IM 用户的头像：地址为 IM 服务器的 avatar/{o|t}/{userId}.jpg（o 原图，t 缩略图）
 */
public class AvatarHelper {
    private static final AvatarHelper instance = new AvatarHelper();
    /** 头像更新过的用户：下次显示时不用缓存 */
    private static final Map<String, Long> sUpdated = new HashMap<>();

    public static AvatarHelper getInstance() {
        return instance;
    }

    /**
     * For userId "42" with isThumb true, the result is the base URL followed by "avatar/t/42.jpg".
     * No separator is inserted after the base.
     */
    public static String getAvatarUrl(String userId, boolean isThumb) {
        return MyApplication.getContext().getString(R.string.im_api_url) + "avatar/" + (isThumb ? "t/" : "o/") + userId + ".jpg";
    }

    public static void updateAvatar(String userId) {
        sUpdated.put(userId, System.currentTimeMillis());
    }

    public void displayAvatar(String userId, ImageView imageView, boolean isThumb) {
        // Only the presence of a mark matters, and remove also clears it, so one update yields one
        // uncached load.
        boolean fresh = sUpdated.remove(userId) != null;
        Glide.with(MyApplication.getContext()).load(getAvatarUrl(userId, isThumb))
                .diskCacheStrategy(fresh ? DiskCacheStrategy.NONE : DiskCacheStrategy.ALL).skipMemoryCache(fresh)
                .placeholder(R.drawable.user_logo).error(R.drawable.user_logo).dontAnimate().into(imageView);
    }

    /** refresh 为 true 时不用缓存 */
    public void display(String userId, ImageView imageView, boolean isThumb, boolean refresh) {
        if (refresh) {
            updateAvatar(userId);
        }
        displayAvatar(userId, imageView, isThumb);
    }
}
