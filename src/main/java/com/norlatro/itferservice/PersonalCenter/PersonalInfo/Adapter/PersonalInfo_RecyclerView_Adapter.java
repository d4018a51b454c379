/*
 * Shows a list of WorkComment_Bean records as rows, each with the commenter's avatar loaded over
 * HTTP, name, time, an optional work-type label, the comment text and a five-star rating. The
 * owner fills the list with setData for a first page and addData for later pages, and both redraw
 * every row through notifyDataSetChanged. onCreateViewHolder looks up each row's child views once
 * and stores them in the holder, so onBindViewHolder only writes the values for the given
 * position.
 */
package com.norlatro.itferservice.PersonalCenter.PersonalInfo.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.MyHTTP.MyHttpHelper;
import com.norlatro.itferservice.PersonalCenter.PersonalInfo.Bean.WorkComment_Bean;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.UserDatasUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfo_RecyclerView_Adapter extends RecyclerView.Adapter<PersonalInfo_RecyclerView_Adapter.RecyclerViewHolder> {
    /**
     * Two image resources indexed by a star flag: 1 selects the yellow star and 0 the other image.
     */
    private Integer[] starpho;
    /**
     * Starts as an empty list, so getItemCount returns 0 before any data arrives.
     */
    private List<WorkComment_Bean> data;
    private LayoutInflater inflater;
    public PersonalInfo_RecyclerView_Adapter(Context c){
        starpho = new Integer[]{R.mipmap.personalinfo_history_star_kong,
                R.mipmap.personalinfo_history_star_yellow};
        inflater = LayoutInflater.from(c);
        data = new ArrayList<>();
    }

    public void setData(List<WorkComment_Bean> data) {
        // The passed list itself becomes the backing list, so later addData calls append into the
        // caller's list object.
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<WorkComment_Bean> data) {
        // Appends to whatever list setData last stored, or to the initial empty list.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.personalinfo_history_item,parent,false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        holder.userpho = (ImageView)view.findViewById(R.id.personalinfo_history_userpho);
        holder.username = (TextView)view.findViewById(R.id.personalinfo_history_username);
        holder.time = (TextView)view.findViewById(R.id.personalinfo_history_time);
        holder.type = (TextView)view.findViewById(R.id.personalinfo_history_type);
        holder.comment = (TextView)view.findViewById(R.id.personalinfo_history_comment);
        holder.star1 = (ImageView)view.findViewById(R.id.personalinfo_history_star1);
        holder.star2 = (ImageView)view.findViewById(R.id.personalinfo_history_star2);
        holder.star3 = (ImageView)view.findViewById(R.id.personalinfo_history_star3);
        holder.star4 = (ImageView)view.findViewById(R.id.personalinfo_history_star4);
        holder.star5 = (ImageView)view.findViewById(R.id.personalinfo_history_star5);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The avatar URL is the helper's base URL followed by files/pictures/, the ICON value and
        // /0/0; for ICON "abc" it is BASE_URL + "files/pictures/abc/0/0".
        String useticon = MyHttpHelper.getInstance().BASE_URL()+"files/pictures/"+
                data.get(position).getICON()+"/0/0";
        // user_logo is shown while loading and also when loading fails; dontAnimate turns off
        // Glide's fade-in.
        Glide.with(MyApplication.getContext()).load(useticon)
                .placeholder(R.drawable.user_logo).error(R.drawable.user_logo).dontAnimate()
                .into(holder.userpho);
        holder.username.setText(data.get(position).getRealName());
        holder.time.setText(data.get(position).getCreateTime());
        // The type text is set only when SERVICE_ITEMID is non-null and non-empty; otherwise the
        // view is cleared, so a reused row shows no earlier comment's type.
        if(!TextUtils.isEmpty(data.get(position).getSERVICE_ITEMID())){
            holder.type.setText(UserDatasUtils.getWorkTypeString(data.get(position).getSERVICE_ITEMID()));
        }else {
            holder.type.setText("");
        }
        holder.comment.setText(data.get(position).getCOMMENT());
        // Starts with all five stars lit, then clears every slot from index RANK up to 4. RANK 3
        // gives {1,1,1,0,0}, which is three yellow stars and then two of the other image. RANK 5
        // or more leaves all five lit, and RANK 0 clears them all.
        int[] star = {1,1,1,1,1};
        for(int i = data.get(position).getRANK();i<5;i++){
            star[i] = 0;
        }
        holder.star1.setImageResource(starpho[star[0]]);
        holder.star2.setImageResource(starpho[star[1]]);
        holder.star3.setImageResource(starpho[star[2]]);
        holder.star4.setImageResource(starpho[star[3]]);
        holder.star5.setImageResource(starpho[star[4]]);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's views; onCreateViewHolder fills them, not this constructor.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView userpho;
        private TextView username;
        private TextView time;
        private TextView type;
        private TextView comment;
        private ImageView star1;
        private ImageView star2;
        private ImageView star3;
        private ImageView star4;
        private ImageView star5;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }


}
