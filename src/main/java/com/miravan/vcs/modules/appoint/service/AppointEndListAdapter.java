/*
 * Feeds a list of appointments into a RecyclerView, one row per item showing its name, its
 * initiator and its start date with a time range. setDatas stores the list and onCreateViewHolder
 * inflates a row with one click handler. onBindViewHolder fills the row and tags it with its
 * position, so the handler can report to the item-click listener which row was tapped.
 */
package com.miravan.vcs.modules.appoint.service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentList;
import com.miravan.vcs.util.Utils;

import java.util.List;

public class AppointEndListAdapter extends RecyclerView.Adapter<AppointEndListAdapter.MyViewHolder> {
    private OnItemClickListener mOnItemClickListener = null;
    private OnItemJoinListener onItemJoinListener = null;
    private List<AppointmentList.Appointment> datas;
    private Context context;

    public AppointEndListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and triggers no refresh, so rows reflect it only when
     * the RecyclerView next binds them.
     */
    public void setDatas(List<AppointmentList.Appointment> datas) {
        this.datas = datas;
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemJoinListener(OnItemJoinListener onItemJoinListener) {
        this.onItemJoinListener = onItemJoinListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_appoint_end_item, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        // The handler is created once per holder and so cannot capture a position. It reads the
        // position from the row's tag, which each bind rewrites.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // With no listener set, a tap does nothing.
                    mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Holders are recycled across positions, so the tag is reset on every bind to match the
        // item this row now shows.
        holder.itemView.setTag(position);
        AppointmentList.Appointment item = datas.get(position);
        holder.tvTitleAppointEndItem.setText(item.getAppointmentName());
        holder.tvPersonAppointEntItem.setText("发起人："+item.getAppointUser());
        // The time view gets two lines: the start's date detail, then a line break, then the
        // start-to-end time section, both formatted by Utils.
        holder.tvTimeAppointEndItem.setText(Utils.getDateDetail(item.getStartTime())+"\n"+Utils.getTimeSection(item.getStartTime(),item.getEndTime()));
    }

    @Override
    public int getItemCount() {
        // A null list, as before setDatas is first called, yields zero rows instead of failing.
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public interface OnItemJoinListener {
        void onItemJoin(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time_appoint_end_item)
        TextView tvTimeAppointEndItem;
        @BindView(R.id.tv_title_appoint_end_item)
        TextView tvTitleAppointEndItem;

        @BindView(R.id.tv_person_appoint_ent_item)
        TextView tvPersonAppointEntItem;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
