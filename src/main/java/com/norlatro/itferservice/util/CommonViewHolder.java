/*
 * Caches list-row views for adapters. get either inflates a new row and stores a new holder in its
 * tag, or returns the holder already stored in a recycled row. getView finds a child view by id
 * and keeps it in a SparseArray, so later lookups skip the view tree.
 */
package com.norlatro.itferservice.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表行的控件缓存，保存在行视图的 tag 里
 */
public class CommonViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Putting the holder in the tag is what lets get find it again when the row comes back as
        // convertView.
        mConvertView.setTag(this);
    }

    /**
     * position is not used. A non-null convertView must have been inflated by this class, or the
     * cast fails.
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId);
        }
        return (CommonViewHolder) convertView.getTag();
    }

    public View getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
