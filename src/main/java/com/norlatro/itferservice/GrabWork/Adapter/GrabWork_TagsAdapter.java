/*
 * Shows service items as tappable tags and reports each tap to a registered listener.
 * currentCheckedPosition tracks which index holds the highlight, so a new tap can clear the old
 * item and redraw just the two affected rows. setData works that index out from the incoming
 * flags, and setAllUnChecked clears it.
 */
package com.norlatro.itferservice.GrabWork.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlatro.itferservice.MainActivity.Bean.ServiceItem;
import com.norlatro.itferservice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice tag list; the selection is kept in each ServiceItem's selected flag.
 */
public class GrabWork_TagsAdapter extends RecyclerView.Adapter {

    private static final String TAG = "GrabWork_Tags调试信息：";
    private Context context;
    private LayoutInflater inflater;
    private List<ServiceItem> data = new ArrayList<>();
    private TagRecycerViewOnClickListenner tagRecycerViewOnClickListenner;
    /**
     * -1 means no tag is tracked; any other value indexes data.
     */
    private int currentCheckedPosition = -1;

    public GrabWork_TagsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Only the tracked item is cleared; other items that arrived flagged through setData keep
     * their flags.
     */
    public void setAllUnChecked() {
        if (currentCheckedPosition != -1) {
            data.get(currentCheckedPosition).setSelected(false);
            notifyItemChanged(currentCheckedPosition);
            currentCheckedPosition = -1;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagRecyclerViewHolder(inflater.inflate(R.layout.grabwork_tagslayout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TagRecyclerViewHolder) {
            final TagRecyclerViewHolder myHolder = (TagRecyclerViewHolder) holder;
            myHolder.textView_tag.setText(data.get(position).getSERVICE_ITEM_NAME());
            // Background and text color are both set on every bind, since a recycled holder may
            // still show the other state.
            if (!data.get(position).isSelected()) {
                myHolder.textView_tag.setBackgroundResource(R.drawable.grabwork_background);
                myHolder.textView_tag.setTextColor(Color.parseColor("#5b5b5b"));

            } else {
                myHolder.textView_tag.setBackgroundResource(R.drawable.grabwork_checked);
                myHolder.textView_tag.setTextColor(Color.parseColor("#ffffffff"));

            }
            // The handler is attached only if a listener was registered before this bind, so rows
            // bound earlier can't be tapped until they are bound again.
            if (tagRecycerViewOnClickListenner != null) {
                myHolder.textView_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: tapping index 5 while 2 is tracked unflags and redraws item 2,
                        // then tracks, flags and redraws 5 and passes item 5 to the listener.
                        // Tapping the tracked tag again clears it, sets it again and calls the
                        // listener again.
                        if (currentCheckedPosition != -1) {
                            Log.e(TAG, "onCheckedChanged: >>>>>>>>" + currentCheckedPosition);
                            data.get(currentCheckedPosition).setSelected(false);
                            notifyItemChanged(currentCheckedPosition);
                        }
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

    public class TagRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView textView_tag;

        public TagRecyclerViewHolder(View itemView) {
            super(itemView);
            textView_tag = (TextView) itemView.findViewById(R.id.grabWork_TagTextView);
        }
    }

    public List<ServiceItem> getData() {
        return data;
    }

    /**
     * Keeps the caller's list. If several items arrive selected, the last one becomes the tracked
     * index. If none are selected, nothing is tracked.
     */
    public void setData(List<ServiceItem> data) {
        this.data = data;
        currentCheckedPosition = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) {
                currentCheckedPosition = i;
            }
        }
        notifyDataSetChanged();
    }


    public void setTagRecycerViewOnClickListenner(TagRecycerViewOnClickListenner tagRecycerViewOnClickListenner) {
        this.tagRecycerViewOnClickListenner = tagRecycerViewOnClickListenner;
    }

    public interface TagRecycerViewOnClickListenner {
        void setOnClickListenner(ServiceItem serviceItem);
    }
}
