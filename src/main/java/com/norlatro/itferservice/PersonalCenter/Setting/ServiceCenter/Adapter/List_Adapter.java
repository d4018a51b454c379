/*
 * Backs a ListView with the service-centre entries: setData swaps in a new list and triggers a
 * redraw, and getView writes each entry's title into a recycled or freshly inflated row.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlatro.itferservice.PersonalCenter.Setting.ServiceCenter.Model.ServiceCenter_GetList;
import com.norlatro.itferservice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Consult list of the service centre, one question title per row in the order received, so a row
 * position indexes the caller's list. Every category key shows its whole list.
 */
public class List_Adapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before any data arrives.
     */
    private List<ServiceCenter_GetList> list = new ArrayList<>();
    private LayoutInflater mInflater;

    public List_Adapter(Context context, String param) {
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<ServiceCenter_GetList> list) {
        // Keeps the caller's list itself, not a copy, and replaces null with an empty list so the
        // other methods never see null.
        this.list = list != null ? list : new ArrayList<ServiceCenter_GetList>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, matching the index into the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is offered; otherwise the old row is reused and
            // its title overwritten.
            convertView = mInflater.inflate(R.layout.servicecenter_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.servicecenter_list_item_title)).setText(list.get(position).getTITLE());
        return convertView;
    }
}
