/*
 * Shows recent room entries in a RecyclerView, one text row per entry holding its room number,
 * with at most ten rows. Rows are inflated with a click handler in onCreateViewHolder and tagged
 * with their position in onBindViewHolder. Taps go, with that position, to the listener set
 * through setmOnItemClickListener.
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
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointRoomData;

import java.util.List;

public class AppointHistoryAdapter extends RecyclerView.Adapter<AppointHistoryAdapter.MyViewHolder> {

    private OnItemClickListener mOnItemClickListener = null;
    private List<AppointRoomData.AppointRoomBean> datas;
    private Context context;

    public AppointHistoryAdapter(Context context) {
        this.context = context;
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public List<AppointRoomData.AppointRoomBean> getDatas() {
        return datas;
    }

    /**
     * Stores the list by reference. Count and bind read it each time they run, so later changes to
     * the same list show when rows are next counted and bound.
     */
    public void setDatas(List<AppointRoomData.AppointRoomBean> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_appoint_history_list_item, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //注意这里使用getTag方法获取position
                mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A recycled holder may now stand for another position, so the tag the click handler reads
        // is rewritten on every bind.
        holder.itemView.setTag(position);
        AppointRoomData.AppointRoomBean appointRoomBean = datas.get(position);
        holder.tvAppointHistoryItem.setText(appointRoomBean.getRoomNumber());
    }

    @Override
    public int getItemCount() {
        // Only the first ten entries are ever shown. With 15 entries the count is 10 and positions
        // 0 to 9 are bound; with 4 entries all 4 show.
        if(datas.size()>10){
            return 10;
        }else{
            return datas.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_appoint_history_item)
        TextView tvAppointHistoryItem;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
