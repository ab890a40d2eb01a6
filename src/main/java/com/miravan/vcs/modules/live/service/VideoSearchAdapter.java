/*
 * Shows a list of VideoListBean items in a RecyclerView and reports row taps by position. The
 * caller supplies the list through setDatas and a tap listener through setmOnItemClickListener.
 * Each row view gets one click listener when it is created. onBindViewHolder stores the row's
 * current position as the view's tag, and the click listener reads that tag back, so a recycled
 * row reports the position it was last bound to. MyViewHolder fills its view fields through
 * ButterKnife.
 */
package com.miravan.vcs.modules.live.service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoListBean;

import java.util.List;

public class VideoSearchAdapter extends RecyclerView.Adapter<VideoSearchAdapter.MyViewHolder>{

    private Context context;

    private List<VideoListBean> datas;

    /**
     * While this is null, row taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public List<VideoListBean> getDatas() {
        return datas;
    }

    /**
     * This only stores the reference; nothing here tells the RecyclerView that the data changed.
     */
    public void setDatas(List<VideoListBean> datas) {
        this.datas = datas;
    }


    public VideoSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_live_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null){
                    // The tag is the position set in onBindViewHolder. For example, a row first
                    // bound at 3 and then reused at 7 reports 7.
                    mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position is stored on the row so the shared click listener can report it.
        holder.itemView.setTag(position);
        // getItemCount returns 0 for a null list, so this only runs when datas is set and position
        // is in range.
        VideoListBean bean = datas.get(position);
        holder.ivVideoLiveItem.setBackgroundResource(R.drawable.ic_video);
        holder.tvTimeVideoLiveItem.setText(bean.getStartTime());
        holder.tvTitleVideoLiveItem.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return datas == null?0:datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_video_live_item)
        ImageView ivVideoLiveItem;
        @BindView(R.id.tv_title_video_live_item)
        TextView tvTitleVideoLiveItem;
        @BindView(R.id.tv_onlive_video_live_item)
        TextView tvOnliveVideoLiveItem;
        @BindView(R.id.tv_time_video_live_item)
        TextView tvTimeVideoLiveItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the row view, so the holder's views are ready before
            // onBindViewHolder uses them.
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * position is the value last bound to the tapped row, read from its tag.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
}
