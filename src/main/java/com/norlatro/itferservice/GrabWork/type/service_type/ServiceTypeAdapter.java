/*
 * Shows repair types as rows of names and turns a tap into a selection. Each ViewHolder keeps the
 * TypeBean it last displayed. Its click handler copies that bean's type and name into static
 * fields on GrabWork_Fragment. It then closes the hosting activity and sends a broadcast with
 * GrabWork_Fragment.ACTION. updateList replaces the list and redraws every row.
 */
package com.norlatro.itferservice.GrabWork.type.service_type;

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
import com.norlatro.itferservice.R;

import java.util.List;

public class ServiceTypeAdapter extends RecyclerView.Adapter<ServiceTypeAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflate;
    private List<TypeBean> mData;

    /**
     * The context must be a ServiceTypeActivity, because a row click casts it to one.
     */
    public ServiceTypeAdapter(List<TypeBean> list, Context context) {
        mData = list;
        mContext = context;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh = new ViewHolder(mInflate.inflate(R.layout.item_building_region, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Keeping the bean on the holder lets onClick act on whatever item the recycled row shows
        // now.
        holder.typeBean = mData.get(position);
        holder.tvBuildingRegion.setText(mData.get(position).getNAME());

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TypeBean typeBean;
        @Bind(R.id.tv_building_region)
        TextView tvBuildingRegion;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The static fields are set before the broadcast, so a receiver reading them sees the
            // new choice.
            GrabWork_Fragment.bxlx=typeBean.getTYPE();
            GrabWork_Fragment.SERVICETTYPE=typeBean.getNAME();

            ServiceTypeActivity serviceTypeActivity = (ServiceTypeActivity) mContext;
            serviceTypeActivity.finish();

            Intent intent = new Intent();
            intent.setAction(GrabWork_Fragment.ACTION);
            mContext.sendBroadcast(intent);
        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 更新数据源
     *
     * @param item
     */
    public void updateList(List<TypeBean> item) {
        mData = item;
        notifyDataSetChanged();
    }
}
