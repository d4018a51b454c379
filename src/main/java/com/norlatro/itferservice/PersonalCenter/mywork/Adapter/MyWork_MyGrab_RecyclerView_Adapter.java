/*
 * Feeds a RecyclerView with grabbed work orders. addData appends to the held list and setData
 * replaces it; both then refresh the whole list. onCreateViewHolder inflates a row, looks up its
 * views and registers the adapter as the row's click handler. onBindViewHolder fills the row and
 * stores the item as the row's tag, and onClick passes that tag to the registered listener.
 */
package com.norlatro.itferservice.PersonalCenter.mywork.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.MyWork.MyPublish.Adapter.MyWork_MyPublish_RecyclerView_Adapter;
import com.norlatro.itferservice.MyWork.MyPublish.Bean.MyWork_MyPublish_Work_Data;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.RelativeDateFormat;
import com.norlatro.itferservice.Utils.UserDatasUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MyWork_MyGrab_RecyclerView_Adapter extends RecyclerView.Adapter<MyWork_MyGrab_RecyclerView_Adapter.RecyclerViewHolder> implements View.OnClickListener {
    private static final String TAG = "MyWork_MyGrab>>>";

    /**
     * Index 0 is the default state icon. Index 1 is used only when the status text is "已取消".
     */
    private Integer[] isrob = {R.mipmap.mywork_mypublish_waitrob, R.mipmap.mywork_mypublish_robbed};

    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount returns 0 before any data arrives. After setData it is the
     * caller's list object itself, and it must not be null.
     */
    private List<MyWork_MyPublish_Work_Data> data = new ArrayList<>();
    private MyWork_MyPublish_RecyclerView_Adapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public MyWork_MyGrab_RecyclerView_Adapter(Context c) {
        this.inflater = LayoutInflater.from(c);
    }

    /**
     * Appends into whatever list is currently held, which after setData is the caller's own list.
     */
    public void addData(List<MyWork_MyPublish_Work_Data> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given reference rather than copying its items.
     */
    public void setData(List<MyWork_MyPublish_Work_Data> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so a caller's changes show up only after the adapter is notified.
     */
    public List<MyWork_MyPublish_Work_Data> getData() {
        return this.data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mywork_mypublish_allwork_item, parent, false);
        // One handler serves every row; the tag set in onBindViewHolder tells which item was
        // clicked.
        view.setOnClickListener(this);

        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        viewHolder.state = (ImageView) view.findViewById(R.id.mywork_mypublish_state);
        viewHolder.usericon = (ImageView) view.findViewById(R.id.mywork_mypublish_user);
        viewHolder.statetext = (TextView) view.findViewById(R.id.mywork_mypublish_statetext);
        viewHolder.username = (TextView) view.findViewById(R.id.mywork_mypublish_username);
        viewHolder.time = (TextView) view.findViewById(R.id.mywork_mypublish_time);
        viewHolder.workname = (TextView) view.findViewById(R.id.mywork_mypublish_workname);
        viewHolder.workinfo = (TextView) view.findViewById(R.id.mywork_mypublish_workinfo);
        viewHolder.money = (TextView) view.findViewById(R.id.mywork_mypublish_money);
        viewHolder.address = (TextView) view.findViewById(R.id.mywork_mypublish_address);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        // Holders are recycled, so the icon is reset to the default on every bind. Otherwise a row
        // that last showed a cancelled order would keep the cancelled icon.
        holder.state.setImageResource(isrob[0]);

        Log.e(TAG, "onBindViewHolder: >>>>>>>>>>>>>>>>>" + data.get(position).getRECEIVER_RANK());

        // If either rank getter is above 0, the row shows the rated label and the status lookup is
        // skipped. For example, RECEIVER_RANK 0 with receiverRank 3 still shows "已评价".
        if (data.get(position).getRECEIVER_RANK() > 0) {
            holder.statetext.setText("已评价");
        } else if (data.get(position).getReceiverRank() > 0) {
            holder.statetext.setText("已评价");
        } else {
            // equals is called on the result, so the status mapping must not return null.
            String s = UserDatasUtils.getWorkStateFromNum_Grab(data.get(position).getSTATUS());
            if (s.equals("已取消")) {
                holder.state.setImageResource(isrob[1]);
            }
            holder.statetext.setText(s);
        }

        // The avatar URL is the base URL, then "files/pictures/", the demander's icon value and
        // "/0/0". The placeholder shows while the image loads. Using the application context ties
        // the load to the application's lifetime rather than to an Activity's.
        Glide.with(MyApplication.getContext())
                .load(MyHttpHelper.getInstance().BASE_URL() + "files/pictures/" + data.get(position).getDemanderIcon() + "/0/0")
                .placeholder(R.drawable.user_logo)
                .dontAnimate()
                .into(holder.usericon);

        holder.username.setText(data.get(position).getDemanderName());

        // If parsing throws, createTime stays null and the time view is given null.
        String createTime = null;
        try {
            createTime = RelativeDateFormat.format(data.get(position).getCREATE_TIME());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        holder.time.setText(createTime);
        holder.money.setText(String.valueOf(data.get(position).getPRICE()));
        holder.workname.setText(UserDatasUtils.getWorkTypeString(data.get(position).getSERVICE_ITEMID()));
        holder.workinfo.setText(data.get(position).getCONTENT());
        holder.address.setText(data.get(position).getADDRESS());
        // onClick reads this tag back, so it must be the bound item.
        holder.itemView.setTag(data.get(position));
    }

    /**
     * Does nothing when no listener is set. The cast relies on the tag stored by onBindViewHolder.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (MyWork_MyPublish_Work_Data) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Its view fields are filled in by onCreateViewHolder, not by the constructor.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        ImageView state, usericon;
        TextView statetext, username, time, workname, workinfo, money, address;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Takes the listener type declared by MyWork_MyPublish_RecyclerView_Adapter.
     */
    public void setOnItemClickListener(MyWork_MyPublish_RecyclerView_Adapter.OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, MyWork_MyPublish_Work_Data data);
    }
}
