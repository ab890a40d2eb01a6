/*
 * Lists the options of one vote in one of three modes set by setCheckType. Mode 0 shows vote
 * counts. In modes 1 and 2 a check image replaces the count, and a click either makes the clicked
 * option the only selected one or toggles it. The selected option ids live in one VoteClickMessage
 * made in the constructor; setDatas seeds it from each option's isSelected flag, and each click
 * updates it and posts it on the default EventBus with the clicked position and mode.
 */
package com.miravan.vcs.modules.chatvote.service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointVoteBean;
import com.miravan.vcs.data.event.VoteClickMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CheckAdapter extends RecyclerView.Adapter<CheckAdapter.MyViewHolder> {
    private Context context;
    private List<AppointVoteBean.OptionsBean> datas;
    private int checkType = 0;  //0:无  1：单选  2：多选
    /**
     * The same instance is reused for every post, so subscribers receive one object whose id list
     * keeps changing after delivery.
     */
    private final VoteClickMessage message;
    /**
     * Positions ticked in mode 2, consulted by the toggle in the click handler.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;

    public CheckAdapter(Context context) {
        this.context = context;
        message = new VoteClickMessage();
        List<Integer> lists = new ArrayList<>();
        message.setLists(lists);
    }

    public void setDatas(List<AppointVoteBean.OptionsBean> datas) {
        this.datas = datas;
        // Both stores are cleared before reseeding, so a new option list never inherits picks from
        // the old one. Example: options A (id 7, selected) and B (id 9) leave position 0 marked
        // and the id list as [7].
        mSelectedPositions.clear();
        message.getLists().clear();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isSelected()) {
                    mSelectedPositions.put(i, true);
                    message.getLists().add(datas.get(i).getOptionId());
                }
            }
        }
    }


    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    @Override
    public CheckAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_check_item, parent, false);
        return new CheckAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CheckAdapter.MyViewHolder holder, final int position) {

        holder.itemView.setTag(position);
        // The divider is hidden only above the first row.
        if (position == 0) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.tvNameItem.setText(datas.get(position).getOptionName());
        // Appending an empty string turns the count into text; TextView.setText with an int would
        // look it up as a string resource id.
        holder.tvRightItem.setText(datas.get(position).getOptionVoteCount() + "");

        if (checkType == 0) {
            holder.tvRightItem.setVisibility(View.VISIBLE);
            holder.ivCheckItem.setVisibility(View.GONE);
        } else {
            holder.tvRightItem.setVisibility(View.GONE);
            holder.ivCheckItem.setVisibility(View.VISIBLE);
        }
        // The image follows the option's own selected flag, which the click handler changes, so
        // redraws show the current choice.
        if (datas.get(position).isSelected()) {
            holder.ivCheckItem.setImageResource(R.drawable.address_book_selected);
        } else {
            holder.ivCheckItem.setImageResource(R.drawable.address_book_unselected);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Integer> lists = message.getLists();
                message.setPosition(position);
                message.setType(checkType);
                // Single choice: all flags are cleared and the clicked one is set. The whole list
                // is redrawn so the previous tick disappears, and the id list is cut down to the
                // clicked option's id.
                if (checkType == 1) {
                    for (AppointVoteBean.OptionsBean o : datas) {
                        o.setSelected(false);
                    }
                    datas.get(position).setSelected(true);
                    notifyDataSetChanged();
                    lists.clear();
                    lists.add(datas.get(position).getOptionId());
                    message.setLists(lists);

                } else if (checkType == 2) {
                    if (isItemChecked(position)) {
                        setItemChecked(position, false);
                        datas.get(position).setSelected(false);
                        // Boxing the id makes List.remove delete by value rather than by index.
                        // Example: with list [7, 9], unticking id 9 leaves [7].
                        lists.remove(new Integer(datas.get(position).getOptionId()));
                    } else {
                        setItemChecked(position, true);
                        datas.get(position).setSelected(true);
                        lists.add(new Integer(datas.get(position).getOptionId()));
                    }

                }
                // A click in mode 0 also posts, with the id list unchanged; the clicked row is
                // then redrawn.
                EventBus.getDefault().post(message);
                notifyItemChanged(position);
            }
        });
    }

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
        // SparseBooleanArray.get returns false for a position never stored.
        return mSelectedPositions.get(position);
    }

    @Override
    public int getItemCount() {
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_check_item)
        ImageView ivCheckItem;
        @BindView(R.id.tv_name_item)
        TextView tvNameItem;
        @BindView(R.id.tv_right_item)
        TextView tvRightItem;
        @BindView(R.id.line)
        View line;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
