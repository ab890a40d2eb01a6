/*
 * Lists chat messages in a RecyclerView, one text row per message. Each row shows the sender's
 * name followed by the message. Data comes in only through setDatas.
 */
package com.miravan.vcs.modules.fragment_home.service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.event.ChatMessage;

import java.util.List;

public class ChatVideoFullAdapter extends RecyclerView.Adapter<ChatVideoFullAdapter.MyViewHolder> {

	private Context context;

	private List<ChatMessage> datas;

	public ChatVideoFullAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Replaces the list reference without notifying the RecyclerView, so the caller must trigger
	 * the refresh itself.
	 */
	public void setDatas(List<ChatMessage> datas) {
		this.datas = datas;
	}

	/**
	 * 初始化一个ViewHolder
	 */
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_chat_video_full_item, parent, false);
		MyViewHolder holder = new MyViewHolder(view);
		return holder;
	}

	/**
	 * 绑定数据
	 */
	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		holder.itemView.setTag(position);//设置itemView的tag
		ChatMessage data = datas.get(position);
		// Sender and text are joined with a colon and no space, so user "user1" with message
		// "hello" shows as "user1:hello".
		holder.tvChatVideoFullItem.setText(data.getUserName() + ":" + data.getChatMessage());
	}

	/**
	 * 设置Item的数量
	 */
	@Override
	public int getItemCount() {
		// Until setDatas is called the list is null, and the adapter shows no rows.
		if (datas != null) {
			return datas.size();
		}
		return 0;
	}

	/**
	 * 自定义ViewHolder
	 *
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_chat_video_full_item)
		TextView tvChatVideoFullItem;

		public MyViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
