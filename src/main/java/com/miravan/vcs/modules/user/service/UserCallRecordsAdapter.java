/*
 * Shows a list of call records in a RecyclerView and reports row taps by position. setDatas
 * supplies the list, and getItemCount sizes the view from it. onCreateViewHolder inflates a row
 * and installs one click listener per row. onBindViewHolder fills the row and stores its position
 * in the row's tag, which that listener reads back. Because rows are recycled, binding resets
 * every attribute it may change for any record.
 */
package com.miravan.vcs.modules.user.service;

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
import com.miravan.vcs.data.bean.resultmodel.RS_User.UserCallRecordsData;
import com.miravan.vcs.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserCallRecordsAdapter extends RecyclerView.Adapter<UserCallRecordsAdapter.MyViewHolder> {

    private List<UserCallRecordsData.CallRecordsBean> datas;
    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private Context context;

    public UserCallRecordsAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<UserCallRecordsData.CallRecordsBean> datas) {
        this.datas = datas;
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_call_records_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // The listener is created once per inflated row but must report the row's current
        // position, so it reads the tag written at bind time instead of capturing a value.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Rewritten on every bind because a recycled row may now show a different record.
        holder.itemView.setTag(position);

        UserCallRecordsData.CallRecordsBean bean = datas.get(position);
        if (!TextUtils.isEmpty(bean.getRealName())) {
            // The avatar text is the first character of the real name, so Alice gives A; an empty
            // or null name leaves it blank.
            holder.tvPhotoCallRecordsItem.setText(bean.getRealName().charAt(0) + "");
        } else {
            holder.tvPhotoCallRecordsItem.setText("");
        }
        holder.tvNameCallRecordsItem.setText(bean.getRealName());
        holder.tvTimeCallRecordsItem.setText(bean.getCallTime());
        holder.ivPhotoCallRecordsItem.setImageResource(Utils.getColorByName(bean.getRealName()));
        // Black text and a visible status icon are restored first because the missed-incoming
        // branch below turns the name red and hides the icon, and a recycled row would otherwise
        // keep those settings.
        holder.tvNameCallRecordsItem.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        holder.ivStatusCallRecordsItem.setVisibility(View.VISIBLE);
        // Only the exact string in counts as incoming; any other call way, including null, takes
        // the outgoing branch.
        if ("in".equals(bean.getCallWay())) {
            holder.ivStatusCallRecordsItem.setBackgroundResource(R.drawable.ic_callenter);
            // A connect status of 0 shows a not-connected label, 未接通 for incoming and 呼出未接通 for
            // outgoing; any other value shows the duration text.
            if (bean.getConnectStatus() == 0) {
                holder.ivStatusCallRecordsItem.setVisibility(View.GONE);
                holder.tvNameCallRecordsItem.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.tvContentAddressBookItem.setText("未接通");
            } else {
                holder.tvContentAddressBookItem.setText(bean.getDuration());
            }

        } else {
            holder.ivStatusCallRecordsItem.setBackgroundResource(R.drawable.ic_callout);
            if (bean.getConnectStatus() == 0) {
                holder.tvContentAddressBookItem.setText("呼出未接通");
            } else {
                holder.tvContentAddressBookItem.setText(bean.getDuration());
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list, as before setDatas is first called, yields zero rows, so onBindViewHolder
        // never reads from missing data.
        if (datas != null)
            return datas.size();
        return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo_call_records_item)
        CircleImageView ivPhotoCallRecordsItem;
        @BindView(R.id.tv_photo_call_records_item)
        TextView tvPhotoCallRecordsItem;
        @BindView(R.id.tv_name_call_records_item)
        TextView tvNameCallRecordsItem;
        @BindView(R.id.iv_status_call_records_item)
        ImageView ivStatusCallRecordsItem;
        @BindView(R.id.tv_content_address_book_item)
        TextView tvContentAddressBookItem;
        @BindView(R.id.tv_time_call_records_item)
        TextView tvTimeCallRecordsItem;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
