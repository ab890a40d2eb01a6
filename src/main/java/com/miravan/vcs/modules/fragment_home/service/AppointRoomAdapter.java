/*
 * Shows a list of appointment rooms in a RecyclerView, one inflated row per entry.
 * onCreateViewHolder inflates a row whose views are bound through ButterKnife. onBindViewHolder
 * then fills in the room name, number, password and a status icon, and wires the join button to
 * the item listener. The list and the listener are plain fields that callers replace through
 * setters.
 */
package com.miravan.vcs.modules.fragment_home.service;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointRoomData;
import com.miravan.vcs.util.SharedPreferencesUtil;

import java.util.List;

public class AppointRoomAdapter extends RecyclerView.Adapter<AppointRoomAdapter.MyViewHolder> {
	
	private Context context;
	
	/**
	 * Rows backing the list. This stays null when the one-argument constructor is used, and
	 * getItemCount then reports zero rows.
	 */
	private List<AppointRoomData.AppointRoomBean> datas;
	
	private OnItemClickListener mOnItemClickListener = null;
	
	public AppointRoomAdapter(Context context) {
		super();
		this.context = context;
	}
	
	public AppointRoomAdapter(Context context, List<AppointRoomData.AppointRoomBean> datas) {
		super();
		this.context = context;
		this.datas = datas;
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
	
	public void setDatas(List<AppointRoomData.AppointRoomBean> datas) {
		// Only the reference is swapped here; the RecyclerView redraws only after the caller
		// invokes one of the adapter's notify methods.
		this.datas = datas;
	}
	
	/**
	 * 初始化一个ViewHolder
	 */
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing parent with attachToRoot false gives the row the parent's layout params, while
		// leaving it to the RecyclerView to attach the row.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_appoint_room, parent, false);
		MyViewHolder holder = new MyViewHolder(view);
		return holder;
	}
	
	/**
	 * 绑定数据
	 */
	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		holder.itemView.setTag(position);
		AppointRoomData.AppointRoomBean data = datas.get(position);
		// Every row shows the same text, the logged-in user's name from SharedPreferencesUtil with
		// a fixed suffix, whatever the room.
		holder.tvPersonNameRoomItem.setText(SharedPreferencesUtil.getUserInfo().getName() + "专属");
		holder.tvAppointNameRoomItem.setText(data.getRoomName());
		holder.tvAppointNumbRoomItem.setText("会议号：" + data.getRoomNumber());
		holder.tvAppointPasdRoomItem.setText("  密码：" + data.getHostPwd());
		// A status of exactly 0 selects the first drawable; any other status value, including
		// unknown codes, selects the second.
		if (data.getStatus() == 0) {
			holder.ivStateRoomItem.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.appoint_room_state_kongxian));
		} else {
			holder.ivStateRoomItem.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.appoint_room_state_jinxingzhong));
		}
		
		// A fresh listener is set on each bind, capturing the bound position, so a recycled row
		// reports its latest position. A listener must be set before the button is tapped, because
		// it is called with no null check.
		holder.btJoinRoomItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnItemClickListener.onItemClick(v, position);
			}
		});
	}
	
	/**
	 * 设置Item的数量
	 */
	@Override
	public int getItemCount() {
		// A null list counts as empty, so a RecyclerView can attach the adapter before any data
		// has arrived.
		if (datas == null) {
			return 0;
		}
		return datas.size();
	}
	
	/**
	 * 自定义ViewHolder
	 *
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_appoint_name_room_item)
		TextView tvAppointNameRoomItem;

		@BindView(R.id.tv_appoint_numb_room_item)
		TextView tvAppointNumbRoomItem;

		@BindView(R.id.tv_appoint_pasd_room_item)
		TextView tvAppointPasdRoomItem;

		@BindView(R.id.bt_join_room_item)
		Button btJoinRoomItem;

		@BindView(R.id.linearLayout)
		LinearLayout linearLayout;

		@BindView(R.id.iv_state_room_item)
		ImageView ivStateRoomItem;

		@BindView(R.id.tv_person_name_room_item)
		TextView tvPersonNameRoomItem;

		public MyViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
	
	public interface OnItemClickListener {
		void onItemClick(View view, int pos);
	}
	
}
