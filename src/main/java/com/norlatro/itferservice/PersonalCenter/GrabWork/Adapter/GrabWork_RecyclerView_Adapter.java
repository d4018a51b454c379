/*
 * Shows grab-order items in a RecyclerView and reports taps on them. Callers fill the list through
 * setData, addData or clearData, and each of these redraws the whole list. onCreateViewHolder
 * inflates a row and makes the adapter that row's click handler. onBindViewHolder copies one
 * GrabWork_Item_Bean into the row's views and stores the bean as the row's tag. onClick reads that
 * tag back and hands the bean to the listener registered with
 * setOnGrabWork_recyclerViewItemClickListener, if one is set.
 */
package com.norlatro.itferservice.PersonalCenter.GrabWork.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.PersonalCenter.GrabWork.Main.Bean.GrabWork_Item_Bean;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.RelativeDateFormat;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 抢单的适配器
 */
public class GrabWork_RecyclerView_Adapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<GrabWork_Item_Bean> dataOrders;
    private LayoutInflater inflater;

    private OnGrabWork_RecyclerViewItemClickListener onGrabWork_recyclerViewItemClickListener;

    private final static String TAG = "GrabWork_RecyclerView_A>>>>";

    public GrabWork_RecyclerView_Adapter(Context context) {
        this.context = context;
        // Starts with an empty list of its own, so getItemCount returns 0 until data arrives.
        this.dataOrders = new ArrayList<GrabWork_Item_Bean>();
        inflater = LayoutInflater.from(context);
    }

    public void clearData(){
        this.dataOrders.clear();
        notifyDataSetChanged();
    }

    public void addData(List<GrabWork_Item_Bean> dataOrders) {
        this.dataOrders.addAll(dataOrders);
        notifyDataSetChanged();
    }

    public void setData(List<GrabWork_Item_Bean> dataOrders) {
        // Keeps the passed list itself rather than a copy, so later clearData and addData calls
        // change the caller's list.
        this.dataOrders = dataOrders;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grabwork_fragment_listview_item, parent, false);
        // The adapter is the single click handler for every row; the tag set in onBindViewHolder
        // tells the rows apart.
        view.setOnClickListener(this);
        GrabWork_RecyclerView_ItemViewHolder holder = new GrabWork_RecyclerView_ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof GrabWork_RecyclerView_ItemViewHolder){
            GrabWork_RecyclerView_ItemViewHolder myHolder = (GrabWork_RecyclerView_ItemViewHolder) holder;
            GrabWork_Item_Bean data = dataOrders.get(position);
            myHolder.textView_yuan.setTextColor(Color.parseColor("#ffa500"));
            myHolder.textView_money.setTextColor(Color.parseColor("#ffa500"));
            // imageView_isOrder and grabwork_listitem_isGrab are looked up by the same id, so the
            // status branch below replaces this background.
            myHolder.imageView_isOrder.setBackgroundResource(R.drawable.grabwork_card_background);
            // Builds the avatar address from the base URL and the icon value, e.g. icon "abc"
            // gives BASE_URL() followed by "files/pictures/abc/0/0"; the default user logo shows
            // while the image loads and when loading fails.
            Glide.with(context).load(MyHttpHelper.getInstance().BASE_URL()
                    + "files/pictures/" + data.getDemanderIcon() + "/0/0")
                    .placeholder(R.drawable.user_logo)
                    .error(R.drawable.user_logo)
                    .dontAnimate()
                    .into(myHolder.imageView_userHeader);
            myHolder.textView_orderText.setText(data.getCONTENT());
            myHolder.textView_destination.setText(data.getADDRESS());
            // Only status 2 keeps the normal card background; every other status, including the 0
            // of an unset field, gets the other drawable.
            if(data.getSTATUS() == 2){
                myHolder.grabwork_listitem_isGrab.setBackgroundResource(R.drawable.grabwork_card_background);
            }else{
                myHolder.grabwork_listitem_isGrab.setBackgroundResource(R.drawable.grabwork_card_yibeiqiang_beijing);
            }
            // For service item IDs "2103" and "2101" the price and its unit are hidden, and
            // INVISIBLE keeps their space in the layout. Any other ID shows the float price as
            // printed by String.valueOf, so 10 appears as "10.0".
            if(!data.getSERVICE_ITEMID().equals("2103") && !data.getSERVICE_ITEMID().equals("2101")){
                myHolder.textView_yuan.setVisibility(View.VISIBLE);
                myHolder.textView_money.setVisibility(View.VISIBLE);
                myHolder.textView_money.setText(String.valueOf(data.getPRICE()));
            }else{
                myHolder.textView_yuan.setVisibility(View.INVISIBLE);
                myHolder.textView_money.setVisibility(View.INVISIBLE);
            }
            // If the creation time cannot be parsed, the stack trace is printed and the date view
            // receives null.
            String timeYMD = null;
            try {
                timeYMD = RelativeDateFormat.format(data.getCREATE_TIME());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            myHolder.textView_OrderDate.setText(timeYMD);
            myHolder.textView_usrName.setText(data.getDemanderName());
            myHolder.textView_orderType.setText(data.getServiceItemName());
            // onClick passes on the bean stored here; without this tag the listener would receive
            // null.
            myHolder.itemView.setTag(data);
        }
    }

    @Override
    public int getItemCount() {
        return dataOrders.size();
    }

    public OnGrabWork_RecyclerViewItemClickListener getOnGrabWork_recyclerViewItemClickListener() {
        return onGrabWork_recyclerViewItemClickListener;
    }

    public void setOnGrabWork_recyclerViewItemClickListener(OnGrabWork_RecyclerViewItemClickListener onGrabWork_recyclerViewItemClickListener) {
        this.onGrabWork_recyclerViewItemClickListener = onGrabWork_recyclerViewItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, taps are ignored.
        if(onGrabWork_recyclerViewItemClickListener != null){
            onGrabWork_recyclerViewItemClickListener.onGrabWork_RecyclerViewItemClick(v, (GrabWork_Item_Bean) v.getTag());
        }
    }

    public interface OnGrabWork_RecyclerViewItemClickListener{
        public void onGrabWork_RecyclerViewItemClick(View view, GrabWork_Item_Bean data);
    }
}
