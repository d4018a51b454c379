/*
 * Feeds a RecyclerView with system notices, one row each showing title, creation time and content.
 * The owner calls setData, which replaces the whole list and rebinds every row. onCreateViewHolder
 * inflates a row and caches its three text views in the holder, and onBindViewHolder fills them
 * from the bean at that position.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.SystemNoti.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlatro.itferservice.PersonalCenter.Setting.SystemNoti.Model.PersonalCenter_SysNotice_Bean;
import com.norlatro.itferservice.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenter_SysNotice_RecyclerView_Adapter extends RecyclerView.Adapter<PersonalCenter_SysNotice_RecyclerView_Adapter.RecyclerViewHolder> {


    private LayoutInflater inflater;
    /**
     * Starts empty so getItemCount returns 0 before setData is first called.
     */
    private List<PersonalCenter_SysNotice_Bean> data = new ArrayList<>();
    public PersonalCenter_SysNotice_RecyclerView_Adapter(Context context) {
        inflater = LayoutInflater.from(context);
    }
    public void setData(List<PersonalCenter_SysNotice_Bean> data){
        // Keeps the caller's list itself, so later changes to it show up on the next bind; callers
        // must not pass null, since getItemCount calls size() on it.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent lets the row's layout params apply, while attachToRoot is false
        // because RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.personalcenter_sysnotice_item, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        // Looking the views up once per holder spares onBindViewHolder a findViewById on every
        // scroll.
        recyclerViewHolder.title = (TextView) view.findViewById(R.id.personalcenter_sysnotice_item_title);
        recyclerViewHolder.time = (TextView) view.findViewById(R.id.personalcenter_sysnotice_item_time);
        recyclerViewHolder.mess = (TextView) view.findViewById(R.id.personalcenter_sysnotice_item_mess);
        return recyclerViewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.title.setText(data.get(position).getTITLE());
        holder.time.setText(data.get(position).getCREATE_TIME());
        holder.mess.setText(data.get(position).getCONTENT());
    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Filled in by onCreateViewHolder; the outer adapter can reach these private fields
         * because this is its inner class.
         */
        private TextView title, time, mess;
    }
}
