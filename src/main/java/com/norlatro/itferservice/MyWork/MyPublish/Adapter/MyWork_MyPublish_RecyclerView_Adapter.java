/*
 * Binds a list of MyWork_MyPublish_Work_Data items to rows that show state, price, content,
 * address, relative creation time, and the current user's name and icon. addData appends to the
 * list and setData replaces it, and each then redraws the whole list. The adapter itself handles
 * clicks on every row. onClick passes the item stored in the row's tag during binding to the
 * registered OnRecyclerViewItemClickListener.
 */
package com.norlatro.itferservice.MyWork.MyPublish.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyWork.MyPublish.Bean.MyWork_MyPublish_Work_Data;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.RelativeDateFormat;
import com.norlatro.itferservice.Utils.UserDatasUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MyWork_MyPublish_RecyclerView_Adapter extends RecyclerView.Adapter<MyWork_MyPublish_RecyclerView_Adapter.RecyclerViewHolder> implements View.OnClickListener {
    private String LAG = "MyWork_MyPublish_RecyclerView_Adapter 测试测试>>>>";
    private Integer[] userpho = {R.mipmap.mywork_user, R.mipmap.mywork_user_gray};
    /**
     * Index 0 is the default row icon, index 1 the 已取消 state's.
     */
    private Integer[] isrob = {R.mipmap.mywork_mypublish_waitrob, R.mipmap.mywork_mypublish_robbed};
    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * This must stay non-null, because getItemCount and binding read it directly. After setData it
     * is the caller's own list, so later addData calls append to that same list.
     */
    private List<MyWork_MyPublish_Work_Data> data = new ArrayList<>();


    public MyWork_MyPublish_RecyclerView_Adapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void addData(List<MyWork_MyPublish_Work_Data> dataBeenList) {
        data.addAll(dataBeenList);
        //必须放在addAll后面才正确
        notifyDataSetChanged();
    }

    public void setData(List<MyWork_MyPublish_Work_Data> data){
        this.data = data;
        notifyDataSetChanged();
    }

    public List<MyWork_MyPublish_Work_Data> getData() {
        return data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mywork_mypublish_allwork_item, parent, false);
        // This one listener serves every row, and the clicked item comes from the view's tag
        // rather than from a position.
        view.setOnClickListener(this);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);

        holder.state = (ImageView) view.findViewById(R.id.mywork_mypublish_state);
        holder.usericon = (ImageView) view.findViewById(R.id.mywork_mypublish_user);
        holder.statetext = (TextView) view.findViewById(R.id.mywork_mypublish_statetext);
        holder.username = (TextView) view.findViewById(R.id.mywork_mypublish_username);
        holder.time = (TextView) view.findViewById(R.id.mywork_mypublish_time);
        holder.workname = (TextView) view.findViewById(R.id.mywork_mypublish_workname);
        holder.workinfo = (TextView) view.findViewById(R.id.mywork_mypublish_workinfo);
        holder.money = (TextView) view.findViewById(R.id.mywork_mypublish_money);
        holder.address = (TextView) view.findViewById(R.id.mywork_mypublish_address);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        // Reset on every bind: holders are recycled, and only 已取消 sets the other icon.
        holder.state.setImageResource(isrob[0]);
        // A publisher rank above zero shows the rated label and skips the status lookup. So a
        // rated item keeps the default icon even if its status maps to the cancelled label.
        if (data.get(position).getPublisherRank() > 0) {
            //已评价
            holder.statetext.setText("已评价");
        } else {
            String workState = UserDatasUtils.getWorkStateFromNum(data.get(position).getSTATUS());
            // This matches the exact label string returned by the lookup, and any other state
            // keeps the default icon from the reset above.
            if (workState.equals("已取消")){
                holder.state.setImageResource(isrob[1]);
            }
            holder.statetext.setText(workState);
        }
        //用glide加载图片
        Glide.with(MyApplication.getInstance()).load(UserDatasUtils.getUserICON()).placeholder(R.drawable.user_logo).dontAnimate().into(holder.usericon);
        holder.username.setText(UserDatasUtils.getCurUser().getNickName());

        String time = null;
        try {
            // RelativeDateFormat parses CREATE_TIME here. On a ParseException the trace is printed
            // and null is passed to setText for this row.
            time = RelativeDateFormat.format(data.get(position).getCREATE_TIME());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.time.setText(time);
        // String.valueOf on a double always prints a decimal part, so a price of 20 shows as 20.0
        // and 12.5 shows as 12.5.
        holder.money.setText(String.valueOf(data.get(position).getPRICE()));
        holder.workname.setText(UserDatasUtils.getWorkTypeString(data.get(position).getSERVICE_ITEMID()));
        holder.workinfo.setText(data.get(position).getCONTENT());
        holder.address.setText(data.get(position).getADDRESS());


        /***************************将数据保存到itemView的tag中，供点击时取出*****************************/
        holder.itemView.setTag(data.get(position));
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag holds the item from the latest bind of this view, so a recycled row reports
            // its current item.
            mOnItemClickListener.onItemClick(v, (MyWork_MyPublish_Work_Data) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 设置item的点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * item的点击监听接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, MyWork_MyPublish_Work_Data data);
    }

    /**
     * The fields are filled by findViewById in onCreateViewHolder, not by this constructor.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView state;
        TextView statetext;
        ImageView usericon;
        TextView username;
        TextView time;
        TextView workname;
        TextView workinfo;
        TextView money;
        TextView address;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
