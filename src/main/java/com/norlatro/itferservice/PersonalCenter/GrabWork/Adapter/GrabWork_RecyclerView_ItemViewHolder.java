/*
 * Holds the views of one grab-order row, looked up once when the row is created, so that
 * GrabWork_RecyclerView_Adapter can fill them on every bind without searching the layout again.
 */
package com.norlatro.itferservice.PersonalCenter.GrabWork.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatro.itferservice.R;

public class GrabWork_RecyclerView_ItemViewHolder extends RecyclerView.ViewHolder {
    private final static String TAG = "GrabWork_RecyclerView_A 调试信息》》》";

    public TextView textView_yuan;

    public TextView textView_usrName;

    public ImageView imageView_userHeader;

    public TextView textView_destination;

    /**
     * This is the same view as grabwork_listitem_isGrab, because both are found by the same id;
     * whichever background is set last wins.
     */
    public LinearLayout imageView_isOrder;

    public TextView textView_money;

    public TextView textView_orderText;

    public TextView textView_OrderDate;

    public TextView textView_orderType;

    public LinearLayout grabwork_listitem_isGrab;

    /**
     * A lookup whose id is missing from the row layout leaves its field null, and a view of
     * another type makes its cast throw.
     */
    public GrabWork_RecyclerView_ItemViewHolder(View itemView) {
        super(itemView);

        textView_yuan = (TextView) itemView.findViewById(R.id.grabwork_recyclerView_item_yuan);
        textView_usrName = (TextView) itemView.findViewById(R.id.grabwork_recyclerView_item_userName);
        imageView_userHeader = (ImageView) itemView.findViewById(R.id.grabwork_recyclerView_item_userIcon);
        textView_destination = (TextView) itemView.findViewById(R.id.grabwork_listitem_order_destination);
        imageView_isOrder = (LinearLayout) itemView.findViewById(R.id.grabwork_listitem_isGrab);
        textView_money = (TextView) itemView.findViewById(R.id.grabwork_list_monney);
        textView_orderText = (TextView) itemView.findViewById(R.id.grabwork_listitem_workText);
        textView_OrderDate = (TextView) itemView.findViewById(R.id.grabwork_listitem_time);
        textView_orderType = (TextView) itemView.findViewById(R.id.grabwork_listitem_order_type);
        grabwork_listitem_isGrab = (LinearLayout) itemView.findViewById(R.id.grabwork_listitem_isGrab);

    }
}
