/*
 * Finds a list row's child view by id and caches it in a SparseArray stored as the row's tag, so
 * later lookups skip findViewById.
 */
package com.norlatro.itferservice.util;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行里的视图按 id 缓存在行的 tag 中
 */
public class ViewHolder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        // The row's tag must be empty or already this cache; any other tag object makes the cast
        // fail.
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            convertView.setTag(views);
        }
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
