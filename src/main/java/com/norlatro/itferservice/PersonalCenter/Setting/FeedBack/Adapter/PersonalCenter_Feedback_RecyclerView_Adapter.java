/*
 * Shows a preview of at most ten feedback entries, followed by a footer row. getItemCount adds one
 * to the list size and caps the total at 11, and getItemViewType marks the footer position as
 * TYPE_END. Only the footer view has this adapter as its click listener, and onClick forwards the
 * tap to the listener given to setOnItemClickListener, if there is one. Entry rows bind the look
 * image, the content, a relative time and, depending on STATUS, the reply area.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Model.EmptyViewHolder;
import com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Model.Feedback_Details_Bean;
import com.norlatro.itferservice.R;
import com.norlatro.itferservice.Utils.RelativeDateFormat;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PersonalCenter_Feedback_RecyclerView_Adapter extends RecyclerView.Adapter implements View.OnClickListener {

    private static final String TAG = "PersonalCenter_ 测试》》";

    private static final int TYPE_ITEM = 1;  //普通Item View
    private static final int TYPE_END = 0; //底部提示文字

    private LayoutInflater inflater;
    /**
     * Starts empty so a lone footer shows before setData is called. The list set later must not be
     * null, because the count and view-type methods call size() on it.
     */
    private List<Feedback_Details_Bean> data = new ArrayList<>();

    public PersonalCenter_Feedback_RecyclerView_Adapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Feedback_Details_Bean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    //点击接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
    }
    /**
     * Stays null until setOnItemClickListener is called. onClick checks for null, so footer taps
     * before then do nothing.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Indexed by the entry's LOOK value, so LOOK must be 0 to 3 or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    private Integer[] images={R.drawable.personalcenter_feedback_image1_2,R.drawable.personalcenter_feedback_image2_1,R.drawable.personalcenter_feedback_image3_1,R.drawable.personalcenter_feedback_image4_1};

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //如果为底部View
        if (viewType == TYPE_END) {
            View endView = inflater.inflate(R.layout.recyclerview_empty_item,parent, false);
            // Registering the adapter once per inflated footer is what routes footer taps to
            // onClick.
            endView.setOnClickListener(this);
            return new EmptyViewHolder(endView);
        }
        View view = inflater.inflate(R.layout.personalcenter_feedback_item,parent, false);

        return new RecyclerViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 entries: the count is 4, positions 0 to 2 are entries, and position 3
        // equals data.size(), so it is the footer. With 15 entries, the count is 11 and position
        // 10 is the footer. With none, the only position, 0, is the footer.
        if (position == 10||position == data.size()||data.size()==0) {
            return TYPE_END;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof EmptyViewHolder){
            Log.e(TAG, "onBindViewHolder: end");
            EmptyViewHolder mholder = (EmptyViewHolder)holder;
            // The footer always gets the same label and an opaque ARGB text colour, whatever the
            // data holds.
            mholder.empty.setText("查看更多 》");
            mholder.empty.setTextColor(0xFFFF8C00);

        }else if(holder instanceof RecyclerViewHolder){
            RecyclerViewHolder mholder = (RecyclerViewHolder)holder;
            mholder.image.setImageResource(images[data.get(position).getLOOK()]);

            mholder.sugg.setText(data.get(position).getFEEDBACK_CONTENT());

            // Stays null when the timestamp fails to parse, and is passed to the TextView as it
            // is.
            String createTime = null;
            try {
                createTime = RelativeDateFormat.format(data.get(position).getCREATE_TIME());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mholder.time.setText(createTime);

            // STATUS 0 hides the reply area. Any other value shows it again with COMMENT.
            if(data.get(position).getSTATUS()==0){
                mholder.layout.setVisibility(View.GONE);
            }else {
                mholder.layout.setVisibility(View.VISIBLE);
                mholder.reply.setText(data.get(position).getCOMMENT());
            }
        }
    }

    @Override
    public int getItemCount() {
        // With fewer than ten entries, every entry is shown plus the footer. With ten or more, the
        // first ten are shown plus the footer at position 10.
        if(data.size()<10){
            return  data.size()+1;
        }
        return 11;
    }

    @Override
    public void onClick(View v) {
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v);
        }
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView sugg;
        public TextView reply;
        public LinearLayout layout;
        public TextView time;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.personalcenter_feedback_item_image);
            sugg = (TextView)itemView.findViewById(R.id.personalcenter_feedback_item_suggestion);
            reply = (TextView)itemView.findViewById(R.id.personalcenter_feedback_item_reply);
            layout = (LinearLayout)itemView.findViewById(R.id.personalcenter_feedback_item_layout);
            time = (TextView)itemView.findViewById(R.id.personalcenter_feedback_item_time);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

}
