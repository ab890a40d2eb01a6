/*
 * Lists live streams in a RecyclerView. Each row shows a live or not-started label, a lock image
 * chosen by whether a password exists, the start time and the title. A click listener is attached
 * once, when a row is created. onBindViewHolder stores the row's current position in the view tag,
 * and that listener reads it back to report which item was tapped.
 */
package com.miravan.vcs.modules.fragment_home.service;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoLiveListData;

import java.util.List;

public class VideoLiveAdapter extends RecyclerView.Adapter<VideoLiveAdapter.MyViewHolder> {

	private Context context;

	private List<VideoLiveListData.LiveListBean> datas;

	private  OnItemClickListener mOnItemClickListener = null;

	public VideoLiveAdapter(Context context) {
		super();
		this.context = context;
	}

	public OnItemClickListener getmOnItemClickListener() {
		return mOnItemClickListener;
	}

	public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	public List<VideoLiveListData.LiveListBean> getDatas() {
		return datas;
	}

	public void setDatas(List<VideoLiveListData.LiveListBean> datas) {
		this.datas = datas;
	}

	/**
	 * 初始化一个ViewHolder
	 */
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_video_live_item, parent, false);
		MyViewHolder holder = new MyViewHolder(view);
		//将创建的View注册点击事件
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are ignored while no listener is set.
				if(mOnItemClickListener != null){
					//注意这里使用getTag方法获取数据
					mOnItemClickListener.onItemClick(v,(int)v.getTag());
				}
			}
		});

		return holder;
	}

	/**
	 * 绑定数据
	 */
	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		// The tag must be set on every bind, because the click listener from onCreateViewHolder
		// casts it back to the position.
		holder.itemView.setTag(position);//设置itemView的tag
		VideoLiveListData.LiveListBean data = datas.get(position);
		//是否开始直播的显示
		if (data.getStatus() == 0) {
			holder.tvOnliveVideoLiveItem.setText("直播中");
			holder.tvOnliveVideoLiveItem.setTextColor(ContextCompat.getColor(context, R.color.red));
		} else {
			holder.tvOnliveVideoLiveItem.setText("未开始");
			holder.tvOnliveVideoLiveItem.setTextColor(ContextCompat.getColor(context, R.color.titleBar_bg));
		}
		//是否上锁的显示
		if (TextUtils.isEmpty(data.getPassword())) {
			holder.ivVideoLiveItem.setBackgroundResource(R.drawable.ic_live_nolock_pho);
		} else {
			holder.ivVideoLiveItem.setBackgroundResource(R.drawable.ic_live_lock_pho);
		}
		//直播时间的显示
		holder.tvTimeVideoLiveItem.setText(data.getStartTime());
		//直播标题的显示
		holder.tvTitleVideoLiveItem.setText(data.getName());
	}

	/**
	 * 设置Item的数量
	 */
	@Override
	public int getItemCount() {
		// A null list yields zero rows, so the adapter can be attached before setDatas runs.
		return datas == null ? 0 : datas.size();
	}

	/**
	 * 自定义ViewHolder
	 *
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_video_live_item)
		ImageView ivVideoLiveItem;

		@BindView(R.id.tv_title_video_live_item)
		TextView tvTitleVideoLiveItem;

		@BindView(R.id.tv_onlive_video_live_item)
		TextView tvOnliveVideoLiveItem;

		@BindView(R.id.tv_time_video_live_item)
		TextView tvTimeVideoLiveItem;

		public MyViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	//创建ItemClickListener接口
	public interface OnItemClickListener {
		void onItemClick(View view, int pos);
	}

}
