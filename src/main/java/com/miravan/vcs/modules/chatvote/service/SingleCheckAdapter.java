/*
 * Shows a list of votes. Each row holds the initiator, theme, choice mode, deadline and abstain
 * count, plus a nested RecyclerView of options driven by its own CheckAdapter. onBindViewHolder
 * builds that inner adapter afresh from the vote's options and picks its mode: read-only once the
 * user has voted or the vote has ended, otherwise the vote's option type. The confirm and cancel
 * buttons report to one OnItemClickListener with the row position. A separate helper, fed through
 * updateDataSet, tracks checked positions over a list of strings and returns the checked ones from
 * getSelectedItem.
 */
package com.miravan.vcs.modules.chatvote.service;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointVoteBean;
import com.miravan.vcs.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SingleCheckAdapter extends RecyclerView.Adapter<SingleCheckAdapter.MyViewHolder> {
    private Context context;
    private List<AppointVoteBean> datas;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Strings addressed by position in getSelectedItem; updateDataSet replaces the whole list.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;

    public SingleCheckAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<AppointVoteBean> datas) {
        this.datas = datas;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public SingleCheckAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_vote_item, parent, false);
        return new SingleCheckAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SingleCheckAdapter.MyViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        AppointVoteBean bean = datas.get(position);
        holder.tvStartPersonVoteItem.setText(bean.getRealName() + " 发起了投票");
        holder.tvNameVoteItem.setText(bean.getVoteTheme());
        // Option type 1 gets the single-choice label; every other value gets the multiple-choice
        // label.
        if (bean.getOptionType() == 1) {
            holder.tvStatusVoteItem.setText("单选");
        } else {
            holder.tvStatusVoteItem.setText("多选");
        }
        holder.tvTimeVoteItem.setText("截止时间:" + Utils.getDataFromMillisecond(bean.getEndTime()));
        holder.tvAbstainVoteItem.setText(bean.getAbstainCount() + "人弃权");
        // A new layout manager and a new CheckAdapter are made on every bind, so a recycled row
        // never shows the options of the vote it held before. The inner adapter's first ticks come
        // from each option's isSelected flag.
        holder.rcvVoteItem.setLayoutManager(new LinearLayoutManager(context));
        CheckAdapter checkAdapter = new CheckAdapter(context);
        checkAdapter.setDatas(bean.getOptions());
        // A vote is closed to this user if either flag equals 1. The initiator line and button bar
        // are then hidden and the abstain count is shown in their place.
        if (bean.getIsVoted() == 1 || bean.getIsEnd() == 1) {
            holder.tvStartPersonVoteItem.setVisibility(View.GONE);
            holder.llBottomVoteItem.setVisibility(View.GONE);
            holder.tvAbstainVoteItem.setVisibility(View.VISIBLE);
            checkAdapter.setCheckType(0);   //已经投过票  不能再点击
        } else {
            holder.tvStartPersonVoteItem.setVisibility(View.VISIBLE);
            holder.llBottomVoteItem.setVisibility(View.VISIBLE);
            holder.tvAbstainVoteItem.setVisibility(View.GONE);
            // An open vote passes its option type straight through as the CheckAdapter mode, where
            // 1 means single choice and 2 multiple choice.
            checkAdapter.setCheckType(bean.getOptionType());

        }

        holder.rcvVoteItem.setAdapter(checkAdapter);

        // Both buttons call the same callback with the same position, so the listener must tell
        // confirm from cancel by the view it receives, for example by its id.
        holder.tvEnsureVoteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
        holder.tvCancelVoteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }

    public void updateDataSet(ArrayList<String> list) {
        this.mList = list;
        // A fresh array drops all checks, so positions marked for the old list do not carry over
        // to the new one.
        this.mSelectedPositions = new SparseBooleanArray();
    }

    /**
     * get selected item from dataset
     *
     * @return selected item list
     */
    public ArrayList<String> getSelectedItem() {
        ArrayList<String> selected = new ArrayList<>();
        // Walks every index of the string list and keeps those whose position is checked. Example:
        // with ["a", "b", "c"] and only position 1 checked, the result is ["b"].
        for (int i = 0; i < mList.size(); i++) {
            if (isItemChecked(i)) {
                selected.add(mList.get(i));
            }
        }
        return selected;
    }

    /**
     * set item to checked(selected)
     *
     * @param position    position of item
     * @param isChecked checked? selected
     */
    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    /**
     * is this item checked
     *
     * @param position position of this item
     * @return checked?
     */
    private boolean isItemChecked(int position) {
        // Positions never stored read as false.
        return mSelectedPositions.get(position);
    }

    /**
     * whether is selectable
     *
     * @return true if selectable, otherwise false
     */
    private boolean isSelectable() {
        return mIsSelectable;
    }

    /**
     * @param selectable whether is selectable
     */
    private void setSelectable(boolean selectable) {
        mIsSelectable = selectable;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_start_person_vote_item)
        TextView tvStartPersonVoteItem;
        @BindView(R.id.tv_name_vote_item)
        TextView tvNameVoteItem;
        @BindView(R.id.tv_status_vote_item)
        TextView tvStatusVoteItem;
        @BindView(R.id.rcv_vote_item)
        RecyclerView rcvVoteItem;
        @BindView(R.id.tv_time_vote_item)
        TextView tvTimeVoteItem;
        @BindView(R.id.tv_abstain_vote_item)
        TextView tvAbstainVoteItem;
        @BindView(R.id.tv_cancel_vote_item)
        TextView tvCancelVoteItem;
        @BindView(R.id.tv_ensure_vote_item)
        TextView tvEnsureVoteItem;
        @BindView(R.id.ll_bottom_vote_item)
        LinearLayout llBottomVoteItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for the confirm and cancel buttons of a vote row; it receives the tapped view and
     * the row's adapter position as captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

}
