/*
 * Adapts a list of VideoListBean to RecyclerView rows, each showing a fixed video icon, the item's
 * name and its start time, with the status label left blank. onBindViewHolder stores the row's
 * position as the item view's tag, and the one click listener made in onCreateViewHolder reads
 * that tag back, so a single listener serves every row the view is reused for. getItemCount caps
 * the count when limitSize is on, and treats a missing list as empty.
 */
package com.miravan.vcs.modules.fragment_home.service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Video.VideoListBean;

import java.util.List;

/**
 * Recorded videos (personal or enterprise). With setLimitSize(true) at most LIMIT items show, as
 * on the video tab, whose "more" screen lists them all. A click reports the row's position.
 */
public class VideoVideoAdapter extends RecyclerView.Adapter<VideoVideoAdapter.MyViewHolder> {
    /**
     * With limitSize on, a list of 7 gives 4 rows and a list of 2 gives 2.
     */
    private static final int LIMIT = 4;

    private Context context;
    private List<VideoListBean> datas;
    private boolean limitSize;
    private OnItemClickListener mOnItemClickListener;

    public VideoVideoAdapter(Context context) {
        this.context = context;
    }

    /** Keeps the list itself; callers notify after changing it. */
    public void setDatas(List<VideoListBean> datas) {
        this.datas = datas;
    }

    public void setLimitSize(boolean limitSize) {
        this.limitSize = limitSize;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_live_item, parent, false);
        // The listener is attached once per created view and reads the tag at click time, so it
        // reports the position of the view's most recent bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
                }
            }
        });
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Updating the tag on every bind keeps the reported position right when a recycled view is
        // bound to another row.
        holder.itemView.setTag(position);
        VideoListBean bean = datas.get(position);
        holder.ivVideo.setBackgroundResource(R.drawable.ic_video);
        holder.tvTitle.setText(bean.getName());
        holder.tvTime.setText(bean.getStartTime());
        // The status label is emptied on every bind, so a recycled view keeps no earlier status
        // text.
        holder.tvStatus.setText("");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setDatas;
        // onBindViewHolder is then never asked for a row and never reads the null list.
        int size = datas == null ? 0 : datas.size();
        return limitSize ? Math.min(size, LIMIT) : size;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivVideo;
        TextView tvTitle;
        TextView tvStatus;
        TextView tvTime;

        MyViewHolder(View view) {
            super(view);
            ivVideo = view.findViewById(R.id.iv_video_live_item);
            tvTitle = view.findViewById(R.id.tv_title_video_live_item);
            tvStatus = view.findViewById(R.id.tv_onlive_video_live_item);
            tvTime = view.findViewById(R.id.tv_time_video_live_item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
