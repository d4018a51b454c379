/*
 * Lists region names in a RecyclerView, and each row keeps the bean it shows. Clicking a TYPE 0
 * row resets GrabWork_Fragment's static building selection to all regions, broadcasts
 * GrabWork_Fragment.ACTION and closes the hosting BuildingActivity. Clicking any other row opens
 * BuildingDetailsActivity for that region. updateList swaps in a new list and redraws every row.
 */
package com.norlatro.itferservice.GrabWork.type.building;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlatro.itferservice.GrabWork.Main.View.GrabWork_Fragment;
import com.norlatro.itferservice.GrabWork.type.building.building_details.BuildingDetailsActivity;
import com.norlatro.itferservice.R;

import java.util.List;

public class BuildingRegionAdapter extends RecyclerView.Adapter<BuildingRegionAdapter.ViewHolder> {
    private List<BuldingResultBean> mData;

    private Context mContext;

    private LayoutInflater mInflate;

    public BuildingRegionAdapter(List<BuldingResultBean> data, Context context) {
        mData = data;
        mContext = context;
        mInflate = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false lets RecyclerView attach the row itself while still applying the parent's
        // layout params.
        return new ViewHolder(mInflate.inflate(R.layout.item_building_region, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is stored so the click handler reads the row's current data. Recycled holders
        // get it overwritten on each bind.
        holder.buldingResultBean = mData.get(position);
        holder.tvBuildingRegion.setText(mData.get(position).getREGION_NAME());

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Swaps the reference rather than copying, then requests a full redraw with no item-level
     * diff.
     */
    public void updateList(List<BuldingResultBean> data) {
        mData = data;
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        BuldingResultBean buldingResultBean;
        @Bind(R.id.tv_building_region)
        TextView tvBuildingRegion;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is clickable, not just the text.
            itemView.setOnClickListener(this);
        }

        /**
         * item的点击事件
         */
        @Override
        public void onClick(View v) {
            if (buldingResultBean.getTYPE() == 0) {
                // The static fields are set before the broadcast so that a receiver of ACTION
                // reads the new selection.
                GrabWork_Fragment.building_id = 0;
                GrabWork_Fragment.BUILDING_NAME = "全部区域";
                Intent intent = new Intent();
                intent.setAction(GrabWork_Fragment.ACTION);
                mContext.sendBroadcast(intent);
                // The cast requires the adapter's context to be a BuildingActivity, as initView
                // supplies.
                Activity activity = (BuildingActivity) mContext;
                activity.finish();
            } else {
                Intent intent = new Intent(mContext, BuildingDetailsActivity.class);
                // The region id is sent as a string extra under "region_id", e.g. 5 becomes "5".
                intent.putExtra("region_id", buldingResultBean.getREGION_ID()+"");
                mContext.startActivity(intent);
            }

        }
    }

}
