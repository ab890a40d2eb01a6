/*
 * Lists appointments in a RecyclerView grouped under date headers; each row shows a name, a time
 * range, a background chosen by type and an optional join view. onBindViewHolder fills the row
 * through addDataToView. It then compares the item's start date with the previous item's to choose
 * showYear, showDay or showNone. The adapter is the click listener for both the row and its join
 * view, and onClick tells them apart by id. Since each row looks only at its predecessor, items of
 * one day must sit next to each other to share one header.
 */
package com.miravan.vcs.modules.appoint.service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentList;
import com.miravan.vcs.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppointListAdapter extends RecyclerView.Adapter<AppointListAdapter.MyViewHolder> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener = null;
    private OnItemJoinListener onItemJoinListener = null;
    private List<AppointmentList.Appointment> datas;
    private Context context;

    /**
     * Starting with an empty list lets getItemCount return zero before setDatas is called.
     */
    public AppointListAdapter(Context context) {
        this.context = context;
        this.datas = new ArrayList<>();
    }

    public void setDatas(List<AppointmentList.Appointment> datas) {
        this.datas = datas;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_appointment_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.itemView.setTag(position);
        // The join view carries the same position tag as the row, and both tags are reset on each
        // bind because holders are recycled.
        holder.tvJoinLayoutListItem.setTag(position);
        holder.tvJoinLayoutListItem.setOnClickListener(this);
        AppointmentList.Appointment item = datas.get(position);
        if (position == 0) {
            showYear(holder);
            addDataToView(holder, item,position);
        } else {
            AppointmentList.Appointment itemBefore  = datas.get(position - 1);
            // Every branch below sets the visibility of all header views, so a recycled holder
            // keeps none of its previous item's header state. Example: if the previous item is on
            // 2 March, this one on 2 March of the same year gets showNone, 3 March gets showDay,
            // and any date in another year gets showYear.
            addDataToView(holder, item,position);
            Calendar calendarItem = Utils.getCalendar(item.getStartTime());
            Calendar calendarItemBefore = Utils.getCalendar(itemBefore.getStartTime());
            if (calendarItem.get(Calendar.YEAR) == calendarItemBefore.get(Calendar.YEAR) ) {
                if (calendarItem.get(Calendar.MONTH) != calendarItemBefore.get(Calendar.MONTH)
                        || calendarItem.get(Calendar.DAY_OF_MONTH) != calendarItemBefore.get(Calendar.DAY_OF_MONTH)) {
                    showDay(holder);
                } else {
                    showNone(holder);
                }
            }else{
                showYear(holder);
            }
        }
    }

    private void addDataToView(MyViewHolder holder, AppointmentList.Appointment item ,int position) {
        // An isAppoint value of 1 picks the blue background; any other value picks the green one.
        if (item.getIsAppoint() == 1) {
            holder.llMainLayoutListItem.setBackgroundResource(R.drawable.ic_appoint_blue_bg);
        } else {
            holder.llMainLayoutListItem.setBackgroundResource(R.drawable.ic_appoint_green_bg);
        }

        // The join view shows only when isEnter is 1; otherwise it is GONE and takes no space.
        if (item.getIsEnter() == 1) {
            holder.tvJoinLayoutListItem.setVisibility(View.VISIBLE);
        } else {
            holder.tvJoinLayoutListItem.setVisibility(View.GONE);
        }

        Calendar calendar = Utils.getCalendar(item.getStartTime());
        holder.tvYearLayoutListItem.setText(calendar.get(Calendar.YEAR) + "年");
        holder.tvDayLayoutListItem.setText(Utils.getWeek(item.getStartTime()));
        // Calendar months count from zero, hence the plus one. The int sum runs before the string
        // joins, so a start on 5 March gives MONTH 2 and the text 3月5日.
        holder.tvWeekLayoutListItem.setText(calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
        holder.tvNameLayoutListItem.setText(item.getAppointmentName());
        holder.tvTimeLayoutListItem.setText(Utils.getTimeSection(item.getStartTime(),item.getEndTime()));
    }

    /**
     * Used for the first row and for rows that start a new year: the year line and every date view
     * are visible.
     */
    private void showYear(MyViewHolder holder) {
        holder.tvYearLayoutListItem.setVisibility(View.VISIBLE);
        holder.tvMonthLayoutListItem.setVisibility(View.VISIBLE);
        holder.tvWeekLayoutListItem.setVisibility(View.VISIBLE);
        holder.tvDayLayoutListItem.setVisibility(View.VISIBLE);
        holder.ivDayLayoutListItem.setVisibility(View.VISIBLE);
        holder.llYearLayoutListItem.setVisibility(View.VISIBLE);
    }

    /**
     * Used for a new day in the same year: hides the year line and month view but keeps the date,
     * weekday and marker image.
     */
    private void showDay(MyViewHolder holder) {
        holder.tvYearLayoutListItem.setVisibility(View.GONE);
        holder.tvMonthLayoutListItem.setVisibility(View.GONE);
        holder.tvWeekLayoutListItem.setVisibility(View.VISIBLE);
        holder.tvDayLayoutListItem.setVisibility(View.VISIBLE);
        holder.ivDayLayoutListItem.setVisibility(View.VISIBLE);
        holder.llYearLayoutListItem.setVisibility(View.GONE);
    }

    /**
     * Used for the same date as the row before: only the marker image stays visible, so no date
     * text repeats.
     */
    private void showNone(MyViewHolder holder) {
        holder.tvYearLayoutListItem.setVisibility(View.GONE);
        holder.tvMonthLayoutListItem.setVisibility(View.GONE);
        holder.tvWeekLayoutListItem.setVisibility(View.GONE);
        holder.tvDayLayoutListItem.setVisibility(View.GONE);
        holder.ivDayLayoutListItem.setVisibility(View.VISIBLE);
        holder.llYearLayoutListItem.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The join view is recognised by id and every other click comes from a row root; with no
        // matching listener set, the tap does nothing.
        if (view.getId() == R.id.tv_join_layout_list_item) {
            if (null != onItemJoinListener) {
                onItemJoinListener.onItemJoin(view, (Integer) view.getTag());
            }
        } else {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemJoinListener(OnItemJoinListener onItemJoinListener) {
        this.onItemJoinListener = onItemJoinListener;
    }

    @Override
    public int getItemCount() {
        // A list set to null through setDatas gives zero rows instead of failing.
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    public interface OnItemJoinListener {
        void onItemJoin(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_year_layout_list_item)
        TextView tvYearLayoutListItem;
        @BindView(R.id.tv_month_layout_list_item)
        TextView tvMonthLayoutListItem;
        @BindView(R.id.v_layout_list_item1)
        View vLayoutListItem1;
        @BindView(R.id.tv_week_layout_list_item)
        TextView tvWeekLayoutListItem;
        @BindView(R.id.tv_day_layout_list_item)
        TextView tvDayLayoutListItem;
        @BindView(R.id.iv_day_layout_list_item)
        ImageView ivDayLayoutListItem;
        @BindView(R.id.tv_name_layout_list_item)
        TextView tvNameLayoutListItem;
        @BindView(R.id.tv_time_layout_list_item)
        TextView tvTimeLayoutListItem;
        @BindView(R.id.ll_main_left_layout_list_item)
        LinearLayout llMainLeftLayoutListItem;
        @BindView(R.id.tv_join_layout_list_item)
        TextView tvJoinLayoutListItem;
        @BindView(R.id.ll_main_layout_list_item)
        LinearLayout llMainLayoutListItem;
        @BindView(R.id.ll_year_layout_list_item)
        LinearLayout llYearLayoutListItem;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
