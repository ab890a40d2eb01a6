/*
 * Pages through upcoming appointments in a ViewPager, building a fresh view for every page. When
 * the list is null or empty, it still shows one placeholder page. instantiateItem inflates the
 * page, fills it from the appointment at that position and adds it to the container. destroyItem
 * removes the page again, and returning POSITION_NONE makes every page rebuild after a data
 * change. Page taps go to the OnItemClick listener, and the "more" area opens AppointListActivity.
 */
package com.miravan.vcs.modules.fragment_home.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointmentList;
import com.miravan.vcs.modules.appoint.AppointListActivity;
import com.miravan.vcs.util.Utils;

import java.util.List;

public class HomePagerAdapter extends PagerAdapter{

    private Context context;
    private List<AppointmentList.Appointment> mData;
    private OnItemClick listener;


    public HomePagerAdapter(Context context) {
        this.context = context;
    }

    public HomePagerAdapter(Context context, List<AppointmentList.Appointment> mData) {
        this.mData = mData;
        this.context = context;
    }

    public List<AppointmentList.Appointment> getmData() {
        return mData;
    }

    public void setmData(List<AppointmentList.Appointment> mData) {
        this.mData = mData;
    }

    public OnItemClick getListener() {
        return listener;
    }

    public void setListener(OnItemClick listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The count never drops below one. Null or empty data gives 1 (the placeholder page),
        // while 3 appointments give 3.
        return mData == null ? 1 : mData.size() == 0 ? 1 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every object as gone makes the pager destroy and re-instantiate all pages on
        // notifyDataSetChanged, so new data always shows up.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent ignores the root layout params from the XML; the view is
        // attached to the container further down.
        View view = inflater.inflate(R.layout.layout_vp_appointment, null);
        // The captured position is reported even on the placeholder page, where it is 0. A
        // listener must be set first, because it is called without a null check.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用接口
                listener.setOnItemClick(position);
            }
        });
        AppointmentHolder holder = new AppointmentHolder(view);
        // Uses the same null and empty test as getCount, so the single placeholder page gets a
        // null appointment and never indexes the list.
        AppointmentList.Appointment appointment = mData == null ? null : mData.size() == 0 ? null : mData.get(position);
        if(appointment != null){
            //数据不为空的时候进行设置
            holder.tv_name.setText(appointment.getAppointmentName());
            // The "no appointment" text is made INVISIBLE rather than GONE, so it keeps its space
            // in the layout.
            holder.tv_no.setVisibility(View.INVISIBLE);
            holder.iv_more.setVisibility(View.VISIBLE);
            // Both branches build the same date and time-range prefix; they differ only in showing
            // the password or a "none" marker.
            if(!TextUtils.isEmpty(appointment.getHostPwd())){
                //存在密码
                holder.tv_time.setText(Utils.getDateDetail(appointment.getStartTime())+"  "
                        +Utils.getTimeSection(appointment.getStartTime(),appointment.getEndTime())+"   密码："+appointment.getHostPwd());
            }else {
                //不存在密码
                holder.tv_time.setText(Utils.getDateDetail(appointment.getStartTime())+"  "
                        +Utils.getTimeSection(appointment.getStartTime(),appointment.getEndTime())+"   密码：无");
            }
            holder.tv_person.setText("发起人："+appointment.getAppointUser());

            // A result of 1 paints the state bar green_alpha and -1 paints it red_state; any other
            // result keeps the layout's colour. The helper is called twice with the same start
            // time.
            if(Utils.compareDateNow(appointment.getStartTime()) == 1){
                //未开时的时候
                holder.v_state.setBackgroundColor(context.getResources().getColor(R.color.green_alpha));
            }else if(Utils.compareDateNow(appointment.getStartTime()) == -1){
                //已过期的时候
                holder.v_state.setBackgroundColor(context.getResources().getColor(R.color.red_state));
            }
            //设置倒计时
            long lag = Utils.getCountDownTime(appointment.getStartTime());
            // A value of -1 leaves the state text as inflated. A positive value shows a formatted
            // countdown in white, any other negative value shows the in-progress text in red, and
            // exactly 0 also leaves the text unchanged.
            if(lag != -1){
                if(lag > 0){
                    //不能进入
                    holder.tv_state.setText("距会议开始:"+ Utils.formatLongToTimeStr(lag));
                    holder.tv_state.setTextColor(ContextCompat.getColor(context,R.color.white));
                }else if (lag <0) {
                    //直接进入
                    holder.tv_state.setText("进行中...");
                    holder.tv_state.setTextColor(ContextCompat.getColor(context,R.color.red_state));
                }
            }

        }else {
            //数据为空的时候不设置倒计时
            holder.tv_no.setVisibility(View.VISIBLE);
            // The placeholder hides every detail view and keeps only the "no appointment" text and
            // the "more" area.
            holder.tv_person.setVisibility(View.GONE);
            holder.tv_name.setVisibility(View.GONE);
            holder.tv_state.setVisibility(View.GONE);
            holder.tv_time.setVisibility(View.GONE);
            holder.v_state.setVisibility(View.GONE);
        }

        // This is set on every page, including the placeholder, so the full appointment list is
        // reachable even when there is no data.
        holder.ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转会议列表
                context.startActivity(new Intent(context, AppointListActivity.class));
            }
        });

        // The inflated view itself is the page key, which is why isViewFromObject compares by
        // identity and destroyItem casts the key back to a View.
        container.addView(view);
        return view;
    }

    public interface OnItemClick{
        void setOnItemClick(int position);
    }

    /**
     * Created anew for each instantiated page and never cached, so every page does its own
     * findViewById lookups.
     */
    private class AppointmentHolder {
        TextView tv_more;
        ImageView iv_more;
        View v_state;
        TextView tv_state;
        TextView tv_no;
        TextView tv_name;
        TextView tv_person;
        TextView tv_time;
        LinearLayout ll_more;
        public AppointmentHolder(View view) {
            tv_more = (TextView) view.findViewById(R.id.tv_appointment_more);
            iv_more = (ImageView) view.findViewById(R.id.iv_appointment_more);
            ll_more = (LinearLayout) view.findViewById(R.id.ll_appointment_more);
            tv_name = (TextView) view.findViewById(R.id.tv_appointment_name);
            tv_time = (TextView) view.findViewById(R.id.tv_appointment_time);
            tv_no = (TextView) view.findViewById(R.id.tv_appointment_no);
            tv_person = (TextView) view.findViewById(R.id.tv_appointment_person);
            tv_state = (TextView) view.findViewById(R.id.tv_appointment_state);
            v_state = view.findViewById(R.id.v_appointment_state);
        }
    }

}
