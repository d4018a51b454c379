/*
 * Shows a list of wallet transaction records in a list-style view. setData swaps in a whole list
 * and refreshes, and getCount reports its size. getView inflates a row or reuses a recycled one,
 * keeping its four views in a viewholder stored as the row's tag. It then fills in the amount, a
 * label and icon chosen by the operation code, and the creation time.
 */
package com.norlatro.itferservice.PersonalCenter.Wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlatro.itferservice.PersonalCenter.Wallet.Model.Xiaofeijilu_holder;
import com.norlatro.itferservice.R;

import java.util.ArrayList;
import java.util.List;

public class Xiaofeijilu_adapter extends BaseAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 before setData is called. After setData it is
     * the caller's own list, not a copy, and it must not be null because getCount calls size on
     * it.
     */
    private List<Xiaofeijilu_holder> list;
    private LayoutInflater mInflater;

    public Xiaofeijilu_adapter(Context context) {
        mInflater=LayoutInflater.from(context);
        list=new ArrayList<>();
    }
    public void setData(List<Xiaofeijilu_holder> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no row is available to recycle. The row is then inflated, its
        // views are looked up once and kept in the tag. A recycled row just reads its holder back
        // from the tag.
        viewholder holder = null;
        if (convertView == null) {
            holder = new viewholder();
            convertView =mInflater.inflate(
                    R.layout.item_wallet_xiaofeijilu, null);
            holder.img= (ImageView) convertView.findViewById(R.id.img_img);
            holder.fee= (TextView) convertView.findViewById(R.id.xiaofeijilu_fee);
            holder.time= (TextView) convertView.findViewById(R.id.xiaofeijilu_time);
            holder.type= (TextView) convertView.findViewById(R.id.xiaofeijilu_type);

            convertView.setTag(holder);
        } else {
            holder = (viewholder) convertView.getTag();
        }
        // The amount is turned into text with toString, so getAMOUNT must return a non-null
        // object.
        holder.fee.setText(list.get(position).getAMOUNT().toString());
        // Codes 1 to 4 each set their own label and icon. Any other code sets neither, so a
        // recycled row keeps the label and icon it showed last.
        if(list.get(position).getOPERATION()==1){
            holder.type.setText("充值");
            holder.img.setImageResource(R.drawable.addition_icon);
        }else if(list.get(position).getOPERATION()==2){
            holder.type.setText("提现");
            holder.img.setImageResource(R.drawable.currency_icon);
        }else if(list.get(position).getOPERATION()==3){
            holder.type.setText("转账");
            holder.img.setImageResource(R.drawable.disk_icon);
        }else if(list.get(position).getOPERATION()==4){
            holder.type.setText("消费");
            holder.img.setImageResource(R.drawable.conversion_icon);
        }
        holder.time.setText(list.get(position).getCREATE_TIME());

        return convertView;
    }
    /**
     * Caches the row's views so findViewById runs once per inflated row instead of on every bind.
     */
    public class viewholder{
        //金额，转账方式，时间，图标

        private TextView fee;
        private TextView type;
        private ImageView img;
        private TextView time;
    }
}
