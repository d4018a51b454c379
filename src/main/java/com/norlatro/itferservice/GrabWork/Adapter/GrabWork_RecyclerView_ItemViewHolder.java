/*
 * Holds the views of one order row, looked up by id once when the holder is created, so binding
 * code can set text, image and button without searching again. It uses the same ids as the
 * adapter's inner ViewHolder plus the push_user_icon image, and it has no click handling or
 * binding logic of its own.
 */
package com.norlatro.itferservice.GrabWork.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlatro.itferservice.R;

public class GrabWork_RecyclerView_ItemViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "GrabWork_RecyclerView_A 调试信息》》》";
    public ImageView imageView_userHeader;
    public TextView textView_usrName;
    public TextView textView_address;
    public TextView textView_OrderStatus;
    public TextView textView_orderText;
    public TextView textView_OrderDate;
    public TextView textView_orderType;
    public Button receive;

    /**
     * findViewById returns null when the inflated layout lacks an id, so a missing view leaves its
     * field null rather than failing here.
     */
    public GrabWork_RecyclerView_ItemViewHolder(View itemView) {
        super(itemView);

        textView_usrName = (TextView) itemView.findViewById(R.id.push_user_name);
        imageView_userHeader = (ImageView) itemView.findViewById(R.id.push_user_icon);
        textView_address = (TextView) itemView.findViewById(R.id.adress);
        textView_OrderStatus = (TextView) itemView.findViewById(R.id.status);
        textView_orderText = (TextView) itemView.findViewById(R.id.intro);
        textView_OrderDate = (TextView) itemView.findViewById(R.id.create_time);
        textView_orderType = (TextView) itemView.findViewById(R.id.type);
        receive = (Button) itemView.findViewById(R.id.receive);
    }

}
