/*
 * Shows a list of name/value statistics rows in a RecyclerView. setDatas keeps the caller's list
 * by reference, so a caller that changes it later must notify the adapter before the rows update.
 * onCreateViewHolder inflates one row layout, and MyViewHolder binds its views. onBindViewHolder
 * then fills the two text views from the item at that position.
 */
package com.miravan.vcs.modules.call.service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.other.CallMediaStatisticsData;

import java.util.List;

public class MediaStatisticsDataAdapter extends RecyclerView.Adapter<MediaStatisticsDataAdapter.MyViewHolder> {

    private List<CallMediaStatisticsData> datas;
    private Context context;

    public MediaStatisticsDataAdapter(Context context) {
        this.context = context;
    }

    public List<CallMediaStatisticsData> getDatas() {
        return datas;
    }

    public void setDatas(List<CallMediaStatisticsData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent with attachToRoot false gives the row layout params suited to the
        // RecyclerView, while leaving the attaching to the RecyclerView.
        View inflate = inflater.inflate(R.layout.layout_media_statistics_item, parent, false);
        MyViewHolder holder = new MyViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position is stored as the row's tag on every bind, because a recycled holder would
        // otherwise still carry the position it showed before.
        holder.itemView.setTag(position);
        CallMediaStatisticsData data = datas.get(position);
        holder.tvNameMediaStatisticsItem.setText(data.getName());
        holder.tvValueMediaStatisticsItem.setText(data.getValue());
    }

    @Override
    public int getItemCount() {
        // A null list, as before setDatas is called, counts as zero rows, so no bind is attempted.
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name_media_statistics_item)
        TextView tvNameMediaStatisticsItem;
        @BindView(R.id.v_media_statistics_item)
        View vMediaStatisticsItem;
        @BindView(R.id.tv_value_media_statistics_item)
        TextView tvValueMediaStatisticsItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
