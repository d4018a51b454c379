/*
 * Shows the full feedback list in a RecyclerView. setData replaces the list and refreshes it, and
 * each entry becomes a row with a look image, the feedback text, a relative creation time and,
 * when a comment exists, a reply area. When the list is empty, getItemCount reports one row and
 * getItemViewType marks it TYPE_EMPTY. onCreateViewHolder then inflates the empty layout for it,
 * and onBindViewHolder clears its text. Non-empty lists use the default view type, so every
 * position binds a RecyclerViewHolder.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class PersonalCenter_Feedback_Details_Adapter extends RecyclerView.Adapter {

    /**
     * Marks the placeholder row. The value -1 differs from the default type 0 that
     * super.getItemViewType returns for real entries.
     */
    private static int TYPE_EMPTY = -1;

    private LayoutInflater inflater;
    /**
     * Starts as an empty list so the placeholder shows before setData is called. setData stores
     * the caller's list reference, and that list must not be null because getItemCount calls
     * size() on it.
     */
    private List<Feedback_Details_Bean> data = new ArrayList<>();

    public PersonalCenter_Feedback_Details_Adapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Feedback_Details_Bean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Row images are indexed by the entry's LOOK value, so LOOK must be 0 to 3. Any other value
     * throws ArrayIndexOutOfBoundsException during binding.
     */
    private Integer[] images={R.drawable.personalcenter_feedback_image1_2,R.drawable.personalcenter_feedback_image2_1,R.drawable.personalcenter_feedback_image3_1,R.drawable.personalcenter_feedback_image4_1};

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View view = inflater.inflate(R.layout.recyclerview_empty_item,parent, false);
            return new EmptyViewHolder(view);
        }
        View view = inflater.inflate(R.layout.personalcenter_feedback_item,parent, false);
        return new RecyclerViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof RecyclerViewHolder){
            RecyclerViewHolder mholder = (RecyclerViewHolder)holder;
            mholder.image.setImageResource(images[data.get(position).getLOOK()]);

            // Null or empty content clears the text explicitly, so a recycled row never keeps an
            // earlier entry's suggestion.
            if(!TextUtils.isEmpty(data.get(position).getFEEDBACK_CONTENT()))
                mholder.sugg.setText(data.get(position).getFEEDBACK_CONTENT());
            else
                mholder.sugg.setText("");

            // Stays empty when RelativeDateFormat.format throws ParseException, so a bad timestamp
            // shows a blank time instead of stopping the bind.
            String createTime = "";
            try {
                createTime = RelativeDateFormat.format(data.get(position).getCREATE_TIME());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mholder.time.setText(createTime);

            // The reply area is hidden when the entry has no comment, and shown again on a reused row.
            if(TextUtils.isEmpty(data.get(position).getCOMMENT())){
                mholder.layout.setVisibility(View.GONE);
            }else {
                mholder.layout.setVisibility(View.VISIBLE);
                mholder.reply.setText(data.get(position).getCOMMENT());
            }
        }else if(holder instanceof EmptyViewHolder){
            EmptyViewHolder mHolder = (EmptyViewHolder) holder;
            // The placeholder row shows no text at all.
            mHolder.empty.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 entries give 5 rows, and 0 entries give 1 row, which is the placeholder.
        return data.size()>0?data.size():1;
    }

    @Override
    public int getItemViewType(int position) {
        if(data.size()==0){
            return TYPE_EMPTY;
        }
        return super.getItemViewType(position);
    }

    /**
     * Looks up the views of personalcenter_feedback_item once per inflated row, so binding does
     * not repeat findViewById.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView sugg;
        private TextView reply;
        private TextView time;
        private LinearLayout layout;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.personalcenter_feedback_item_image);
            sugg = (TextView)itemView.findViewById(R.id.personalcenter_feedback_item_suggestion);
            reply = (TextView)itemView.findViewById(R.id.personalcenter_feedback_item_reply);
            time = (TextView)itemView.findViewById(R.id.personalcenter_feedback_item_time);
            layout = (LinearLayout)itemView.findViewById(R.id.personalcenter_feedback_item_layout);
        }
    }
}
