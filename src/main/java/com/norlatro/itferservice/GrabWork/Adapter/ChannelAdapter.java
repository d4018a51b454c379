/*
 * Backs a grid of tag names with a list it edits in place. During a move animation the caller
 * hides the last cell with setLastItemVisibility(false). Afterwards it calls setmRemovePosition
 * and then remove to drop the source item.
 */
package com.norlatro.itferservice.GrabWork.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlatro.itferservice.R;

import java.util.List;

/**
 * 编辑标签界面的网格适配器：可隐藏最后一项（移动动画的落点），动画结束后删掉标记的一项。
 */
public class ChannelAdapter extends BaseAdapter {
    /**
     * This is the caller's own list, not a copy, so addItem and remove change the caller's data as
     * well.
     */
    public List<String> mDatas;
    private Context context;
    private boolean lastItemVisible = true;
    private int mRemovePosition = -1;

    public ChannelAdapter(List<String> datas, Context ctx) {
        mDatas = datas;
        context = ctx;
    }

    /**
     * mRemovePosition starts at -1, so remove may run only after this method has set a valid
     * index.
     */
    public void setmRemovePosition(int position) {
        mRemovePosition = position;
    }

    public void setLastItemVisibility(boolean visible) {
        lastItemVisible = visible;
    }

    public void addItem(String item) {
        mDatas.add(item);
        notifyDataSetChanged();
    }

    public void remove() {
        mDatas.remove(mRemovePosition);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_channel);
        textView.setText(mDatas.get(position));
        // Visibility is set on every bind because recycled views keep their last state. For
        // example, with 5 items and lastItemVisible false, only position 4 is invisible.
        convertView.setVisibility(!lastItemVisible && position == mDatas.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
