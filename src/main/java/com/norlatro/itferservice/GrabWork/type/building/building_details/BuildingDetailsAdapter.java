/*
 * Feeds BUILDING_LIST rows into the region list, one text row per building showing its name. Each
 * holder keeps the bean it last displayed. Tapping a row stores that building's id and name in
 * static fields of GrabWork_Fragment, closes this activity and the collected activities, and
 * broadcasts the fragment's action so a receiver can pick up the choice.
 */
package com.norlatro.itferservice.GrabWork.type.building.building_details;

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
import com.norlatro.itferservice.MyHTTP.ActivityCollector;
import com.norlatro.itferservice.R;

import java.util.List;

public class BuildingDetailsAdapter extends RecyclerView.Adapter< BuildingDetailsAdapter.ViewHolder> {
    private List<BUILDING_LIST> mData;
    private Context mContext;
    private LayoutInflater mInflate;


    public BuildingDetailsAdapter(List<BUILDING_LIST> data, Context mContext) {
        this.mData = data;
        this.mContext = mContext;
        mInflate = LayoutInflater.from(mContext);

    }


    @Override
    public BuildingDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the row's layout params without attaching
        // it twice.
        return new BuildingDetailsAdapter.ViewHolder(mInflate.inflate(R.layout.item_building_region, parent, false));
    }

    @Override
    public void onBindViewHolder(BuildingDetailsAdapter.ViewHolder holder, int position) {
        // Kept on the holder because the click handler needs the bean for whichever position was
        // last bound.
        holder.buldingResultBean = mData.get(position);
        holder.tvBuildingRegion.setText(mData.get(position).getBUILDING_NAME());


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Takes the caller's list by reference, and notifyDataSetChanged then rebinds every visible
     * row.
     */
    public void updateList(List<BUILDING_LIST> data){
        this.mData = data;
        this.notifyDataSetChanged();

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.tv_building_region)
        TextView tvBuildingRegion;

        BUILDING_LIST buldingResultBean ;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(ViewHolder.this, itemView);
            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            GrabWork_Fragment.building_id = buldingResultBean.getBUILDING_ID();
            GrabWork_Fragment.BUILDING_NAME = buldingResultBean.getBUILDING_NAME();
            // The cast requires the context to be a BuildingDetailsActivity, which holds here
            // because the activity passes itself.
            BuildingDetailsActivity buildingDetailsActivity = (BuildingDetailsActivity)mContext;
            buildingDetailsActivity.finish();
            ActivityCollector.finishAll();
            Intent intent = new Intent();
            intent.setAction(GrabWork_Fragment.ACTION);
            mContext.sendBroadcast(intent);


        }
    }
}
