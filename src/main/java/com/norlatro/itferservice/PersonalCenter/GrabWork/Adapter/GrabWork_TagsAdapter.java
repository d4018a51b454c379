package com.norlatro.itferservice.PersonalCenter.GrabWork.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlatro.itferservice.MainActivity.Bean.ServiceItem;
import com.norlatro.itferservice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 存放标签的适配器，抢单页，订单标签的流式布局
 */
public class GrabWork_TagsAdapter extends RecyclerView.Adapter {

    private static final String TAG = "GrabWork_TagsAdapter调试信息：";

    private LayoutInflater inflater;

    /**
     * Index of the single selected tag, or -1 when no tag is selected.
     */
    private int currentCheckedPosition = -1;

    private List<ServiceItem> data = new ArrayList<>();

    public GrabWork_TagsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Clears the selection and redraws only that one row. Does nothing when nothing is selected.
     */
    public void setAllUnChecked(){
        if(currentCheckedPosition != -1){
            data.get(currentCheckedPosition).setSelected(false);
            notifyItemChanged(currentCheckedPosition);
            currentCheckedPosition = -1;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TagRecyclerViewHolder holder = new TagRecyclerViewHolder(inflater.inflate(R.layout.grabwork_tagslayout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TagRecyclerViewHolder) {
            final TagRecyclerViewHolder myHolder = (TagRecyclerViewHolder) holder;
            myHolder.textView_tag.setText(data.get(position).getSERVICE_ITEM_NAME());
            // The style follows each item's own isSelected flag, not currentCheckedPosition. Both
            // must be kept in step.
            if(!data.get(position).isSelected()){
                myHolder.textView_tag.setBackgroundResource(R.drawable.grabwork_background);
                myHolder.textView_tag.setTextColor(Color.parseColor("#5b5b5b"));
            }else{
                myHolder.textView_tag.setBackgroundResource(R.drawable.grabwork_checked);
                myHolder.textView_tag.setTextColor(Color.parseColor("#ffffffff"));
            }
            // The click handler is attached only if a listener was already set when the row was
            // bound. Rows bound earlier stay unclickable until they are bound again.
            if(tagRecycerViewOnClickListenner != null){
                myHolder.textView_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // single selection: uncheck the previous tag, then check this one
                        if(currentCheckedPosition != -1){
                            data.get(currentCheckedPosition).setSelected(false);
                            notifyItemChanged(currentCheckedPosition);
                        }
                        // Uses the position captured at bind time. Tapping the selected tag again
                        // unchecks and rechecks the same row and still calls the listener.
                        currentCheckedPosition = position;
                        data.get(position).setSelected(true);
                        notifyItemChanged(currentCheckedPosition);
                        tagRecycerViewOnClickListenner.setOnClickListenner(data.get(position));
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<ServiceItem> getData() {
        return data;
    }

    /**
     * Keeps the passed list itself. If several items are flagged selected, only the last one is
     * tracked for later unchecking; if none is, nothing is tracked.
     */
    public void setData(List<ServiceItem> data) {
        this.data = data;
        currentCheckedPosition = -1;
        for(int i=0;i<data.size();i++){
            if(data.get(i).isSelected()){
                currentCheckedPosition = i;
            }
        }
        notifyDataSetChanged();
    }


    public class TagRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView textView_tag;

        public TagRecyclerViewHolder(View itemView) {
            super(itemView);
            textView_tag = (TextView) itemView.findViewById(R.id.grabWork_TagTextView);
        }
    }

    /**
     * Must be set before rows are bound for tag clicks to work.
     */
    private TagRecycerViewOnClickListenner tagRecycerViewOnClickListenner;

    public void setTagRecycerViewOnClickListenner(TagRecycerViewOnClickListenner tagRecycerViewOnClickListenner) {
        this.tagRecycerViewOnClickListenner = tagRecycerViewOnClickListenner;
    }

    public interface TagRecycerViewOnClickListenner {
        public void setOnClickListenner(ServiceItem serviceItem);

    }
}
