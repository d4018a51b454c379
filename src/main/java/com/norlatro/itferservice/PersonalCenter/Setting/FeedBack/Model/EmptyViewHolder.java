/*
 * Holds the single TextView of the recyclerview_empty_item layout. Both feedback adapters use this
 * holder for their placeholder or footer row and write text through the public field.
 */
package com.norlatro.itferservice.PersonalCenter.Setting.FeedBack.Model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlatro.itferservice.R;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public TextView empty;

    public EmptyViewHolder(View emptyView) {
        super(emptyView);
        empty = (TextView)emptyView.findViewById(R.id.recyclerView_Empty_item);

    }
}
