/*
 * Adapts a list of MessageBean rows to a RecyclerView. setDatas keeps the caller's list without
 * copying it or refreshing, while setCanSelect redraws all rows. Each row view stores its bound
 * position as a tag. The click handlers, created once per view, read that tag to report the
 * position to the listeners.
 */
package com.miravan.vcs.modules.appoint.service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Message.MessageData.MessageBean;

import java.util.List;

/**
 * The message list. In selection mode (setCanSelect(true)) each row shows a check mark for its
 * bean's selected flag; unread messages carry a dot. Clicks and long clicks report the row's
 * position.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MyViewHolder> {
    private Context context;
    private List<MessageBean> datas;
    private boolean canSelect;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<MessageBean> datas) {
        // Stores the reference only and does not notify, so call notifyDataSetChanged after
        // setting or changing the list; a bean's selected flag shows on the next bind.
        this.datas = datas;
    }

    /** Shows or hides the check marks. */
    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
        // Every row must rebind, because the check mark's visibility is decided in
        // onBindViewHolder.
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setmOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_message_item, parent, false);
        // Attached once per created view, not on every bind. The handler reads the position from
        // the tag that onBindViewHolder sets, so a recycled view reports its current row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false with no listener lets the press also end as a normal click;
                // returning true consumes it, so onClick does not fire as well.
                if (mOnItemLongClickListener == null) return false;
                mOnItemLongClickListener.onItemLongClick(v, (Integer) v.getTag());
                return true;
            }
        });
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Must be set before a click can arrive, since the handlers unbox this tag as an Integer.
        // It holds the position at bind time and goes stale if rows move without a rebind.
        holder.itemView.setTag(position);
        // Only reached when getItemCount is above 0, so datas is not null here.
        MessageBean bean = datas.get(position);
        // GONE, not INVISIBLE, so the row gives up the check mark's space when selection is off.
        holder.ivSelect.setVisibility(canSelect ? View.VISIBLE : View.GONE);
        holder.ivSelect.setImageResource(bean.isSelected() ? R.drawable.address_book_selected : R.drawable.address_book_unselected);
        // Any isRead other than 1, such as 0, shows the dot; INVISIBLE keeps the dot's space so
        // the text does not shift when the message is read.
        holder.vUnread.setVisibility(bean.getIsRead() == 1 ? View.INVISIBLE : View.VISIBLE);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        // Null data counts as an empty list, so the adapter can be attached before setDatas is
        // called.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Looks up the row's views once per created view, so binding does not search the layout again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelect;
        View vUnread;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        MyViewHolder(View view) {
            super(view);
            ivSelect = view.findViewById(R.id.iv_select_message_item);
            vUnread = view.findViewById(R.id.v_unread_message_item);
            tvTitle = view.findViewById(R.id.tv_title_message_item);
            tvContent = view.findViewById(R.id.tv_content_message_item);
            tvTime = view.findViewById(R.id.tv_time_message_item);
        }
    }

    public interface OnItemClickListener {
        /**
         * Position is the row index taken from the tag set at the last bind.
         */
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
